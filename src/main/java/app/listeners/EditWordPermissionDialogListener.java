/*
 * Dialog button handler for the audio recording permission prompts of the word-editing screen.
 * Mode picks one of five responses: open this app's system settings page, close with a toast,
 * close silently, go back with a toast, or request RECORD_AUDIO again. Modes 0 to 3 are fixed, and
 * any other value makes the request.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import app.common.ResourceHelper;

import com.seltavik.ld.lang.activity.EditWordDialog;

public final class EditWordPermissionDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final EditWordDialog dialog;

    public EditWordPermissionDialogListener(EditWordDialog editWordDialog, int i2) {
        this.mode = i2;
        this.dialog = editWordDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        int i4 = this.mode;
        EditWordDialog editWordDialog = this.dialog;
        switch (i4) {
            case 0:
                int i5 = EditWordDialog.DEFAULT_CODE;
                editWordDialog.getClass();
                dialogInterface.dismiss();
                // Request code 12345 identifies this launch when its result comes back to the
                // dialog activity.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A package URI built from the app's own package name makes the settings screen
                // open on this app's details page.
                intent.setData(Uri.fromParts("package", editWordDialog.getPackageName(), (String) null));
                editWordDialog.startActivityForResult(intent, 12345);
                return;
            case 1:
                int i6 = EditWordDialog.DEFAULT_CODE;
                editWordDialog.getClass();
                dialogInterface.dismiss();
                // The message is looked up in labels, so a missing lblRecordPermissionMessage key
                // passes null to the toast.
                ResourceHelper.showLongToast(editWordDialog, (String) editWordDialog.labels.get("lblRecordPermissionMessage"));
                editWordDialog.finish();
                return;
            case 2:
                int i7 = EditWordDialog.DEFAULT_CODE;
                editWordDialog.getClass();
                dialogInterface.cancel();
                editWordDialog.finish();
                return;
            case 3:
                int i8 = EditWordDialog.DEFAULT_CODE;
                // Unlike mode 1, this mode calls onBackPressed before the toast and does not
                // dismiss the dialog interface itself.
                editWordDialog.onBackPressed();
                ResourceHelper.showLongToast(editWordDialog, (String) editWordDialog.labels.get("lblRecordPermissionMessage"));
                return;
            default:
                int i9 = EditWordDialog.DEFAULT_CODE;
                editWordDialog.getClass();
                // Request code 720 lets the permission result callback tell this request apart.
                // The answer arrives later and asynchronously, not inside this method.
                ActivityCompat.requestPermissions(editWordDialog, new String[]{"android.permission.RECORD_AUDIO"}, 720);
                return;
        }
    }
}
