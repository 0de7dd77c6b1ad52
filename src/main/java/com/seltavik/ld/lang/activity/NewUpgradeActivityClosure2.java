/*
 * Button handler for a dialog on the upgrade screen: it always cancels the dialog, and calls
 * onBackPressed only when no SKU has been selected yet.
 */
package com.seltavik.ld.lang.activity;

import android.content.DialogInterface;

final class NewUpgradeActivityClosure2 implements DialogInterface.OnClickListener {
    final NewUpgradeActivity activity;

    NewUpgradeActivityClosure2(NewUpgradeActivity newUpgradeActivity) {
        this.activity = newUpgradeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        if (this.activity.selectedSkuDetails == null) {
            activity.onBackPressed();
        }
    }
}
