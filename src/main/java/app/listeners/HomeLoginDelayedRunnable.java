/*
 * When run, makes one sync progress call on a login callback: action 0 passes 102 and any other
 * action passes 101, each with 100 as the second argument.
 */
package app.listeners;

import callbacks.IndexedCallback;
import callbacks.LoginCallback;
import com.seltavik.ld.lang.activity.HomeLoginActivity;

public final class HomeLoginDelayedRunnable implements Runnable {
    public final int action;
    public final LoginCallback target;

    public HomeLoginDelayedRunnable(IndexedCallback handler, int action) {
        this.action = action;
        // This assignment compiles only because IndexedCallback is assignable to LoginCallback.
        this.target = handler;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                {
                    // touches the class's static state
                    int code = HomeLoginActivity.loginCode;
                    this.target.onSyncProgress(102, 100);
                    return;
                }
            default:
                {
                    int code = HomeLoginActivity.loginCode;
                    this.target.onSyncProgress(101, 100);
                    return;
                }
        }
    }
}
