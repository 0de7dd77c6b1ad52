/*
 * Runs one outcome of saving a contribution, chosen by kind. Every branch logs a progress line to
 * standard output. The two closing branches differ only in the value left in contributeCounter:
 * true after a save, false after a failure.
 */
package app.listeners;

import com.seltavik.ld.lang.activity.ContributeDialog;

import app.gesture.CallbackRouter;

/**
 * ContributeDialog's answer to saving a contribution (CallbackRouter kind 20, on the UI thread):
 * 0 the save started, 1 it was saved, else it failed; either end thanks the user and closes the screen.
 */
public final class ContributeResultRunnable implements Runnable {
    public final int kind;
    public final CallbackRouter host;

    public ContributeResultRunnable(CallbackRouter host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        // Kind 0 only logs and changes nothing on screen.
        switch (this.kind) {
            case 0:
                System.out.println("Progress check : syncFavouriteCall clicked : Start : Visibility : visible");
                return;
            // The fields are set before finish, so they already hold their final values while the
            // activity closes.
            case 1:
                ((ContributeDialog) this.host.target).showThankYouMessage();
                ((ContributeDialog) this.host.target).contributeCounter = true;
                ((ContributeDialog) this.host.target).recordingPermitted = false;
                ((ContributeDialog) this.host.target).finish();
                System.out.println("Progress check : syncFavouriteCall clicked : Complete : Visibility : Gone");
                return;
            // Any kind other than 0 or 1 is treated as a failure.
            default:
                ((ContributeDialog) this.host.target).showThankYouMessage();
                ((ContributeDialog) this.host.target).contributeCounter = false;
                ((ContributeDialog) this.host.target).recordingPermitted = false;
                ((ContributeDialog) this.host.target).finish();
                System.out.println("Progress check : syncFavouriteCall clicked : Failed : Visibility : Gone");
                return;
        }
    }
}
