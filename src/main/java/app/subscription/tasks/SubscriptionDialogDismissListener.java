/*
 * On dialog dismissal, drops the view model's purchaseMessages and purchasedSkus lists by setting
 * them to null when they hold entries. It then sets go_for_purchase to true and dismisses the
 * dialog.
 */
package app.subscription.tasks;

import android.app.Dialog;
import android.content.DialogInterface;

public final class SubscriptionDialogDismissListener implements DialogInterface.OnDismissListener {

    public final SubscriptionViewModel helper;
    public final Dialog dialog;

    public SubscriptionDialogDismissListener(SubscriptionViewModel helper, Dialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        SubscriptionViewModel helper = this.helper;
        // Empty lists are kept as they are, and null lists are left untouched.
        if (helper.purchaseMessages != null) {
            if (helper.purchaseMessages.size() > 0)
                helper.purchaseMessages = null;
        }
        if (helper.purchasedSkus != null) {
            if (helper.purchasedSkus.size() > 0)
                helper.purchasedSkus = null;
        }
        // This sets go_for_purchase back to true, so the next purchase click can launch the flow
        // again.
        helper.preferencesEditor.putBoolean("go_for_purchase", true).apply();
        dialog.dismiss();
    }
}
