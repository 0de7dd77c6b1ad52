/*
 * Touch listener for a RecyclerView that claims every touch and then discards it.
 */
package app.sync;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class NoOpTouchListener implements RecyclerView.OnItemTouchListener {
    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    /**
     * Returning true intercepts each event, so RecyclerView sends the gesture to the empty
     * onTouchEvent, and the child views see none of it.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        return true;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public final void onRequestDisallowInterceptTouchEvent(boolean z) {
    }
}
