/*
 * Runs one of two actions chosen by the mode given at construction: mode 0 starts account deletion
 * through a CallbackRouter wrapping this runnable, and any other mode reaches the login activity
 * through the owner's callback chain and starts a Firebase user-data sync.
 */
package app.listeners;

import app.account.AccountDeleter;
import app.callbacks.AckCallback;
import app.gesture.CallbackRouter;
import app.core.events.ItemClickHandler;

public final class ActionRunnable implements Runnable {

    public final int mode;
    public final ItemClickHandler owner;

    public ActionRunnable(ItemClickHandler handler, int i) {
        mode = i;
        owner = handler;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                AccountDeleter.execute(new CallbackRouter(this, 19));
                return;
            default:
                // The casts expect owner.callback to be a TaskCompleteCallback whose target is an
                // AckCallback holding a LoginClickListener; any other type throws
                // ClassCastException.
                Object receiver =
                ((AckCallback) ((TaskCompleteCallback) owner.callback).target).listener;
                ((LoginClickListener) receiver).activity.syncEdubankRequested = true;
                ((LoginClickListener) receiver).activity.syncQuickListRequested = true;
                ((LoginClickListener) receiver).activity.syncFirebaseUserData();
                return;
        }
    }
}
