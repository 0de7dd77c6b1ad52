/*
 * Receives scroll-change callbacks and ignores them, giving a view a scroll listener with no
 * effect.
 */
package app.listeners;

import android.view.View;

/**
 * A no-op OnScrollChangeListener.
 */
public final class NoOpScrollListener
        implements View.OnScrollChangeListener {

    @Override
    public final void onScrollChange(
            View v,
            int scrollX, int scrollY,
            int oldScrollX, int oldScrollY) {
    }
}
