/*
 * Handles button presses in the recording-permission dialogs of a ContributeDialog, with the
 * action code set at construction choosing the response. Code 0 opens the system app-details
 * settings for this package. Codes 1 to 3 close the dialog and finish the screen, and 1 also shows
 * the permission message. Code 4 goes back and then shows that message, and any other code asks
 * for RECORD_AUDIO again.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.seltavik.ld.lang.activity.ContributeDialog;

import permissions.PermissionHelper;
import app.util.AppUtils;

public final class ContributeDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ContributeDialog dialog;

    public ContributeDialogClickListener(ContributeDialog contributeDialog, int action) {
        this.action = action;
        this.dialog = contributeDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                {
                    // touches the class's static state
                    int code = ContributeDialog.dialogCode;
                    dialogInterface.dismiss();
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // The package scheme with this app's package name opens the settings screen on
                    // this app's own page.
                    intent.setData(Uri.fromParts("package", this.dialog.getPackageName(), null));
                    this.dialog.startActivityForResult(intent, 12345);
                    return;
                }
            case 1:
                {
                    int code = ContributeDialog.dialogCode;
                    dialogInterface.dismiss();
                    AppUtils.showToast(this.dialog, (String) this.dialog.contributeLabels.get("lblRecordPermissionMessage"));
                    this.dialog.finish();
                    return;
                }
            case 2:
                {
                    int code = ContributeDialog.dialogCode;
                    // Uses cancel rather than dismiss, so a cancel listener on the dialog also
                    // runs; cases 2 and 3 are identical.
                    dialogInterface.cancel();
                    this.dialog.finish();
                    return;
                }
            case 3:
                {
                    int code = ContributeDialog.dialogCode;
                    dialogInterface.cancel();
                    this.dialog.finish();
                    return;
                }
            case 4:
                {
                    int code = ContributeDialog.dialogCode;
                    // The toast is shown after onBackPressed, with the dialog activity as its
                    // context.
                    this.dialog.onBackPressed();
                    AppUtils.showToast(this.dialog, (String) this.dialog.contributeLabels.get("lblRecordPermissionMessage"));
                    return;
                }
            default:
                {
                    int code = ContributeDialog.dialogCode;
                    // Only this one permission is requested, under request code 720.
                    PermissionHelper.requestPermissions(this.dialog, new String[]{"android.permission.RECORD_AUDIO"}, 720);
                    return;
                }
        }
    }
}
