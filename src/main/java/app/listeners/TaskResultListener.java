/*
 * One OnCompleteListener for Play Services tasks that branches on kind and casts target to the
 * type that branch needs. Kind 0 finishes an anonymous Firebase sign-in for a navigation activity,
 * and kind 1 copies a Firestore purchase record into slot 0 of a LangPackInfo array. Kinds 2 and 3
 * turn credential read and save outcomes into FirebaseUI Resource results, and kinds 4 and 5 hand
 * off to ShareUtils or complete a TaskHolder's source. Any other kind cancels a ScheduledFuture.
 * Each kind must be paired with a target of the matching type, or the cast throws
 * ClassCastException.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.auth.AuthResult;
import com.firebase.ui.auth.data.remote.SignInKickstarter;
import com.firebase.ui.auth.FirebaseUiException;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import callbacks.LoginCallback;
import com.firebase.ui.auth.data.model.PendingIntentRequiredException;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.viewmodel.smartlock.SmartLockHandler;
import app.sync.LangPackInfo;
import app.tasks.Constants;
import app.tasks.ShareUtils;
import app.tasks.TaskHolder;

import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Iterator;
import java.util.concurrent.ScheduledFuture;

public final class TaskResultListener implements OnCompleteListener {
    /**
     * Selects the branch in onComplete: 0 to 5 have their own handlers, and any other value treats
     * target as a ScheduledFuture.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on; its runtime type must match kind.
     */
    public final Object target;

    public TaskResultListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                ActionBarWithNavigationActivity actionBarWithNavigationActivity = (ActionBarWithNavigationActivity) this.target;
                SharedPreferences sharedPreferences = ActionBarWithNavigationActivity.prefs;
                actionBarWithNavigationActivity.getClass();
                // On success, user data is synced first; the login listener is notified here only
                // when one is set and waitForSync is false.
                if (task.isSuccessful()) {
                    System.out.println("AnonymousLogin succeeded-- Uid: " + ((AuthResult) task.getResult()).getUser().getUid());
                    actionBarWithNavigationActivity.syncFirebaseUserData();
                    LoginCallback loginCallback = actionBarWithNavigationActivity.loginListener;
                    if (loginCallback != null && !actionBarWithNavigationActivity.waitForSync) {
                        loginCallback.onLoginSuccess();
                        System.out.println("AnonymousLogin succeeded : success call without waitForSync");
                    }
                    // A pending intent stored on the activity is launched once sign-in succeeds.
                    Intent intent = actionBarWithNavigationActivity.pendingIntent;
                    if (intent != null) {
                        actionBarWithNavigationActivity.startActivity(intent);
                        return;
                    }
                    return;
                }
                // Failure only logs the exception and notifies the listener, if there is one;
                // nothing is retried and no pending intent is launched.
                System.out.println("--AnonymousLogin failed--: " + task.getException());
                LoginCallback loginCallback2 = actionBarWithNavigationActivity.loginListener;
                if (loginCallback2 != null) {
                    loginCallback2.onLoginFailure();
                    return;
                }
                return;
            case 1:
                // Target is an array whose slot 0 receives the parsed record, so the caller can
                // read it after the task completes.
                LangPackInfo[] dostate = (LangPackInfo[]) this.target;
                if (task.isSuccessful()) {
                    Log.d("InAppDetail", "getInAppDetailFromFirebaseAtMigrate: task is document size :- " + ((QuerySnapshot) task.getResult()).getDocuments().size());
                    LangPackInfo inAppDetail = null;
                    // Documents are parsed in turn and each successful parse overwrites
                    // inAppDetail, so the last document that parses is the one kept.
                    if (((QuerySnapshot) task.getResult()).getDocuments().size() > 0) {
                        Iterator it = ((QuerySnapshot) task.getResult()).iterator();
                        while (it.hasNext()) {
                            DocumentSnapshot document = (DocumentSnapshot) it.next();
                            Log.d("InAppDetail", "getInAppDetailFromFirebaseAtMigrate: task is document id :-" + document.getId());
                            try {
                                // A missing expire_time gives an empty expiry string. A missing
                                // order_id, purchase_token, sku or purchase_time throws on
                                // toString, and a missing or non-Boolean is_autorenew throws on
                                // the cast or unboxing. Either exception is caught below and that
                                // document is skipped.
                                LangPackInfo inAppDetail2 = document.getData().get("expire_time") != null ? new LangPackInfo(document.getData().get("order_id").toString(), document.getData().get("purchase_token").toString(), document.getData().get("sku").toString(), document.getData().get("purchase_time").toString(), document.getData().get("expire_time").toString(), ((Boolean) document.getData().get("is_autorenew")).booleanValue()) : new LangPackInfo(document.getData().get("order_id").toString(), document.getData().get("purchase_token").toString(), document.getData().get("sku").toString(), document.getData().get("purchase_time").toString(), "", ((Boolean) document.getData().get("is_autorenew")).booleanValue());
                                Log.d("InAppDetail", "getInAppDetailFromFirebaseAtMigrate: InAppDetail :- purchaseToken = " + inAppDetail2.langName + ", sku = " + inAppDetail2.version + ", purchaseTime = " + inAppDetail2.fileName + ", isAutoRenewing = " + inAppDetail2.enabled);
                                inAppDetail = inAppDetail2;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // If no document parsed, slot 0 keeps whatever value it already held.
                    if (inAppDetail != null) {
                        dostate[0] = inAppDetail;
                        return;
                    }
                    return;
                }
                // A failed query leaves the array untouched and is only logged.
                Log.d("InAppDetail", "getInAppDetailFromFirebaseAtMigrate:  fireStore Error getting documents: ", task.getException());
                Log.d("InAppDetail", "getInAppDetailFromFirebaseAtMigrate: subscriptionTable is empty. subscription msg :-Get complete app unlock and ads free for one month.");
                return;
            case 2:
                SignInKickstarter credentialViewModel = (SignInKickstarter) this.target;
                credentialViewModel.getClass();
                // getResult(ApiException.class) rethrows a task failure as ApiException, so
                // failures land in the catch blocks below.
                try {
                    credentialViewModel.handleCredential(((CredentialRequestResponse) ((Task<?>) task).getResult(ApiException.class)).getCredential());
                    return;
                } catch (ResolvableApiException e2) {
                    // Only status code 6 is passed up as a pending intent with request code 101; a
                    // resolvable failure with any other status falls through.
                    if (e2.getStatusCode() == 6) {
                        credentialViewModel.setResult(Resource.forFailure(new PendingIntentRequiredException(e2.getResolution(), 101)));
                        return;
                    }
                } catch (ApiException unused) {
                }
                // Reached after any other ApiException, so the user is sent on to choose a sign-in
                // method.
                credentialViewModel.startAuthMethodChoice();
                return;
            case 3:
                SmartLockHandler smartLockViewModel = (SmartLockHandler) this.target;
                smartLockViewModel.getClass();
                Resource result;
                // Success wraps the handler's stored response; failure is split by whether Play
                // Services supplies a resolution.
                if (task.isSuccessful()) {
                    result = Resource.forSuccess(smartLockViewModel.getResponse());
                } else {
                    FirebaseUiException error;
                    if (task.getException() instanceof ResolvableApiException) {
                        ApiException exception = (ResolvableApiException) task.getException();
                        // The resolution is wrapped with request code 100, which differs from the
                        // 101 used in kind 2.
                        error = new PendingIntentRequiredException(exception.getStatus().getResolution(), 100);
                    } else {
                        Log.w("SmartLockHandler", "Non-resolvable exception: " + task.getException());
                        // Any other failure becomes a FirebaseUiException with code 0 that keeps
                        // the original exception as its cause.
                        error = new FirebaseUiException(0, "Error when saving credential.", task.getException());
                    }
                    result = Resource.forFailure(error);
                }
                // Exactly one result is set on each path, success or failure.
                smartLockViewModel.setResult(result);
                return;
            case 4:
                // The task's outcome is not inspected; the target intent goes straight to
                // ShareUtils.
                ShareUtils.completeIntent((Intent) this.target);
                return;
            case 5:
                TaskHolder taskHolder = (TaskHolder) this.target;
                int i = Constants.code;
                // trySetResult does nothing if the source is already complete, so a repeat call
                // does not throw; the finished task's own result is not passed on.
                taskHolder.taskSource.trySetResult(null);
                return;
            default:
                ((ScheduledFuture) this.target).cancel(false);
                return;
        }
    }
}
