package storage;

import androidx.lifecycle.Observer;

import app.subscription.tasks.SingleLiveEvent;

/** Observer wrapper; mode 10: SingleLiveEvent's, handing each value set on to the observer only once. */
public final class ReviewFlow implements Observer {
    public final int mode;
    public final Object host;
    public final Object observer;

    public ReviewFlow(Object host, Object observer, int mode) {
        this.mode = mode;
        this.host = host;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object value) {
        if (((SingleLiveEvent) host).pending.compareAndSet(true, false)) {
            ((Observer) observer).onChanged(value);
        }
    }
}
