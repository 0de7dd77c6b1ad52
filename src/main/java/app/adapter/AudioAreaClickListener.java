package app.adapter;

import android.view.View;

/** A tap anywhere on a word's audio area plays the word, as its audio button does (WordsAdapter, mode 2). */
public final class AudioAreaClickListener implements View.OnClickListener {
    public final int mode;
    public final WordsAdapter adapter;
    public final WordViewHolder holder;

    public AudioAreaClickListener(int mode, WordsAdapter adapter, WordViewHolder holder) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.audioButton.performClick();
    }
}
