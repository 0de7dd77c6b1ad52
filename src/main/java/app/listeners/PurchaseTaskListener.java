/*
 * Routes the completion of a Google Play Services Task to one of several handlers, chosen by the
 * kind value given at construction, with target and payload cast to whatever that handler expects.
 * Kind 0 compares a version from a Firestore document against the one stored in preferences and
 * then asks HomeActivity to show its update dialog. Kind 1 turns a Firestore query into a list of
 * purchased product ids and starts unlocking benefits or per-product lookups through
 * ResourceHelper. Kind 2 restores a subscription from Firestore into AppDatabase or hands the flow
 * back to SubscriptionViewModel. The remaining kinds forward a successful result or the task's
 * exception to the target object.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import app.ads.BannerAdListener;
import app.billing.InAppDetailCallback;
import callbacks.IndexedCallback;
import com.seltavik.ld.lang.activity.HomeActivity;
import com.seltavik.ld.lang.application.GlobalApplication;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import app.common.ResourceHelper;
import app.game.PurchaseSession;
import app.model.SubscriptionDetail;
import app.subscription.tasks.SubscriptionViewModel;
import app.sync.AppDatabase;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One listener class serves many call sites, so a wrong kind, target or payload pairing only shows
 * up as a ClassCastException when the task completes.
 */
public final class PurchaseTaskListener implements OnCompleteListener {
    /**
     * Selects the switch branch in onComplete; any value not listed there, including 3, takes the
     * default branch.
     */
    public final int kind;
    /**
     * Object the branch reports to or updates, such as a HomeActivity, a result list or a Context,
     * depending on kind.
     */
    public final Object target;
    /**
     * Second per-branch argument, such as a one-element long array, a Context, a PurchaseSession,
     * an email string or an Intent.
     */
    public final Object payload;

