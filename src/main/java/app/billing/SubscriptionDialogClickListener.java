/*
 * Handles a click on the subscription dialog. For an expired subscription it deletes the stored
 * detail for its SKU, sets the expiry and first-time flags, starts SplashActivity with the expiry
 * message and finishes the current activity. Otherwise it only sets the first-time flag. Either
 * path dismisses the shared ResourceHelper.subsDialog, so that dialog must exist when the click
 * arrives.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.common.ResourceHelper;
import app.model.SubscriptionDetail;
import app.sync.AppDatabase;

import com.seltavik.ld.lang.activity.SplashActivity;
import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;

/** Subscription dialog button; on expiry drops the stored subscription and restarts from the splash screen. */
public final class SubscriptionDialogClickListener implements View.OnClickListener {
    public final boolean isExpired;
    public final Context context;
    public final SubscriptionDetail subscriptionDetail;
    public final SharedPreferences.Editor editor;
    public final boolean isSecondTime;

    public SubscriptionDialogClickListener(boolean isExpired, Context context, SubscriptionDetail subscriptionDetail, SharedPreferences.Editor editor) {
        this.isExpired = isExpired;
        this.context = context;
        this.subscriptionDetail = subscriptionDetail;
        this.editor = editor;
        this.isSecondTime = false;
    }

    @Override
    public final void onClick(View view) {
        // Cleared on every click, before either branch runs.
        GlobalApplication.isSyncing = false;
        if (this.isExpired) {
            Context context = this.context;
            // The stored detail is deleted by its sku before the prefs are written and the splash
            // restart begins.
            AppDatabase.getInstance(context).deleteSubscriptionDetail(this.subscriptionDetail.sku);
            SharedPreferences.Editor editor = this.editor;
            editor.putBoolean("show_sub_purchase_dialog_expire", true);
            editor.putBoolean("show_sub_purchase_dialog_first_time", true);
            // apply updates the in-memory prefs at once and writes to disk later, so the flags are
            // visible before SplashActivity starts.
            editor.apply();
            Intent intent = new Intent(context, SplashActivity.class);
            // Passes the dialog_sub_expire string under the fromPage extra.
            intent.putExtra("fromPage", context.getString(R.string.dialog_sub_expire));
            intent.addFlags(805306368);
            context.startActivity(intent);
            // Dismisses the shared dialog and then finishes the activity, which requires the
            // context to be an Activity.
            ResourceHelper.subsDialog.dismiss();
            ((Activity) context).finish();
            return;
        }
        SharedPreferences.Editor editor2 = this.editor;
        // A non-expired click only sets the first-time flag, applies it and dismisses the dialog.
        editor2.putBoolean("show_sub_purchase_dialog_first_time", true);
        if (this.isSecondTime) {
            editor2.putBoolean("show_sub_purchase_dialog_second_time", true);
        }
        editor2.apply();
        ResourceHelper.subsDialog.dismiss();
    }
}
