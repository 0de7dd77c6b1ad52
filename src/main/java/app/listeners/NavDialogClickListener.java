/*
 * Handles clicks in a navigation login dialog, starting either the auth UI or the Firebase login
 * flow on the given activity and then dismissing the dialog. The type code picks the flow.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import callbacks.LoginCallback;

import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;

public final class NavDialogClickListener implements View.OnClickListener {
    public final int type;
    public final ActionBarWithNavigationActivity activity;
    public final Intent intent;
    public final boolean allowGoogle;
    public final boolean allowEmail;
    public final boolean fromGuest;
    public final LoginCallback callback;
    public final Dialog dialog;

    /**
     * The callback argument is stored as a LoginCallback. The intent is always null, Google and
     * email sign-in are always allowed, and fromGuest is always false for instances built here.
     */
    public NavDialogClickListener(ActionBarWithNavigationActivity actionBarWithNavigationActivity, FirebaseSaveCallback dragListener, Dialog dialog, int i) {
        this.type = i;
        this.activity = actionBarWithNavigationActivity;
        this.intent = null;
        this.allowGoogle = true;
        this.allowEmail = true;
        this.fromGuest = false;
        this.callback = dragListener;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Dialog dialog = this.dialog;
        switch (type) {
            case 0:
                ActionBarWithNavigationActivity actionBarWithNavigationActivity = this.activity;
                boolean google = this.allowGoogle;
                boolean email = this.allowEmail;
                boolean guest = this.fromGuest;
                LoginCallback loginCallback = this.callback;
                SharedPreferences sharedPreferences = ActionBarWithNavigationActivity.prefs;
                // Type 0 opens the auth UI with the stored flags, passing false as the fourth
                // argument. The dialog is dismissed only after the call returns.
                actionBarWithNavigationActivity.startAuthUi(google, email, guest, false, loginCallback);
                dialog.dismiss();
                return;
            default:
                System.out.println("userName call for guest.");
                boolean guestMode = this.fromGuest;
                LoginCallback guestCallback = this.callback;
                // Every other type logs in through Firebase with the stored intent, which this
                // constructor leaves null, and then dismisses the dialog.
                this.activity.loginWithFirebase(this.intent, guestMode, guestCallback);
                dialog.dismiss();
                return;
        }
    }
}
