package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.lang.activity.FavouriteActivity;
import com.seltavik.ld.lang.activity.WordsActivity;
import com.seltavik.ld.lang.fragment.StaplesPhoneFragment;
import com.seltavik.ld.lang.russian.R;

import app.sync.TurboPlayActivity;

/** Scroll listener of the word and quick-list lists; mode picks the screen it serves. */
public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final Object host;
    public final int mode;

    public RecyclerScrollListener(Object host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.mode) {
            case 1: {
                // scrolling the favourites closes an open repeat/pitch panel of Turbo Play
                FavouriteActivity activity = (FavouriteActivity) this.host;
                if (dy != 0 && activity.turboPlay != null && activity.repeatTimesLayout.getVisibility() == View.VISIBLE) {
                    activity.turboPlay.repeatPitchPanel.setRepeatVisible(true);
                    activity.turboPlay.repeatPitchPanel.setPitchVisible(true);
                    activity.repeatTimesLayout.setVisibility(View.GONE);
                }
                return;
            }
            case 2: {
                // the same for the word list of a category
                WordsActivity activity = (WordsActivity) this.host;
                if (dy != 0 && activity.turboPlay != null && activity.repeatTimesLayout.getVisibility() == View.VISIBLE) {
                    activity.turboPlay.repeatPitchPanel.setRepeatVisible(true);
                    activity.turboPlay.repeatPitchPanel.setPitchVisible(true);
                    activity.repeatTimesLayout.setVisibility(View.GONE);
                }
                return;
            }
            case 3: {
                // the add button of the quick lists gets out of the way while scrolling down
                StaplesPhoneFragment fragment = (StaplesPhoneFragment) this.host;
                if (dy > 0) {
                    fragment.floatingActionButton.hide();
                } else if (dy < 0) {
                    fragment.floatingActionButton.show();
                }
                return;
            }
            default: {
                // keeps the word Turbo Play is reading highlighted once the list has scrolled to it
                TurboPlayActivity turboPlay = (TurboPlayActivity) this.host;
                if (turboPlay.checkTurboPlay) {
                    View row = recyclerView.getChildAt(turboPlay.currentPosition - turboPlay.getFirstVisiblePosition());
                    if (row != null) {
                        row.setBackgroundResource(R.color.highlight_words);
                    }
                }
                return;
            }
        }
    }
}
