/*
 * Handles the two buttons of the record-permission dialog in WordsActivity. Mode 0 opens the
 * system app-details settings page so the permission can be granted there; any other mode just
 * dismisses and explains why recording needs the permission.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.seltavik.ld.lang.activity.WordsActivity;

import app.common.ResourceHelper;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final WordsActivity activity;

    public PermissionDialogListener(WordsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        WordsActivity param = this.activity;
        switch (mode) {
            case 0:
                boolean recording = WordsActivity.isRecording;
                dialog.dismiss();
                // The package: URI built from getPackageName() opens the settings page for this
                // app and not the general app list.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", param.getPackageName(), null));
                // Request code 12345 is what the activity receives in onActivityResult when the
                // user comes back from settings.
                param.startActivityForResult(intent, 12345);
                break;
            default:
                boolean recordingState = WordsActivity.isRecording;
                dialog.dismiss();
                // The message text comes from the activity's labels map under
                // lblRecordPermissionMessage.
                ResourceHelper.showLongToast(param, (String) param.labels.get("lblRecordPermissionMessage"));
                break;
        }
    }
}
