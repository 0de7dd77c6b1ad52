/*
 * Firestore completion handler with three modes chosen by kind. Each mode reads purchase
 * documents, keeps the last one whose fields parse, stores it through AppDatabase and reports to
 * an ErrorListener. Kind 0 stores a SubscriptionDetail, clears GlobalApplication.isSyncing and
 * calls grantPurchase; an empty result or a failed query calls onFailure instead. Kind 1 does the
 * same store, but also unlocks subscription benefits unless the global-package flag is set, and on
 * an empty or failed query it only logs. Kind 2 and any other value store a LangPackInfo through
 * insertInappDetail and call grantPurchase. In every mode, a non-empty result where no document
 * parses returns without any callback.
 */
package app.billing;

import android.content.Context;
import android.util.Log;

import app.common.ResourceHelper;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import purchase.ErrorListener;
import app.model.SubscriptionDetail;
import app.sync.LangPackInfo;
import app.sync.AppDatabase;

import com.seltavik.ld.lang.application.GlobalApplication;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Iterator;

public final class SubscriptionFetchListener implements OnCompleteListener {

    public final int kind;

    /**
     * Receives grantPurchase after a successful store. Only kind 0 ever calls onFailure, sometimes
     * with a null exception.
     */
    public final ErrorListener callback;
    public final Context context;


    public SubscriptionFetchListener(Context context, ErrorListener callback, int kind) {
        this.kind = kind;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                if (task.isSuccessful()) {
                    Log.i("NewSubscriptions", "getSubscriptionDetailsFromFirebase: task is successful" + ((QuerySnapshot) task.getResult()).getDocuments().size());
                    if (((QuerySnapshot) task.getResult()).getDocuments().size() > 0) {
                        ArrayList all_sub_list = new ArrayList();
                        SubscriptionDetail lastSubEntry = null;

                        // Documents are visited in query order. One with a missing field,
                        // unparsable times or a non-Boolean is_autorenew throws inside the try and
                        // is skipped.
                        Iterator it = ((QuerySnapshot) task.getResult()).iterator();
                        while (it.hasNext()) {
                            DocumentSnapshot doc = (DocumentSnapshot) it.next();
                            Log.d("NewSubscriptions", "getSubscriptionDetailsFromFirebase: task is successful" + doc.getId());
                            try {
                                String orderId = doc.getData().get("order_id").toString();
                                String purchaseToken = doc.getData().get("purchase_token").toString();
                                String productId = doc.getData().get("sku").toString();
                                // Times are parsed from their toString form. A Long 1700 gives
                                // "1700" and parses, but a Double of 1.7E12 prints as "1.7E12",
                                // fails parseLong, and the document is skipped.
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
                        // Only the final parsed document is stored; earlier ones are discarded.
                        if (lastSubEntry != null) {
                            all_sub_list.add(lastSubEntry);
                            AppDatabase.getInstance(this.context).insertSubscription(lastSubEntry);
                            // isSyncing is cleared only on this success path, before
                            // grantPurchase.
                            GlobalApplication.isSyncing = false;
                            callback.grantPurchase();
                        }
                        return;
                    }
                    // Reached when the query succeeded with zero documents, so listeners must
                    // accept a null exception.
                    callback.onFailure(null);
                } else {
                    callback.onFailure(task.getException());
                    Log.i("NewSubscriptions", "getSubscriptionDetailsFromFirebase: fireStore Error getting documents: ", task.getException());
                }
                break;
            case 1:
                if (task.isSuccessful()) {
                    Log.i("NewSubscriptions", "getSubscriptionDetailsFromFirebase: task is successful" + ((QuerySnapshot) task.getResult()).getDocuments().size());
                    if (((QuerySnapshot) task.getResult()).getDocuments().size() > 0) {
                        SubscriptionDetail lastSubEntry = null;
                        ArrayList all_sub_list = new ArrayList();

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
                        // Kind 1 ends silently when nothing parses; the callback is not told.
                        if (lastSubEntry == null) return;

                        try {
                            all_sub_list.add(lastSubEntry);
                            AppDatabase.getInstance(this.context).insertSubscription(lastSubEntry);
                            GlobalApplication.isSyncing = false;
                            // Benefits are unlocked before grantPurchase, so the callback already
                            // sees the unlocked state.
                            Boolean isGlobalSubscription = GlobalApplication.getPrefs(this.context).getBoolean("subs_for_global_package", false);
                            if (!isGlobalSubscription) {
                                ResourceHelper.unlockAllSubBenefit(this.context);
                            }
                            callback.grantPurchase();
                        } catch (Exception e) {
                            // Any failure while storing, reading preferences, unlocking or in the
                            // callback is rethrown unchecked and escapes onComplete.
                            throw new RuntimeException(e + "To getSubscriptionDetailsFromFirebase");
                        }

                    }
                } else {
                    // Unlike kind 0, a failed query here only logs and the callback is never
                    // called.
                    Log.i("NewSubscriptions", "getSubscriptionDetailsFromFirebase: fireStore Error getting documents: ", task.getException());
                }
                break;
            case 2:
            default:
                if (task.isSuccessful()) {
                    Log.i("NewSubscriptions", "getInAppDetailAndStoreInDb: task is successful" + ((QuerySnapshot) task.getResult()).getDocuments().size());
                    if (((QuerySnapshot) task.getResult()).getDocuments().size() > 0) {
                        LangPackInfo lastSubEntry = null;
                        Iterator it = ((QuerySnapshot) task.getResult()).iterator();
                        while (it.hasNext()) {
                            DocumentSnapshot doc = (DocumentSnapshot) it.next();
                            Log.d("NewSubscriptions", "getInAppDetailAndStoreInDb: task is successful" + doc.getData().get("sku").toString());
                            try {
                                String orderId = doc.getData().get("order_id").toString();
                                String purchaseToken = doc.getData().get("purchase_token").toString();
                                String productId = doc.getData().get("sku").toString();
                                // purchase_time stays a string and the expiry is an empty string,
                                // so no parsing happens here. Only a missing field or a
                                // non-Boolean is_autorenew skips a document.
                                String purchaseTime = doc.getData().get("purchase_time").toString();
                                String expiryTime = "";
                                boolean isAutoRenew = (boolean) doc.getData().get("is_autorenew");
                                LangPackInfo subDetail = new LangPackInfo(orderId, purchaseToken, productId, purchaseTime, expiryTime, isAutoRenew);
                                lastSubEntry = subDetail;
                                Log.i("NewSubscriptions", "getInAppDetailAndStoreInDb: subscription detail :- purchaseToken = " + purchaseToken + ", sku = " + productId + ", purchaseTime = " + purchaseTime + ", isAutoRenewing = " + isAutoRenew + ", expireTime = " + expiryTime);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (lastSubEntry == null) return;
                        // This mode leaves GlobalApplication.isSyncing unchanged.
                        AppDatabase.getInstance(context).insertInappDetail(lastSubEntry);
                        callback.grantPurchase();
                    }
                } else {
                    // A failed query only logs; the callback is not called.
                    Log.i("NewSubscriptions", "getInAppDetailAndStoreInDb: fireStore Error getting documents: ", task.getException());
                }

                break;
        }
    }
}
