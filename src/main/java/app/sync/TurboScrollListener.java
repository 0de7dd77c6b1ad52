package app.sync;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** Holds the word list still while Turbo Play scrolls it: every touch on the list is taken and dropped. */
public final class TurboScrollListener implements RecyclerView.OnItemTouchListener {

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        return true;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
