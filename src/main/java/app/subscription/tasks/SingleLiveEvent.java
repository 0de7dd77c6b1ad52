package app.subscription.tasks;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.b0_2;

import storage.ReviewFlow;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent extends b0_2 {
    // Set whenever a new value is published
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void e(LifecycleOwner lifecycleOwner, Observer observer) {
        if (c > 0) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.e(lifecycleOwner, new ReviewFlow(this, observer, 10));
    }

    @Override
    public final void k(Object obj) {
        this.pending.set(true);
        super.k(obj);
    }
}
