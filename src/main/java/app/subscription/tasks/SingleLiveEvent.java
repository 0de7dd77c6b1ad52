/*
 * Extends MutableLiveData so that each published value marks the event as pending. Observers are
 * registered wrapped in a ReviewFlow built from this event, the observer and 10.
 */
package app.subscription.tasks;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import storage.ReviewFlow;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent extends MutableLiveData {
    // Set whenever a new value is published
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner lifecycleOwner, Observer observer) {
        // A warning is logged when an observer is already active, but registration still proceeds.
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(lifecycleOwner, new ReviewFlow(this, observer, 10));
    }

    @Override
    public final void setValue(Object obj) {
        this.pending.set(true);
        super.setValue(obj);
    }
}
