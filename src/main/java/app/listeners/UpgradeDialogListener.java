/*
 * Dialog button listener for the upgrade screen. Variant 0 only dismisses the dialog, and any
 * other variant dismisses it and then finishes the activity.
 */
package app.listeners;

import android.content.DialogInterface;

import com.seltavik.ld.lang.activity.NewUpgradeSwitchLingoActivity;

public final class UpgradeDialogListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final NewUpgradeSwitchLingoActivity activity;

    public UpgradeDialogListener(NewUpgradeSwitchLingoActivity newUpgradeSwitchLingoActivity, int index) {
        this.variant = index;
        this.activity = newUpgradeSwitchLingoActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int variant = this.variant;
        NewUpgradeSwitchLingoActivity activity = this.activity;
        switch (variant) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                // Called after dismiss, so the dialog is closed before the activity finishes.
                activity.finish();
                break;
        }
    }
}
