/*
 * Routes one Task completion to one of six handlers, chosen by the kind given at construction. The
 * three untyped fields carry that handler's inputs. Kind 0 turns a list of purchased SKUs into
 * restored benefits: it drops SKUs already known to the local database and sends the rest to
 * subscription or in-app lookups. Kinds 1 and 2 forward success or failure to callbacks, kind 3
 * builds request metadata from an auth token task and an App Check token task, and kind 4 starts a
 * call with client headers. Any other kind runs a Continuation and completes a
 * TaskCompletionSource, so every caller must pass payload objects whose types match the kind it
 * picks.
 */
package app.billing;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.callback.DetailsCallback;
import app.common.ResourceHelper;
import app.game.MediaCompletionListener;
import app.listeners.PurchaseTaskListener;
import app.subscription.tasks.SubscriptionViewModel;
import app.sync.AppDatabase;

import com.seltavik.ld.lang.application.GlobalApplication;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import ea.e1_2;

import java.util.ArrayList;
import java.util.Iterator;

import pc.b1_2;
import pc.g1_2;
import pc.u1_2;

/** Completion listener shared by several call sites; {@code kind} selects the handler. */
public final class CompletionDispatcher implements OnCompleteListener {

    /**
     * Picks the branch in onComplete: values 0 to 4 have their own cases, and every other value
     * falls to the default Continuation branch.
     */
    public final int kind;
    /**
     * The payload slots mean different things per kind; for kind 0, first is the SKU list the
     * task's entries are appended to, second the Context and third the MediaCompletionListener.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public CompletionDispatcher(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onComplete(Task task) {
        // Each case ends in its own return on every path, so no case falls through into the next.
        switch (kind) {
            case 0:
                // Restores purchases from the SKUs stored in Firestore
                final ArrayList purchasedSkus = (ArrayList) this.first;
                Context context = (Context) this.second;
                MediaCompletionListener restorePurchaseListener = (MediaCompletionListener) this.third;
                String tag = "NewSubscriptions";
                // A failed lookup ends the restore at once with restorePurchases(null), the same
                // outcome as finding no SKUs.
                if (!task.isSuccessful()) {
                    ((SubscriptionViewModel) restorePurchaseListener.viewModel).restorePurchases(null);
                    Log.d(tag, " task not successfull.");
                    return;
                }
                // Each entry's d() value is logged and appended to the caller-supplied list, so
                // anything already in that list is kept alongside the new entries.
                if (((ra.y_2) task.getResult()).size() > 0) {
                    Iterator it = ((ra.y_2) task.getResult()).iterator();
                    while (it.hasNext()) {
                        ra.h_2 documentSnapshot = (ra.h_2) it.next();
                        Log.d(tag, " list of the purchased product id :-" + documentSnapshot.d());
                        purchasedSkus.add(documentSnapshot.d());
                    }
                }
                if (purchasedSkus == null || purchasedSkus.size() <= 0) {
                    ((SubscriptionViewModel) restorePurchaseListener.viewModel).restorePurchases(null);
                    Log.d(tag, " listOfSku is empty");
                    return;
                }
                // The flag is written as soon as at least one SKU exists and before any branch
                // below, so it is set even when later lookups run asynchronously or find nothing.
                GlobalApplication.getPrefs(context).edit().putBoolean("get_purchased_inapp_billing_client", true).apply();
                Log.d(tag, " listOfSku is  not empty");
                // The global package wins over every other SKU: premium is marked, the listener is
                // told the restore is done and the app restarts at the splash screen, leaving the
                // remaining SKUs unprocessed.
                if (purchasedSkus.contains("lang_Russian_com.seltavik.ld.lang.removeads")) {
                    Log.d(tag, " user purchased global package. call the method unLockAllBenefitAfterGlobalPurchased.");
                    ResourceHelper.markPremiumPurchased(context);
                    restorePurchaseListener.onRestoreComplete();
                    ResourceHelper.restartToSplash(context);
                    return;
                }
                Log.d(tag, " user purchased  not global package. call the method checkunLockAllBenefitAccordingPurchasedPackage.");
                SharedPreferences.Editor edit = GlobalApplication.getPrefs(context).edit();
                AppDatabase.getInstance(context);
                ArrayList<String> inappProductIds = AppDatabase.getInappProductIds();
                // SKUs already stored locally need no further handling
                ArrayList storedSkus = new ArrayList();
                // Matching compares against the local ids with the lang_Russian_ prefix stripped;
                // for example lang_Russian_com.seltavik.ld.lang.ads matches a local
                // com.seltavik.ld.lang.ads.
                for (int i = 0; i < purchasedSkus.size(); i++) {
                    if (inappProductIds.contains(((String) purchasedSkus.get(i)).replaceAll("lang_Russian_", ""))) {
                        storedSkus.add((String) purchasedSkus.get(i));
                    }
                }
                // Removal runs as a second pass because removing inside the index loop above would
                // shift later elements and skip one; a SKU listed twice is collected twice, so
                // both copies go.
                for (int j = 0; j < storedSkus.size(); j++) {
                    purchasedSkus.remove(storedSkus.get(j));
                }
                // A lone leftover one-month subscription goes to a Firestore chain built from
                // user_detail, the signed-in user's uid, inapp_details, Russian/app_name and the
                // SKU/sku, whose result PurchaseTaskListener kind 2 handles; with no signed-in
                // user nothing further is called.
                if (purchasedSkus.size() == 1 && purchasedSkus.contains("lang_Russian_com.seltavik.ld.lang.subscription_onemonth")) {
                    FirebaseFirestore firestore = FirebaseFirestore.d();
                    if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                        firestore.b("user_detail").d(FirebaseAuth.getInstance().getCurrentUser().getUid()).a("inapp_details").c("Russian", "app_name").c("com.seltavik.ld.lang.subscription_onemonth", "sku").a().addOnCompleteListener(new PurchaseTaskListener(2, context, restorePurchaseListener));
                        return;
                    }
                    return;
                } else if (purchasedSkus.size() == 0) {
                    ((SubscriptionViewModel) restorePurchaseListener.viewModel).restorePurchases(null);
                    return;
                } else {
                    // Any other mix, including a single non-subscription SKU, reports completion
                    // first and then starts per-SKU lookups that finish later.
                    restorePurchaseListener.onRestoreComplete();
                    for (int index = 0; index < purchasedSkus.size(); index++) {
                        // Callbacks receive a 1-based position, so the SKU at index 0 is passed as
                        // 1.
                        int position = index + 1;
                        if (((String) purchasedSkus.get(index)).equalsIgnoreCase("lang_Russian_com.seltavik.ld.lang.subscription_onemonth")) {
                            Log.d(tag, " user purchased subscription. call the method getSubscriptionDetailsFromFirebase.");
                            ResourceHelper.fetchSubscriptionDetails(context, new DetailsCallback(position, context, purchasedSkus));
                        } else if (((String) purchasedSkus.get(index)).equalsIgnoreCase("lang_Russian_com.seltavik.ld.lang.ads")) {
                            Log.d(tag, " user purchased REMOVE_ADS. call the method getInAppDetailAndStoreInDb. and give benefits.");
                            if (!inappProductIds.contains(((String) purchasedSkus.get(index)).replaceAll("lang_Russian_", ""))) {
                                // PurchaseFlagSaver's last argument selects the product: 0 for
                                // ads, 1 for base language conversion, 2 for premium upgrade; SKUs
                                // matching none of the four names are skipped.
                                ResourceHelper.queryInAppPurchase(context, (String) purchasedSkus.get(index), new PurchaseFlagSaver(edit, position, purchasedSkus, context, 0));
                            }
                        } else if (((String) purchasedSkus.get(index)).equalsIgnoreCase("lang_Russian_com.seltavik.ld.lang.convert_base_language")) {
                            Log.d(tag, " user purchased full BASE_CONVERTION . call the method getInAppDetailAndStoreInDb. and give benefits.");
                            if (!inappProductIds.contains(((String) purchasedSkus.get(index)).replaceAll("lang_Russian_", ""))) {
                                ResourceHelper.queryInAppPurchase(context, (String) purchasedSkus.get(index), new PurchaseFlagSaver(edit, position, purchasedSkus, context, 1));
                            }
                        } else if (((String) purchasedSkus.get(index)).equalsIgnoreCase("lang_Russian_com.seltavik.ld.lang.upgrade_premium")) {
                            Log.d(tag, " user purchased full FULL_PACKAGE . call the method getInAppDetailAndStoreInDb. and give benefits.");
                            if (!inappProductIds.contains(((String) purchasedSkus.get(index)).replaceAll("lang_Russian_", ""))) {
                                ResourceHelper.queryInAppPurchase(context, (String) purchasedSkus.get(index), new PurchaseFlagSaver(edit, position, purchasedSkus, context, 2));
                            }
                        }
                    }
                    return;
                }
            // Both outcomes reach the same g call on first: success wraps the task's string
            // result, second and the Credential's b and c fields via m4.g_2.c, while failure wraps
            // the exception via m4.g_2.a.
            case 1:
                ((q4.c_2) this.first).g(task.isSuccessful() ? m4.g_2.c(new m4.i_2((String) task.getResult(), (String) this.second, null, ((Credential) this.third).b, ((Credential) this.third).c)) : m4.g_2.a(task.getException()));
                return;
            case 2:
                x4.d_2 providerCallback = (x4.d_2) this.first;
                Application application = providerCallback.c();
                // Runs with the callback's application before the result is checked, so it happens
                // on success and failure alike.
                t4.b_2.a(application);
                if (task.isSuccessful()) {
                    providerCallback.h((u9.c_2) this.third);
                    return;
                } else {
                    providerCallback.g(m4.g_2.a(task.getException()));
                    return;
                }
            case 3:
                // Builds call headers from the auth and App Check tokens
                Task authTask = (Task) this.first;
                u8.b_2 tokenCallback = (u8.b_2) this.second;
                Task appCheckTask = (Task) this.third;
                b1_2 key = za.m_2.x;
                g1_2 metadata = new g1_2();
                String logTag = "FirestoreCallCredentials";
                // The auth token is handled first; an unexpected auth failure reports through d
                // and returns before the App Check task is read.
                if (authTask.isSuccessful()) {
                    String authToken = (String) authTask.getResult();
                    e1_2.d(1, logTag, "Successfully fetched auth token.");
                    if (authToken != null) {
                        // The header value is the token after Bearer and a space, so token abc
                        // gives Bearer abc; a null token leaves the header out.
                        metadata.f(key, "Bearer " + authToken);
                    }
                } else {
                    Exception exception = authTask.getException();
                    // These two exception types are tolerated, and the call continues without an
                    // auth header, as the log messages state.
                    if (exception instanceof m9.c_2) {
                        e1_2.d(1, logTag, "Firebase Auth API not available, not using authentication.");
                    } else if (exception instanceof ib.a_2) {
                        e1_2.d(1, logTag, "No user signed in, not using authentication.");
                    } else {
                        e1_2.d(2, logTag, "Failed to get auth token: %s.", exception);
                        tokenCallback.d(u1_2.j.f(exception));
                        return;
                    }
                }
                if (appCheckTask.isSuccessful()) {
                    String appCheckToken = (String) appCheckTask.getResult();
                    // A null or empty App Check token adds no header, but the metadata is still
                    // delivered through b.
                    if (appCheckToken != null && !appCheckToken.isEmpty()) {
                        e1_2.d(1, logTag, "Successfully fetched AppCheck token.");
                        metadata.f(za.m_2.y, appCheckToken);
                    }
                    tokenCallback.b(metadata);
                    return;
                }
                Exception appCheckException = appCheckTask.getException();
                // An unavailable App Check API is tolerated like a missing token; any other App
                // Check failure reports through d instead of b.
                if (appCheckException instanceof m9.c_2) {
                    e1_2.d(1, logTag, "Firebase AppCheck API not available.");
                    tokenCallback.b(metadata);
                    return;
                }
                e1_2.d(2, logTag, "Failed to get AppCheck token: %s.", appCheckException);
                tokenCallback.d(u1_2.j.f(appCheckException));
                return;
            case 4:
                // Starts the call once the channel is ready, adding client headers
                za.p_2 firestoreClient = (za.p_2) this.first;
                pc.g_2[] calls = (pc.g_2[]) this.second;
                za.b_2 channelHolder = (za.b_2) this.third;
                b1_2 clientKey = za.p_2.g;
                // The result is stored in calls[0] before channelCallback is built, so the array
                // handed to that callback already holds this call.
                pc.g_2 call = calls[0] = (pc.g_2) task.getResult();
                za.n_2 channelCallback = new za.n_2(firestoreClient, channelHolder, calls);
                g1_2 headers = new g1_2();
                // With za.p_2.j equal to X, this header value becomes X fire/24.7.1 grpc/.
                headers.f(clientKey, String.format("%s fire/%s grpc/", za.p_2.j, "24.7.1"));
                headers.f(za.p_2.h, firestoreClient.e);
                headers.f(za.p_2.i, firestoreClient.e);
                za.r_2 lazyProvider = firestoreClient.f;
                // Heartbeat, user-agent and application-id headers are added only when the
                // provider pair exists and both providers return non-null; a heartbeat code of 0
                // and an empty application id are left out.
                if (lazyProvider != null) {
                    za.l_2 providerPair = (za.l_2) lazyProvider;
                    db.c_2 heartBeatProvider = providerPair.a;
                    if (heartBeatProvider.get() != null) {
                        db.c_2 userAgentProvider = providerPair.b;
                        if (userAgentProvider.get() != null) {
                            int heartBeatCode = f0.h_2.e(((bb.d_2) heartBeatProvider.get()).a());
                            if (heartBeatCode != 0) {
                                headers.f(za.l_2.d, Integer.toString(heartBeatCode));
                            }
                            headers.f(za.l_2.e, ((ac.b_2) userAgentProvider.get()).a());
                            m9.k_2 options = providerPair.c;
                            if (options != null) {
                                String applicationId = options.b;
                                if (applicationId.length() != 0) {
                                    headers.f(za.l_2.f, applicationId);
                                }
                            }
                        }
                    }
                }
                // Headers are complete before call.e receives them; afterwards a task is handed to
                // channelHolder.b and c(1) is invoked on the stored call.
                call.e(channelCallback, headers);
                ((zc.c_2) channelHolder.b).h(new androidx.activity.b_2(channelHolder, 26));
                calls[0].c(1);
                return;
            default:
                // The continuation runs on first, not on the task parameter, and its outcome is
                // forwarded to the TaskCompletionSource.
                com.google.firebase.storage.l_2 storageTask = (com.google.firebase.storage.l_2) this.first;
                Continuation continuation = (Continuation) this.second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.third;
                Object result;
                try {
                    result = continuation.then(storageTask);
                } catch (RuntimeExecutionException e) {
                    // A RuntimeExecutionException is unwrapped to its cause when that cause is an
                    // Exception, so listeners on the source see the underlying failure.
                    Exception failure = e;
                    if (failure.getCause() instanceof Exception) {
                        failure = (Exception) failure.getCause();
                    }
                    taskCompletionSource.setException(failure);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
                // The continuation may already have completed the source, and setting a result on
                // a completed TaskCompletionSource throws, hence the check.
                if (!taskCompletionSource.getTask().isComplete()) {
                    taskCompletionSource.setResult(result);
                }
                return;
        }
    }
}
