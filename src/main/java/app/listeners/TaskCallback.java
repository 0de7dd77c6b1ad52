/*
 * Serves as one callback object for login, billing, upload and account-deletion work. The kind
 * code selects the branch only in setProgress, onSuccess and onFailure; the other callbacks cast
 * owner and payload to fixed types. Billing results are reduced to a single job that is run on the
 * owner activity's UI thread. Login success starts a background migration of guest data, and login
 * errors restore the form and set a password error. Account deletion chains through kind 3, whose
 * owner is another TaskCallback, down to the settings screen.
 */
package app.listeners;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.core.app.JobIntentService;

import com.android.billingclient.api.Purchase;
import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;
import com.seltavik.ld.lang.activity.ContributeDialog;
import com.seltavik.ld.lang.activity.EditWordDialog;
import com.seltavik.ld.lang.activity.SettingsActivity;
import com.seltavik.ld.lang.activity.SingleLanguageBePro;
import com.seltavik.ld.lang.service.MigrateAnonymousUserDataToPrimary;

import app.account.AccountDeleter;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthWeakPasswordException;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.BillingResult;
import app.billing.ProductListener;
import app.callbacks.CompletionListener;
import callbacks.ErrorListener;
import callbacks.ProgressListener;
import app.common.ResourceHelper;
import app.gesture.CallbackRouter;
import app.callbacks.AckCallback;
import app.tasks.DismissTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback shared by several screens; {@code kind} selects which behaviour runs.
 */
public final class TaskCallback implements ProgressListener, CompletionListener, ErrorListener, ProductListener, PurchasesUpdatedListener, app.callback.ProgressListener {
    /**
     * Read only by setProgress, onSuccess and onFailure; the other callback methods ignore it.
     */
    public final int kind;
    /**
     * Host of the callback; its type depends on kind and on the method called, and for kind 3 it
     * is another TaskCallback.
     */
    public final Object owner;
    /**
     * Extra object for the branch: a progress dialog, a downstream product listener, a user id or
     * a target SKU.
     */
    public final Object payload;

