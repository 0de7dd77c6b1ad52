/*
 * Handles the Firestore query result for one locally known subscription and decides whether to
 * refresh the stored copy or act on its expiry. From the returned documents it keeps the last one
 * whose fields parse. If that entry's expiry is later than the local one, it updates the
 * subscription_detail row for its product and stops. Otherwise, and also when the query failed or
 * returned no documents, it compares now with the local expiry. Once expired, it resets
 * subscription state, saves the subscription to Firestore and shows the expired dialog unless a
 * preference flag is set. Before expiry, it unlocks benefits unless the global-package flag is
 * set, and in the final day it shows the reminder dialog unless its flag is set.
 */
package app.billing;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import app.common.ResourceHelper;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import app.model.SubscriptionDetail;
import app.sync.AppDatabase;

import com.seltavik.ld.lang.application.GlobalApplication;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Iterator;

public final class SubscriptionExpiryListener implements OnCompleteListener {
    public final Context context;
    public final SubscriptionDetail subscription;
    public final long now;

    /**
     * now must use the same unit as expireTime. The one-day window below assumes milliseconds.
     */
    public SubscriptionExpiryListener(long now, Context context, SubscriptionDetail subscription) {
        this.subscription = subscription;
        this.context = context;
        this.now = now;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            Log.i("NewSubscriptions", "getSubscriptionDetailsFromFirebase: task is successful" + ((QuerySnapshot) task.getResult()).getDocuments().size());
            if (((QuerySnapshot) task.getResult()).getDocuments().size() > 0) {
                SubscriptionDetail lastSubEntry = null;
                // Documents are visited in query order. A missing field (toString on null),
                // non-numeric times or a non-Boolean is_autorenew throws inside the try, so that
                // document is skipped.
                Iterator it = ((QuerySnapshot) task.getResult()).iterator();
                while (it.hasNext()) {
                    DocumentSnapshot doc = (DocumentSnapshot) it.next();
                    Log.d("NewSubscriptions", "getSubscriptionDetailsFromFirebase: task is successful" + doc.getId());
                    try {
                        String orderId = doc.getData().get("order_id").toString();
                        String purchaseToken = doc.getData().get("purchase_token").toString();
                        String productId = doc.getData().get("sku").toString();
                        long purchaseTime = Long.parseLong(doc.getData().get("purchase_time").toString());
                        long expiryTime = Long.parseLong(doc.getData().get("expire_time").toString());
                        boolean isAutoRenew = (boolean) doc.getData().get("is_autorenew");
                        SubscriptionDetail subDetail = new SubscriptionDetail(orderId, purchaseToken, productId, purchaseTime, expiryTime, isAutoRenew);
                        lastSubEntry = subDetail;
                        Log.i("NewSubscriptions", "getSubscriptionDetailsFromFirebase: subscription detail :- purchaseToken = " + purchaseToken + ", sku = " + productId + ", purchaseTime = " + purchaseTime + ", isAutoRenewing = " + isAutoRenew + ", expireTime = " + expiryTime);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A non-empty result in which no document parses ends here, so neither the dialogs
                // nor the unlock run.
                if (lastSubEntry == null) return;
                // An equal or earlier remote expiry falls through to the checks below, which use
                // the local subscription, not the remote one.
                if (lastSubEntry.expireTime != this.subscription.expireTime) {
                    if (lastSubEntry.expireTime > this.subscription.expireTime) {
                        // a later expiry was found remotely: store it locally and skip the dialogs
                        AppDatabase.getInstance(context);
                        ContentValues values = new ContentValues();
                        values.put("'order_id'", lastSubEntry.orderId);
                        values.put("'purchase_token'", lastSubEntry.purchaseToken);
                        String productId = lastSubEntry.productId;
                        values.put("'product_id'", productId);
                        values.put("'purchase_time'", Long.valueOf(lastSubEntry.purchaseTime));
                        values.put("'expire_time'", Long.valueOf(lastSubEntry.expireTime));
                        values.put("'is_auto_renewing'", Integer.valueOf(lastSubEntry.autoRenewing ? 1 : 0));
                        try {
                            // Only existing rows with a matching product_id change; if none match,
                            // nothing is inserted. A database error is printed and the method
                            // still returns without dialogs.
                            AppDatabase.database.update("subscription_detail", values, "product_id = ?", new String[]{productId});
                            Log.i("NewSubscriptions", "subscrption detail updated from db " + productId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                }
            }
        } else {
            Log.i("NewSubscriptions", "getSubscriptionDetailsFromFirebase: fireStore Error getting documents: ", task.getException());
        }
        try {
            // The comparison is inclusive: with expireTime 1,000,000 and now 1,000,000 the
            // subscription counts as expired.
            if (this.now >= this.subscription.expireTime) {
                if (!GlobalApplication.getPrefs(context).getBoolean("show_sub_purchase_dialog_expire", false)) {
                    ResourceHelper.resetSubscriptionAndBaseLanguage(context);
                    ResourceHelper.saveSubscriptionToFirestore(subscription);
                    System.out.println("call Dialog showDialogSubPurchaseWithoutInterrupt from lockOrUnlockSubBenefit.");
                    ResourceHelper.showSubPurchaseDialog(true, context, subscription);
                }

            } else {

                Boolean isGlobalSubscription = GlobalApplication.getPrefs(context).getBoolean("subs_for_global_package", false);
                if (!isGlobalSubscription) {
                    ResourceHelper.unlockAllSubBenefit(context);
                }

                // within the last day before expiry
                if (this.now >= this.subscription.expireTime - (long) 86400 * 1000L && this.now < this.subscription.expireTime) {

                    if (!GlobalApplication.getPrefs(context).getBoolean("show_sub_purchase_dialog_first_time", false)) {
                        ResourceHelper.showSubPurchaseDialog(false, context, subscription);
                    }
                }

            }
        } catch (Exception e) {
            // Any failure in the expiry handling is rethrown unchecked, with a tag appended to the
            // exception text, and escapes onComplete.
            throw new RuntimeException(e + "to callToShowSubsExpireDialog");
        }
    }
}
