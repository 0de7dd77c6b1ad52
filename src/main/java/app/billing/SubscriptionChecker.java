/*
 * Reacts to the outcome of a subscription fetch. On success it reads the stored subscription
 * detail and unlocks benefits, resets state, or shows the purchase dialog depending on how near
 * expiry is. On failure, if the global package flag is set, it resets subscription state and
 * replaces the shared ResourceHelper.subsDialog with a fresh non-cancelable purchase dialog. Both
 * paths clear GlobalApplication.isSyncing. Package manager lookups and measurement logging are
 * also wrapped around the same context.
 */
package app.billing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;

import app.common.ResourceHelper;

import java.util.HashMap;

import measurement.MeasurementLogger;
import measurement.MeasurementScion;

import app.model.SubscriptionDetail;

import platform.ParcelHelper;

import purchase.ErrorListener;

import app.sync.AppDatabase;

import app.ui.DrawableUtils;

public final class SubscriptionChecker implements ErrorListener {
    /**
     * Used for preferences, the database and the package manager; onFailure also casts it to
     * Activity, so it must be one there.
     */
    public final Context context;

    public SubscriptionChecker(Context context) {
        DrawableUtils.checkNotNull(context);
        this.context = context;
    }

    /**
     * Takes the flags first and the package name second, the reverse of PackageManager's order;
     * throws if the package is not installed.
     */
    public final ApplicationInfo queryApplicationInfo(int i, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, i);
    }

    @Override
    public final void grantPurchase() {
        Log.i("NewSubscriptions", "subscription data get from firebase and call lockOrUnlockSubBenefitFirestore. ");
        Context context = this.context;
        // Called with the context before the static getSubscriptionDetail read; its return value
        // is not used.
        AppDatabase.getInstance(context);
        SubscriptionDetail detail = AppDatabase.getSubscriptionDetail();
        // With no stored detail nothing is unlocked or shown, and only the syncing flag is
        // cleared.
        if (detail != null) {
            try {
                long expireTime = detail.expireTime;
                Log.i("NewSubscriptions",
                        "lockOrUnlockSubBenefitFirestore subscrption table is not empty " + detail.subscriptionId + "ExpireTime :- " + expireTime);
                long currentTimeMillis = System.currentTimeMillis();
                // one day before the subscription expires
                long reminderTime = expireTime - 86400000L;
                // Example: expireTime 1,000,000,000 and now 999,950,000 give reminderTime
                // 913,600,000; now is at least the reminder but below expiry, so the not-expired
                // branch runs, which unlocks and may show the reminder.
                if (currentTimeMillis >= reminderTime) {
                    if (currentTimeMillis >= expireTime) {
                        Log.i("NewSubscriptions", " subscription expire");
                        // Once the expire flag is true, expiry does nothing here; otherwise it
                        // resets state, saves the detail and then shows the dialog, in that order.
                        if (!GlobalApplication.getPrefs(context).getBoolean("show_sub_purchase_dialog_expire", false)) {
                            ResourceHelper.resetSubscriptionAndBaseLanguage(context);
                            ResourceHelper.saveSubscriptionToFirestore(detail);
                            ResourceHelper.showSubPurchaseDialog(true, context, detail);
                        }
                    } else {
                        Log.i("NewSubscriptions", "subscription not expire");
                        if (!GlobalApplication.getPrefs(context).getBoolean("subs_for_global_package", false)) {
                            ResourceHelper.unlockAllSubBenefit(context);
                        }
                        // Both time conditions already hold inside this branch, so only the
                        // first-time preference decides whether the reminder dialog shows.
                        if (currentTimeMillis >= reminderTime && currentTimeMillis < expireTime
                                && !GlobalApplication.getPrefs(context).getBoolean("show_sub_purchase_dialog_first_time", false)) {
                            ResourceHelper.showSubPurchaseDialog(true, context, detail);
                        }
                    }
                } else if (!GlobalApplication.getPrefs(context).getBoolean("subs_for_global_package", false)) {
                    ResourceHelper.unlockAllSubBenefit(context);
                }
            } catch (Exception e) {
                // Any failure is rethrown unchecked with its text and a method label, and the
                // isSyncing reset below is skipped.
                throw new RuntimeException(e + " to lockOrUnlockSubBenefitFirestore");
            }
        }
        // Reached with or without a stored detail, as long as nothing above threw.
        GlobalApplication.isSyncing = false;
        GlobalApplication.isSyncing = false;
    }

    @Override
    public final void onFailure(Exception exception) {
        Context context = this.context;
        // Only with the global package flag set does a failure lock benefits and show the dialog;
        // otherwise it just logs.
        if (GlobalApplication.getPrefs(context).getBoolean("subs_for_global_package", false)) {
            Log.i("NewSubscriptions", "subscription data get from firebase and call lockAllSubBenefit. ");
            ResourceHelper.resetSubscriptionAndBaseLanguage(context);
            Activity activity = (Activity) context;
            HashMap map = ActionBarHomeActivity.loadSettingsMap();
            Dialog dialog = ResourceHelper.subsDialog;
            // A showing dialog is dismissed only while the activity is alive; in every case the
            // finally or else sets subsDialog to null before it is replaced.
            if (dialog != null && dialog.isShowing()) {
                if (!activity.isFinishing()) {
                    try {
                        ResourceHelper.subsDialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        ResourceHelper.subsDialog = null;
                        System.out.println("NewSubscriptions activity is finishing dialog not dismiss IllegalArgumentException " + e);
                    } catch (Exception e) {
                        ResourceHelper.subsDialog = null;
                        System.out.println("NewSubscriptions activity is finishing dialog not dismiss Exception " + e);
                    } finally {
                        ResourceHelper.subsDialog = null;
                    }
                } else {
                    ResourceHelper.subsDialog = null;
                    System.out.println("NewSubscriptions activity is finishing dialog not dismiss.");
                }
            }
            ResourceHelper.subsDialog = new Dialog(new ContextThemeWrapper(context, R.style.MyCustomDialogThemeWithParentWidth));
            ResourceHelper.subsDialog.setContentView(R.layout.subs_alert_dialog_layout);
            // Not cancelable, so only the purchase or cancel button closes it; its texts come from
            // the settings map keys.
            ResourceHelper.subsDialog.setCancelable(false);
            TextView messageView = (TextView) ResourceHelper.subsDialog.findViewById(R.id.txt_subs_alert_msg);
            TextView purchaseButton = (TextView) ResourceHelper.subsDialog.findViewById(R.id.txt_purchase_btn);
            TextView cancelButton = (TextView) ResourceHelper.subsDialog.findViewById(R.id.txt_cancel_btn);
            messageView.setText((CharSequence) map.get("lblPurchaseMsg"));
            purchaseButton.setText((CharSequence) map.get("lblPurchaseAlert"));
            cancelButton.setText((CharSequence) map.get("lblCancelAlert"));
            cancelButton.setOnClickListener(new SplashRedirectClickListener(context));
            purchaseButton.setOnClickListener(new SubscriptionPageClickListener(activity, context));
            if (!activity.isFinishing()) {
                if (ResourceHelper.subsDialog.isShowing()) {
                    System.out.println("NewSubscriptions activity dialog is showing ,then is finishing dialog again call to show.");
                    ResourceHelper.subsDialog.dismiss();
                }
                System.out.println("NewSubscriptions activity dialog is  call to show.");
                ResourceHelper.subsDialog.show();
                // Cleared right after showing; when the activity is finishing, the assignment at
                // the end still clears it.
                GlobalApplication.isSyncing = false;
            } else {
                System.out.println("NewSubscriptions activity is finishing dialog not show.");
            }
            System.out.println("call Dialog dialog.show from showDialogSubPurchaseWithoutInterrupt.");
        } else {
            Log.i("NewSubscriptions", "subscription data get from firebase and already lockAllSubBenefit. ");
        }
        GlobalApplication.isSyncing = false;
    }

    /**
     * Looks up the application info with flags 0 and then asks the package manager for its label;
     * throws if the package is not installed.
     */
    public final CharSequence getApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
        Context context = this.context;
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    /**
     * Takes the flags first and the package name second; throws if the package is not installed.
     */
    public final PackageInfo getPackageInfo(int i, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, i);
    }

    /**
     * Outside an IPC call Binder.getCallingUid returns this process's uid, so the first branch
     * checks this app itself. Other callers are resolved to a package name and checked only when
     * ParcelHelper.isAtLeastO() is true, since PackageManager.isInstantApp(String) needs API 26.
     * An unknown uid or an older version yields false.
     */
    public final boolean isCallerInstantApp() {
        int callingUid = Binder.getCallingUid();
        int myUid = android.os.Process.myUid();
        Context context = this.context;
        if (callingUid == myUid) {
            return ParcelHelper.isInstantApp(context);
        }
        if (ParcelHelper.isAtLeastO()) {
            String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }

    public final void logRebind(Intent intent) {
        // A null intent logs an error and returns; otherwise the action, which may itself be null,
        // is logged at verbose level.
        if (intent == null) {
            getLogger().error.logMessage("onRebind called with null intent");
            return;
        }
        String action = intent.getAction();
        getLogger().verbose.logWithArg(action, "onRebind called. action");
    }

    public final void logUnbind(Intent intent) {
        if (intent == null) {
            getLogger().error.logMessage("onUnbind called with null intent");
            return;
        }
        String action = intent.getAction();
        getLogger().verbose.logWithArg(action, "onUnbind called for intent. action");
    }

    /**
     * Looks up the logger from the MeasurementScion instance on every call, passing null for the
     * other two arguments, and runs requireLoggerInitialized on it before returning it.
     */
    public final MeasurementLogger getLogger() {
        MeasurementLogger logger = MeasurementScion.getInstance(context, null, null).logger;
        MeasurementScion.requireLoggerInitialized(logger);
        return logger;
    }

    /**
     * The int is ignored, and unlike the other constructor this one skips the checkNotNull call.
     */
    public SubscriptionChecker(Context context, int i) {
        this.context = context;
    }
}
