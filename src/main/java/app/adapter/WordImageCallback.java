package app.adapter;

import com.seltavik.ld.lang.russian.R;
import com.squareup.picasso.Callback;

import app.ui.DrawableUtils;

/** A word's picture in the word list: mode 7 from the picture pack on the device, mode 9 from the picture host. */
public final class WordImageCallback implements Callback {
    public final WordsAdapter adapter;
    public final WordViewHolder holder;
    public final int mode;

    public WordImageCallback(WordsAdapter adapter, WordViewHolder holder, int mode) {
        this.adapter = adapter;
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public final void onSuccess() {
        holder.profileImage.setEnabled(true);
    }

    // a picture that can't be had shows the default one, which opens nothing
    @Override
    public final void onError(Exception e) {
        holder.profileImage.setImageDrawable(DrawableUtils.getDrawable(adapter.context, R.drawable.default_image));
        holder.profileImage.setEnabled(false);
    }
}
