package app.listeners;

import android.view.View;

import app.adapter.WordViewHolder;
import app.adapter.WordsAdapter;
import app.ui.DrawableUtils;

import com.seltavik.ld.lang.russian.R;

/**
 * Runs a little after a view changed (was androidx.appcompat.widget.j_2): mode 18, a word's picture that has not
 * arrived 1.5 s after it was asked for shows the default picture until it does; modes 19, 21, 22, a match game's
 * option marked red for a wrong answer gets its border back.
 */
public final class DelayedViewRunnable implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object view;

    public DelayedViewRunnable(int mode, Object owner, Object view) {
        this.mode = mode;
        this.owner = owner;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 18:
                WordsAdapter adapter = (WordsAdapter) this.owner;
                WordViewHolder holder = (WordViewHolder) this.view;
                if (holder.profileImage.getDrawable() == null) {
                    holder.profileImage.setImageDrawable(DrawableUtils.getDrawable(adapter.context, R.drawable.default_image));
                    holder.profileImage.setEnabled(false);
                }
                return;
            default:
                View option = (View) this.view;
                option.setBackgroundDrawable(option.getResources().getDrawable(R.drawable.custom_border));
                return;
        }
    }
}