    public PurchaseTaskListener(int index, Object target, Object payload) {
        this.kind = index;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Called once the task finishes; every branch checks task.isSuccessful() before reading
     * getResult(), except the default branch, which ignores the task entirely.
     */
    @Override
    public final void onComplete(Task task) {
        int index = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (index) {
            // Payload is a one-element array so the fetched version can be written back where the
            // caller can read it.
            case 0: {
                HomeActivity home = (HomeActivity) target;
                long[] versions = (long[]) payload;
                SharedPreferences versionPreferences = HomeActivity.preferences4;

                // On failure versions[0] keeps whatever value the caller put there, and the
                // comparison below still runs with it.
                if (task.isSuccessful()) {
                    DocumentSnapshot document = (DocumentSnapshot) task.getResult();
                    versions[0] = ((Long) document.getData().get("version"));
                    System.out.println((new StringBuilder()).append("image version")
                            .append(((Long) document.getData().get("version")).longValue()).toString());
                }
                // Example: a stored version of 3 and a fetched version of 4 sets the update flag
                // and stores 4, while a fetched 3 only records the current launch time.
                if (versions[0] > HomeActivity.preferences4.getLong("current_image_version", 0L)) {
                    home.editor.putBoolean("is_image_update_available", true);
                    home.editor.putLong("current_image_version", versions[0]);
                } else {
                    home.editor.putLong("sp_date_last_lauch_audio_version", home.currentTimeMillis);
                }
                // Both paths stage edits on the same editor, so this single apply writes them
                // together before the dialog check reads them.
                home.editor.apply();
                home.showUpdateDialogIfNeeded();
                break;
            }
            // Target is the list that collects purchased product ids; document ids are appended,
            // so anything already in the list stays in it. On task failure nothing happens.
            case 1: {
                ArrayList arrayList = (ArrayList) target;
                Context context = (Context) payload;
                if (task.isSuccessful()) {
                    if (((QuerySnapshot) task.getResult()).size() > 0) {
                        for (Iterator it = ((QuerySnapshot) task.getResult()).iterator(); it.hasNext(); ) {
                            DocumentSnapshot document = (QueryDocumentSnapshot) it.next();
                            Log.d("NewSubscriptions", " list of the purchased product id :-" + document.getId());
                            arrayList.add(document.getId());
                        }
                    }
                    // An empty result means no purchases: the current activity gets its home
                    // delegate set up if it is a live BannerAdListener, and otherwise an in-app
                    // purchase check starts from the Context.
                    if (arrayList == null || arrayList.size() <= 0) {
                        GlobalApplication.getInstance();
                        // The cast throws if the current activity does not implement
                        // BannerAdListener.
                        BannerAdListener l = (BannerAdListener) GlobalApplication.currentActivity;
                        if (l != null) {
                            l.initHomeDelegate();
                        } else {
                            ResourceHelper.getInstance().checkInAppPurchases(context);
                        }
                        Log.d("NewSubscriptions", " listOfSku is empty");
                        break;
                    } else {
                        // Records that purchased items were fetched, before any benefit is
                        // granted.
                        GlobalApplication.getPrefs(context).edit().putBoolean("get_purchased_inapp_billing_client", true).apply();
                        Log.d("NewSubscriptions", " listOfSku is  not empty");
                        // This case-sensitive contains check for the global package takes
                        // priority; when it matches, none of the per-product lookups below run.
                        if (arrayList.contains("lang_Russian_com.seltavik.ld.lang.removeads")) {
                            Log.d("NewSubscriptions", " user purchased global package. call the method unLockAllBenefitAfterGlobalPurchased.");
                            ResourceHelper.markPremiumPurchased(context);
                            GlobalApplication.getInstance();
                            BannerAdListener l = (BannerAdListener) GlobalApplication.currentActivity;
                            if (l != null) {
                                l.refreshBannerAds();
                            }
                        } else {
                            Log.d("NewSubscriptions", " user purchased  not global package. call the method checkunLockAllBenefitAccordingPurchasedPackage.");
                            // One editor is shared by every InAppDetailCallback created in the
                            // loop below.
                            SharedPreferences.Editor editor = GlobalApplication.getPrefs(context).edit();
                            AppDatabase.getInstance(context);
                            // Ids of in-app products already stored locally; stored ids lack the
                            // language prefix that Firestore ids carry.
                            ArrayList productIdArrayList = AppDatabase.getInappProductIds();
                            // Always equal to i + 1 once incremented, so each callback receives
                            // the 1-based position of its product in the list.
                            int productIndex = 0;
                            for (int i = 0; i < arrayList.size(); i++) {
                                ++productIndex;

                                // Ids are matched ignoring case; an id that matches none of the
                                // four branches is skipped.
                                if (((String) arrayList.get(i)).equalsIgnoreCase("lang_Russian_com.seltavik.ld.lang.subscription_onemonth")) {
                                    Log.d("NewSubscriptions", " user purchased subscription. call the method getSubscriptionDetailsFromFirebase.");

                                    // The subscription is looked up every time, with no
                                    // local-database check.
                                    IndexedCallback callback = new IndexedCallback(productIndex, arrayList, 5);
                                    ResourceHelper.queryOneMonthSubscription(context, callback);
                                } else if (((String) arrayList.get(i)).equalsIgnoreCase("lang_Russian_com.seltavik.ld.lang.ads")) {
                                    Log.d("NewSubscriptions", " user purchased REMOVE_ADS. call the method getInAppDetailAndStoreInDb. and give benefits.");
                                    // The prefix is removed before the lookup, so a product that
                                    // is already stored is not queried again.
                                    if (productIdArrayList.contains(((String) arrayList.get(i)).replaceAll("lang_Russian_", ""))) {
                                        continue;
                                    } else {
                                        // The last constructor argument is 0, 1 or 2 depending on
                                        // which product matched.
                                        InAppDetailCallback callback = new InAppDetailCallback(editor, productIndex, arrayList, 0);
                                        ResourceHelper.queryInAppPurchase(context, (String) arrayList.get(i), callback);
                                    }
                                } else if (((String) arrayList.get(i)).equalsIgnoreCase("lang_Russian_com.seltavik.ld.lang.convert_base_language")) {
                                    Log.d("NewSubscriptions", " user purchased full BASE_CONVERTION . call the method getInAppDetailAndStoreInDb. and give benefits.");
                                    if (productIdArrayList.contains(((String) arrayList.get(i)).replaceAll("lang_Russian_", ""))) {
                                        continue;
                                    } else {
                                        InAppDetailCallback callback = new InAppDetailCallback(editor, productIndex, arrayList, 1);
                                        ResourceHelper.queryInAppPurchase(context, (String) arrayList.get(i), callback);
                                    }
                                } else if (((String) arrayList.get(i)).equalsIgnoreCase("lang_Russian_com.seltavik.ld.lang.upgrade_premium")) {
                                    Log.d("NewSubscriptions", " user purchased full FULL_PACKAGE . call the method getInAppDetailAndStoreInDb. and give benefits.");
                                    if (productIdArrayList.contains(((String) arrayList.get(i)).replaceAll("lang_Russian_", ""))) {
                                        continue;
                                    } else {
                                        InAppDetailCallback callback = new InAppDetailCallback(editor, productIndex, arrayList, 2);
                                        ResourceHelper.queryInAppPurchase(context, (String) arrayList.get(i), callback);
                                    }
                                }

                            }

                        }
                        break;

                    }
                }
                break;
            }
            // Restore flow: Firestore subscription documents are compared with the local
            // subscription table and either installed, followed by a restart, or handed back
            // through restorePurchases(null).
            case 2: {
                Context context = (Context) target;
                PurchaseSession session = (PurchaseSession) payload;
                if (task.isSuccessful()) {
                    // Holds the detail parsed from the last document that parsed without error; a
                    // document with a missing field or bad number is skipped, leaving the earlier
                    // value in place.
                    SubscriptionDetail oldSubscriptionDetail = null;

                    StringBuilder append1 = new StringBuilder().append("getSubscriptionDetailsFromFirebase: task is successful");
                    int sizee = ((QuerySnapshot) task.getResult()).getDocuments().size();
                    Log.i("NewSubscriptions", append1.append(sizee).toString());
                    if (((QuerySnapshot) task.getResult()).getDocuments().size() > 0) {
                        for (Iterator it = ((QuerySnapshot) task.getResult()).iterator(); it.hasNext(); ) {
                            QueryDocumentSnapshot next = (QueryDocumentSnapshot) it.next();
                            StringBuilder append2 = new StringBuilder().append("getSubscriptionDetailsFromFirebase: task is successful");
                            String d2 = next.getId();
                            Log.d("NewSubscriptions", append2.append(d2).toString());
                            try {
                                String s = next.getData().get("order_id").toString();
                                String purchaseToken = next.getData().get("purchase_token").toString();
                                String sku = next.getData().get("sku").toString();
                                long parseLong = Long.parseLong(next.getData().get("purchase_time").toString());
                                long parseLong2 = Long.parseLong(next.getData().get("expire_time").toString());
                                boolean autoRenew = (Boolean) next.getData().get("is_autorenew");
                                oldSubscriptionDetail = new SubscriptionDetail(s, purchaseToken, sku, parseLong, parseLong2, autoRenew);
                                Log.i("NewSubscriptions", "getSubscriptionDetailsFromFirebase: subscription detail :- sku = " + sku + ", purchaseTime = " + parseLong + ", isAutoRenewing = " + autoRenew + ", expireTime = " + parseLong2);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        AppDatabase.getInstance(context);
                        // With an empty table, any parsed detail is stored outright; if no
                        // document parsed, control falls through to the failure path below.
                        if (AppDatabase.isSubscriptionTableEmpty()) {
                            Log.i("NewSubscriptions", "getSubscriptionDetailsFromFirebaseAtTimeToRestore: subscription table is empty.");

                            if (oldSubscriptionDetail != null) {
                                // The session is started before the insert, and isSyncing is
                                // cleared afterwards.
                                session.begin();
                                AppDatabase.getInstance(context);
                                AppDatabase.insertSubscription(oldSubscriptionDetail);
                                GlobalApplication.isSyncing = false;
                                // Subscription benefits are unlocked only when the global-package
                                // subscription flag is not already set.
                                if (!GlobalApplication.getPrefs(context).getBoolean("subs_for_global_package", false))
                                    ResourceHelper.unlockAllSubBenefit(context);
                                Log.i("NewSubscriptions", "getSubscriptionDetailsFromFirebaseAtTimeToRestore: successListener");
                                // Restarting to the splash screen ends this flow, so the return
                                // skips the fallback restorePurchases call.
                                ResourceHelper.restartToSplash(context);
                                return;
                            }
                        } else {
                            Log.i("NewSubscriptions", "getSubscriptionDetailsFromFirebaseAtTimeToRestore: subscription table is not empty.");
                            AppDatabase.getInstance(context);
                            SubscriptionDetail subscriptionDetail = AppDatabase.getSubscriptionDetail();
                            // If either detail is missing the branch only logs and falls through
                            // to the fallback call.
                            if (subscriptionDetail != null && oldSubscriptionDetail != null) {
                                StringBuilder sb = new StringBuilder("getSubscriptionDetailsFromFirebaseAtTimeToRestore: subscription detail from user db is not empty.--");
                                long j = oldSubscriptionDetail.expireTime;
                                long j2 = subscriptionDetail.expireTime;
                                StringBuilder append3 = sb.append(j != j2).append("--");
                                Log.i("NewSubscriptions", append3.append(j > j2).toString());
                                // only a later expiry from Firestore replaces the stored subscription
                                if (oldSubscriptionDetail.expireTime == subscriptionDetail.expireTime || oldSubscriptionDetail.expireTime <= subscriptionDetail.expireTime) {
                                    // Example: a stored expiry of 1500 and a fetched expiry of
                                    // 1500 or 1200 keeps the stored row, while a fetched 2000
                                    // replaces it.
                                    Log.i("NewSubscriptions", "getSubscriptionDetailsFromFirebaseAtTimeToRestore: alreadyExist");

                                    ((SubscriptionViewModel) session.viewModel).restorePurchases(null);
                                    return;
                                } else {
                                    // Same install sequence as the empty-table path: begin the
                                    // session, insert, clear isSyncing, unlock benefits unless the
                                    // global flag is set, then restart.
                                    session.begin();
                                    AppDatabase.getInstance(context);
                                    AppDatabase.insertSubscription(oldSubscriptionDetail);
                                    GlobalApplication.isSyncing = false;
                                    if (!GlobalApplication.getPrefs(context).getBoolean("subs_for_global_package", false)) {
                                        ResourceHelper.unlockAllSubBenefit(context);
                                    }
                                    Log.i("NewSubscriptions", "getSubscriptionDetailsFromFirebaseAtTimeToRestore: successListener");
                                    ResourceHelper.restartToSplash(context);
                                    return;
                                }
                            } else {
                                Log.i("NewSubscriptions", "getSubscriptionDetailsFromFirebaseAtTimeToRestore: subscription detail from user db is  empty.");
                            }
                        }
                    }

                    // Reached when the query returned no documents, nothing parsed, or a stored or
                    // fetched detail was missing.
                    Log.i("NewSubscriptions", "getSubscriptionDetailsFromFirebaseAtTimeToRestore: failedListener");
                    ((SubscriptionViewModel) session.viewModel).restorePurchases(null);
                    return;
                }
                // Task failure: the view model is told to restore first, and the exception is
                // logged after that.
                Log.i("NewSubscriptions", "getSubscriptionDetailsFromFirebaseAtTimeToRestore: failedListener");
                ((SubscriptionViewModel) session.viewModel).restorePurchases(null);
                Log.i("NewSubscriptions", "getSubscriptionDetailsFromFirebase: fireStore Error getting documents: ", task.getException());
                break;
            }
            // A successful task's string result and the user id from payload are packed into an
            // m4.i_2; on failure the exception is wrapped instead. Either way the outcome goes to
            // the target's g method.
            case 4: {
                q4.c_2 source = (q4.c_2) target;
                String userId = (String) payload;

                m4.g_2 result;
                if (task.isSuccessful()) {
                    String email = (String) task.getResult();
                    result = m4.g_2.c(new m4.i_2(email, userId, null, null, null));
                } else {
                    result = m4.g_2.a(task.getException());
                }
                source.g(result);
                break;
            }
            // On success a non-empty payload email yields code 10 and an empty or null one yields
            // 9; any failure yields 7.
            case 5: {
                x4.d_2 callback = (x4.d_2) target;
                String email = (String) payload;

                l4.g_2 result;
                if (task.isSuccessful()) {
                    result = !TextUtils.isEmpty(email) ?
                            new l4.g_2(10) : new l4.g_2(9);
                } else {
                    result = new l4.g_2(7);
                }

                callback.g(m4.g_2.a(result));
                break;
            }
            // Passes the payload email on success or the task's exception on failure to the
            // target's g method.
            case 6: {
                x4.f_2 source = (x4.f_2) target;
                String email = (String) payload;

                source.g(task.isSuccessful() ? m4.g_2.c(email) : m4.g_2.a(task.getException()));
                break;
            }
            // On success the target receives the payload object through h; the task's result
            // itself is never read.
            case 7: {
                x4.h_2 source = (x4.h_2) target;
                u9.c_2 profile = (u9.c_2) payload;

                if (task.isSuccessful()) {
                    source.h(profile);
                } else {
                    source.g(m4.g_2.a(task.getException()));
                }
                break;
            }
            // On success both the payload user and the task's result, cast to u9.d_2, go to the
            // target's i method.
            case 8: {
                y4.a_2 source = (y4.a_2) target;
                l4.i_2 user = (l4.i_2) payload;

                if (task.isSuccessful()) {
                    source.i(user, (u9.d_2) task.getResult());
                } else {
                    source.g(m4.g_2.a(task.getException()));
                }
                break;
            }
            // Reached for every unlisted kind; the Intent from payload is passed to the target's a
            // method whatever the task outcome.
            default: {
                kb.g_2 dispatcher = (kb.g_2) target;
                Intent intent = (Intent) payload;
                int code = kb.g_2.f;
                dispatcher.a(intent);
            }
        }
    }
}
