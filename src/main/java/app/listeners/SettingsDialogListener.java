/*
 * Handles buttons of several settings-screen dialogs, one variant per dialog. 0 opens this app's
 * system details page, 1 turns off the sp_show_wod_notification setting and its controls, and 2
 * leads into sign-out confirmation. Any other value starts account deletion behind a progress
 * dialog.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.account.AccountDeleter;
import com.google.firebase.auth.FirebaseUser;
import app.common.ResourceHelper;
import com.seltavik.ld.lang.activity.SettingsActivity;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final SettingsActivity activity;

    public SettingsDialogListener(SettingsActivity settingsActivity, int index) {
        this.variant = index;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int variant = this.variant;
        SettingsActivity activity = this.activity;

        switch (variant) {
            case 0:
                dialog.dismiss();
                // Set before startActivity, so the flag is already true on the activity by the
                // time the user comes back from the settings page.
                activity.pendingPermissionCheck = true;
                Intent newIntent = new Intent();
                newIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                newIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(newIntent);
                return;

            case 1:
                // apply writes the preference asynchronously, while the time layout and switch are
                // updated right away to match the new value.
                activity.preferencesEditor.putBoolean("sp_show_wod_notification", false).apply();
                activity.categoryTimeLayout.setVisibility(View.GONE);
                activity.notificationSwitch.setChecked(false);
                dialog.dismiss();
                return;

            case 2:
                dialog.dismiss();
                activity.confirmSignOut();
                return;

            default:
                // Non-cancelable, so it stays up until code dismisses it. On the deletion path it
                // is handed to TaskCallback, and only the null-user branch dismisses it here.
                ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage((String)activity.labels9.get("lblProgressDeleteAccount"));
                progressDialog.setCancelable(false);
                progressDialog.show();
                FirebaseUser currentUser = AccountDeleter.getCurrentUser();

                if (currentUser != null) {
                    String email = currentUser.getEmail();

                    ResourceHelper.getFirebaseUserId();
                    if (email == null) {
                        ResourceHelper.getUserDisplayName();
                    }

                    // The first argument is passed as false, and the callback is built with code 4
                    // plus the activity and progress dialog.
                    AccountDeleter.deleteAccount(false, new TaskCallback(4, activity, progressDialog));
                } else {
                    System.out.println("User Delete fail on firebaseUser is null ");
                    ResourceHelper.showFontToast(activity, (String)activity.labels9.get("msgError"));
                    progressDialog.dismiss();
                }
                return;
        }
    }
}
