/*
 * Handles the buttons of HomeActivity's notification dialogs, with the constructor's mode deciding
 * what a click does. Mode 0 records the choice in three preference flags and shows a
 * non-cancelable message whose OK button reuses this class with mode 2. Mode 1 requests
 * POST_NOTIFICATIONS through appExitLauncher, and any other mode just dismisses.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.seltavik.ld.lang.activity.HomeActivity;

public final class NotificationDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final HomeActivity activity;

    public NotificationDialogListener(HomeActivity homeActivity, int mode) {
        this.mode = mode;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        HomeActivity activity = this.activity;
        switch (mode) {
            case 0:
                dialog.dismiss();
                activity.editor.putBoolean("sp_show_wod_notification", false).apply();
                activity.editor.putBoolean("wod_call_for_first_time", true).apply();
                activity.editor.putBoolean("is_alert_dialog_notification_show", true).apply();


                new AlertDialog.Builder(activity).setMessage((CharSequence) activity.labels.get("lblEnableNotificationMsg")).setPositiveButton((CharSequence) activity.labels.get("lblOkAlert"), new NotificationDialogListener(activity, 2)).setCancelable(false).show();
                return;
            case 1:
                // Unlike the other branches, this one does not call dismiss itself.
                activity.appExitLauncher.launch("android.permission.POST_NOTIFICATIONS");
                activity.editor.putBoolean("is_alert_dialog_notification_show", true).apply();
                return;
            default:
                dialog.dismiss();
        }
    }
}
