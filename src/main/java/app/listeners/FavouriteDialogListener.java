/*
 * Button listener for a dialog on the favourites screen. Variant 0 opens this app's page in the
 * system application details settings. Any other variant shows the lblRecordPermissionMessage
 * label as a toast and closes the activity.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.common.ResourceHelper;
import com.seltavik.ld.lang.activity.FavouriteActivity;

public final class FavouriteDialogListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final FavouriteActivity activity;

    public FavouriteDialogListener(FavouriteActivity favouriteActivity, int index) {
        this.variant = index;
        this.activity = favouriteActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int variant = this.variant;
        FavouriteActivity activity = this.activity;
        switch (variant) {
            case 0:
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                // Started for a result with request code 12345, so the activity's result callback
                // receives it under that code.
                activity.startActivityForResult(intent, 12345);
                break;
            default:
                dialog.dismiss();
                ResourceHelper.showLongToast(activity, (String) activity.labels.get("lblRecordPermissionMessage"));
                activity.finish();
                break;
        }
    }
}
