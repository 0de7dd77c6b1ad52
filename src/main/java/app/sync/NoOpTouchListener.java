package app.sync;

import android.view.MotionEvent;

import androidx.recyclerview.widget.z0_2;

public final class NoOpTouchListener implements z0_2 {
    @Override // androidx.recyclerview.widget.z0_2
    public final void b(MotionEvent motionEvent) {
    }

    @Override // androidx.recyclerview.widget.z0_2
    public final boolean c(MotionEvent motionEvent) {
        return true;
    }

    @Override // androidx.recyclerview.widget.z0_2
    public final void e(boolean z) {
    }
}
