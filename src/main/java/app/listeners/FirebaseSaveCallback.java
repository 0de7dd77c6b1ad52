/*
 * Records the outcome of saving user data to Firebase on an ActionBarWithNavigationActivity:
 * success sets its Firebase-login flag to true and a save failure sets it to false, while the
 * progress, start and login notifications do nothing.
 */
package app.listeners;

import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;

import app.callbacks.ErrorListener;
import callbacks.LoginCallback;

public final class FirebaseSaveCallback implements ErrorListener, LoginCallback {
    public final ActionBarWithNavigationActivity activity;

    public FirebaseSaveCallback(ActionBarWithNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSyncProgress(int current, int total) {
        // do nothing
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void start() {
        // do nothing
    }

    @Override
    public void onSuccess() {
        try {
            // An exception from updating the flag is caught and printed here, so the success
            // notification does not throw back to its caller.
            activity.setFirebaseLogin(true);
            System.out.println("user data saved on firebase.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveFailed(Exception exception) {
        activity.setFirebaseLogin(false);
        System.out.println("Data not saved :" + exception);
    }

    @Override
    public void onLoginFailure() {
    }
}
