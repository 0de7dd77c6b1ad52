/*
 * Reacts only to scroll-state changes, showing the floating action button when the list comes to
 * rest and hiding it during any other scroll state.
 */
package app.listeners;

import android.view.View;
import android.widget.AbsListView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.seltavik.ld.lang.activity.SingleTabActivity;
import com.seltavik.ld.lang.russian.R;

import app.game.CategoryFragment;

/** The quick-list button steps aside while a category list scrolls: mode 1 SingleTabActivity, 2 CategoryFragment. */
public final class FabScrollListener implements AbsListView.OnScrollListener {
    public final Object host;
    public final int mode;

    public FabScrollListener(Object host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Mode 1 reads the activity's fab field; any other mode looks up R.id.fab in the
        // fragment's activity.
        View fab = mode == 1 ? ((SingleTabActivity) host).fab : ((CategoryFragment) host).getActivity().findViewById(R.id.fab);
        // The type check also skips the case where no button was found.
        if (fab instanceof FloatingActionButton) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                ((FloatingActionButton) fab).show();
            } else {
                ((FloatingActionButton) fab).hide();
            }
        }
    }

    /**
     * Per-frame scroll positions are not used, so this method is empty.
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
