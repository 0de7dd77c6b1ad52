package app.listeners;

import android.app.AlertDialog;

import com.android.billingclient.api.Purchase;
import com.seltavik.ld.lang.activity.SingleLanguageBePro;

/**
 * The language the user is buying is already purchased on this account: offers to restore it
 * (PurchaseRestoreDialogListener unlocks it and restarts the app).
 */
public final class PurchaseRestoreTask implements Runnable {
    public final TaskCallback callback;
    public final Purchase purchase;
    public final String sku;

    public PurchaseRestoreTask(TaskCallback callback, Purchase purchase, String sku) {
        this.callback = callback;
        this.purchase = purchase;
        this.sku = sku;
    }

    @Override
    public final void run() {
        SingleLanguageBePro activity = (SingleLanguageBePro) this.callback.owner;
        new AlertDialog.Builder(activity)
                .setMessage(activity.labels.get("lblPurchased"))
                .setCancelable(false)
                .setPositiveButton(activity.labels.get("lblOkAlert"), new PurchaseRestoreDialogListener(activity, this.purchase, this.sku))
                .show();
    }
}
