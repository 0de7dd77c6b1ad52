/*
 * Handles button presses on the navigation activity's account dialogs, with mode set at
 * construction. Depending on mode it chains into the sign-out or link-account dialog, signs out of
 * Firebase, logs the user out, or simply dismisses.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;

import app.sync.AppDatabase;

public final class NavigationDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ActionBarWithNavigationActivity activity;

    public NavigationDialogListener(ActionBarWithNavigationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        ActionBarWithNavigationActivity param = this.activity;
        switch (mode) {
            case 0:
                dialog.dismiss();
                // Dismisses first so that the sign-out dialog replaces this one instead of
                // stacking on top of it.
                param.showSignOutDialog();
                break;
            case 1: {
                dialog.dismiss();
                SharedPreferences preferences = ActionBarWithNavigationActivity.preferences;
                param.showLinkAccountDialog();
                // After showing the link-account dialog, records a login_behaviour analytics event
                // tagged "from navigation".
                AppDatabase.getAnalyticsInstance(param);
                AppDatabase.logContentSelection("login_behaviour", "firebase_login", "from navigation");
                break;
            }
            case 2:
                dialog.dismiss();
                break;
            case 3:
                // Signs out before dismissing, unlike the other modes, which dismiss first.
                param.signOutFirebase();
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                // Every mode from 4 upward logs the user out, passing true.
                param.logoutUser(true);
                break;
        }
    }
}
