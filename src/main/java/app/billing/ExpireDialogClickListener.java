/*
 * Handles a click on the subscription-expiry dialog by closing the shared dialog, clearing the
 * global syncing flag, marking the interstitial as loaded, logging an analytics event and opening
 * NewSubscriptionsActivity. When isExpired is true, it also deletes the stored subscription detail
 * for the product and sets both the expire and first-time purchase-dialog flags in shared
 * preferences. Otherwise it sets only the first-time flag. The fromPage extra carries the resolved
 * text of either dialog_sub_expire or dialog_sub.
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

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.subscription.ui.NewSubscriptionsActivity;

public final class ExpireDialogClickListener implements View.OnClickListener {
    public final boolean secondTime = false;
    public final SharedPreferences.Editor prefsEditor;
    public final SubscriptionDetail detail;
    public final Activity activity;
    public final Context context;
    public final boolean isExpired;

    public ExpireDialogClickListener(Activity activity, Context context, boolean isExpired, SubscriptionDetail sdet, SharedPreferences.Editor prefsEditor) {
        this.activity = activity;
        this.context = context;
        this.isExpired = isExpired;
        this.detail = sdet;
        this.prefsEditor = prefsEditor;
    }

    @Override
    public void onClick(View v) {
        // ResourceHelper.subsDialog is a shared static, so it must already be set when this click
        // arrives.
        ResourceHelper.subsDialog.dismiss();
        GlobalApplication.isSyncing = false;
        ActionBarHomeActivity.isInterstitialLoaded = true;
        int resId = R.string.dialog_sub;
        AppDatabase.getAnalyticsInstance(activity).logContentSelection("user_action", "premium_page_clicked", "from_subs_expire_dialog");
        Intent intent = new Intent(context, NewSubscriptionsActivity.class);
        if (isExpired) {
            // detail must be non-null when isExpired is true, because its productId selects the
            // row to delete.
            AppDatabase.getInstance(context).deleteSubscriptionDetail(detail.productId);
            prefsEditor.putBoolean("show_sub_purchase_dialog_expire", true);
            prefsEditor.putBoolean("show_sub_purchase_dialog_first_time", true);
            // apply() writes both flags in one asynchronous batch, so the new activity starts
            // without waiting on disk.
            prefsEditor.apply();
            resId = R.string.dialog_sub_expire;
        } else {
            prefsEditor.putBoolean("show_sub_purchase_dialog_first_time", true);
            if (secondTime)
                prefsEditor.putBoolean("show_sub_purchase_dialog_second_time", true);
            prefsEditor.apply();
        }
        // resId stays dialog_sub unless the expired branch replaced it.
        intent.putExtra("fromPage", context.getString(resId));
        context.startActivity(intent);
    }
}