    public TaskCallback(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void startMigration() {
        LoginClickListener host = (LoginClickListener) owner;
        String userId = (String) payload;
        // The intent names the migration service, and a new AckCallback with code 14 wraps this
        // callback for the service to use.
        Intent intent = new Intent(host.activity, MigrateAnonymousUserDataToPrimary.class);
        ActionBarWithNavigationActivity context = host.activity;
        String anonymousUserId = userId;
        String firebaseUserId = ResourceHelper.getFirebaseUserId();
        boolean pendingLogin = host.activity.pendingLogin;
        AckCallback ackCallback = new AckCallback(this, 14);
        // Job id 10089 identifies the work. The service's inputs are handed over through the
        // static fields below, not as intent extras.
        JobIntentService.enqueueWork(context, MigrateAnonymousUserDataToPrimary.class, 10089, intent);
        MigrateAnonymousUserDataToPrimary.instance = ackCallback;
        MigrateAnonymousUserDataToPrimary.oldUserId = anonymousUserId;
        MigrateAnonymousUserDataToPrimary.newUserId = firebaseUserId;
        MigrateAnonymousUserDataToPrimary.shouldMigrate = pendingLogin;
        MigrateAnonymousUserDataToPrimary.appContext = context;
        // The login dialog is dismissed once the work is queued.
        host.dialog.dismiss();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        Runnable job;
        Activity host;
        // Response code 0 is the billing library's OK code; any other code schedules refresh
        // variant 2.
        if (billingResult.getResponseCode() == 0) {
            // An OK result with a null or empty purchase list schedules refresh variant 1.
            if (list == null || list.size() <= 0) {
                System.out.println("ArrayStore purchased listOfPurchased is null :- " + ((SingleLanguageBePro) owner).purchaseInProgress);
                host = (Activity) owner;
                job = new LanguageRefreshTask(this, 1);
            } else {
                ((SingleLanguageBePro) owner).purchaseInProgress = false;
                Purchase matchedPurchase = null;
                for (Object element : list) {
                    Purchase p = (Purchase) element;
                    ArrayList<String> skus = (ArrayList<String>) p.getSkus();
                    System.out.println("ArrayStore purchased list size of sku :- " + skus.size());
                    if (skus.size() > 0) {
                        for (int j = 0; j < skus.size(); j++) {
                            if (skus.get(j).equals(payload)) {
                                ((SingleLanguageBePro) owner).purchaseInProgress = true;
                                System.out.println("ArrayStore purchased isIdPurchased is purchased :- " + ((SingleLanguageBePro) owner).purchaseInProgress);
                                matchedPurchase = p;
                            }
                        }
                    }
                }
                // No matching SKU means the wanted product was not bought, so refresh variant 0
                // runs instead of a restore.
                if (!((SingleLanguageBePro) owner).purchaseInProgress) {
                    System.out.println("ArrayStore purchased isIdPurchased is not purchased :- " + ((SingleLanguageBePro) owner).purchaseInProgress);
                    host = (Activity) owner;
                    job = new LanguageRefreshTask(this, 0);
                } else {
                    System.out.println("ArrayStore purchased isIdPurchased is  purchased call to restore :- " + ((SingleLanguageBePro) owner).purchaseInProgress);
                    host = (Activity) owner;
                    final Purchase finalMatched = matchedPurchase;
                    final String targetSku = (String) payload;
                    job = new PurchaseRestoreTask(this, finalMatched, targetSku);
                }
            }
        } else {
            System.out.println("purchased get result is null :- " + ((SingleLanguageBePro) owner).purchaseInProgress);
            host = (Activity) owner;
            job = new LanguageRefreshTask(this, 2);
        }
        // Every branch sets both host and job, so exactly one job is posted to the owner
        // activity's UI thread.
        host.runOnUiThread(job);
    }

    @Override
    public void setProgress(int percent) {
        // Both branches do the same thing: a value of 40 sets the dialog message to "Uploading
        // 40%".
        switch (kind) {
            case 1: {
                ProgressDialog dlg = (ProgressDialog) payload;
                dlg.setMessage("Uploading " + percent + "%");
                break;
            }
            default: {
                ProgressDialog dlg = (ProgressDialog) payload;
                dlg.setMessage("Uploading " + percent + "%");
                break;
            }
        }
    }

    @Override
    public void onProductsLoaded(BillingResult billingResult, ArrayList list) {
        // Product results are passed unchanged to the listener held in payload.
        ProductListener downstream = (ProductListener) payload;
        downstream.onProductsLoaded(billingResult, list);
    }

    @Override
    public void onError(Exception exception) {
        // Generic errors get the same handling as password errors.
        onPasswordError(exception);
    }

    @Override
    public void onPasswordError(Exception exception) {
        LoginClickListener dialog = (LoginClickListener) owner;
        // The buttons are shown again and the progress bar hidden before the error type is
        // checked.
        dialog.loginButton.setVisibility(View.VISIBLE);
        dialog.secondaryButton.setVisibility(View.VISIBLE);
        dialog.progressBar.setVisibility(View.GONE);

        try {
            // The exception is rethrown so the catch clauses can branch on its type. The
            // weak-password clause must come first because that class extends
            // FirebaseAuthInvalidCredentialsException, so placed later it would never be reached.
            throw exception;
        } catch (FirebaseAuthWeakPasswordException e) {
            e.printStackTrace();
            dialog.passwordInput.setError(ActionBarWithNavigationActivity.labels2.get("lblPasswordNotStrong"));
        } catch (FirebaseAuthInvalidCredentialsException e) {
            e.printStackTrace();
            dialog.passwordInput.setError(ActionBarWithNavigationActivity.labels2.get("lblPasswordIncorrect"));
        } catch (Exception e) {
            e.printStackTrace();
            dialog.passwordInput.setError(ActionBarWithNavigationActivity.labels2.get("lblPasswordIncorrect"));
        }
    }

    @Override
    public void onSuccess() {
        switch (kind) {
            case 0: {
                // the email sign-in of a guest succeeded (TaskCompleteListener): move the guest's data
                startMigration();
                break;
            }
            case 1: {
                ContributeDialog dialog = (ContributeDialog) owner;
                ProgressDialog progress = (ProgressDialog) payload;
                // The progress dialog stays open while contributeCounter is true.
                if (!dialog.contributeCounter) {
                    progress.dismiss();
                }
                break;
            }
            case 2: {
                EditWordDialog dialog = (EditWordDialog) owner;
                ProgressDialog progress = (ProgressDialog) payload;
                // The same rule as kind 1, keyed on contributeCounterUpdated.
                if (!dialog.contributeCounterUpdated) {
                    progress.dismiss();
                }
                break;
            }
            case 3: {
                // Two hops: this callback's owner is another TaskCallback, whose own owner is the
                // settings activity that signs out.
                TaskCallback route = (TaskCallback) owner;
                ProgressDialog dlg = (ProgressDialog) payload;
                System.out.println("User Delete Success on deleteUserFromAuth ");
                dlg.dismiss();
                SettingsActivity host = (SettingsActivity) route.owner;
                host.signOutFirebase();
                break;
            }
            default: {
                SettingsActivity host = (SettingsActivity) owner;
                ProgressDialog dlg = (ProgressDialog) payload;
                // The deletion is recorded in preferences first. A DismissTask is then posted 50
                // ms later on the current thread's looper, and the dialog is also dismissed at
                // once.
                host.preferencesEditor.putBoolean("sp_user_account_deleted", true).apply();
                Handler handler = new Handler();
                handler.postDelayed(new DismissTask(9, this, dlg), 50L);
                dlg.dismiss();
                break;
            }
        }
    }

    @Override
    public void onFailure(Exception exception) {
        switch (kind) {
            case 1: {
                ContributeDialog dialog = (ContributeDialog) owner;
                ProgressDialog progress = (ProgressDialog) payload;
                if (!dialog.contributeCounter) {
                    progress.dismiss();
                }
                // Failure always shows this fixed English toast, whether or not the progress
                // dialog was dismissed.
                ResourceHelper.showLongToast(dialog, "Upload failed, please try again");
                break;
            }
            case 2: {
                EditWordDialog dialog = (EditWordDialog) owner;
                ProgressDialog progress = (ProgressDialog) payload;
                if (!dialog.contributeCounterUpdated) {
                    progress.dismiss();
                }
                ResourceHelper.showLongToast(dialog, "Upload failed, please try again");
                break;
            }
            case 3: {
                System.out.println("User Delete fail on deleteUserFromAuth " + exception);
                // Deleting from authentication failed, so AccountDeleter.start is called again
                // with true and a router using code 22.
                AccountDeleter.start(true, new CallbackRouter(this, 22));
                break;
            }
            default: {
                SettingsActivity host = (SettingsActivity) owner;
                ProgressDialog dlg = (ProgressDialog) payload;
                System.out.println("User Delete fail on updateUserAccountDeleteStatus" + exception);
                // The toast text is the msgError label of the settings activity.
                ResourceHelper.showFontToast(host, (String) host.labels9.get("msgError"));
                dlg.dismiss();
                break;
            }
        }
    }
}
