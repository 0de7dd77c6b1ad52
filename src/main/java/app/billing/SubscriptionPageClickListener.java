/*
 * Click handler that closes the shared subscription dialog, clears the syncing flag, marks the
 * interstitial as loaded, logs a premium-page analytics event and opens NewSubscriptionsActivity.
 * Unlike ExpireDialogClickListener, it deletes nothing and writes no preferences.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.common.ResourceHelper;
import app.sync.AppDatabase;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.subscription.ui.NewSubscriptionsActivity;

public final class SubscriptionPageClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Context context;
    /**
     * Fixed at true, so resId always becomes dialog_sub_expire and the fromPage extra carries that
     * text.
     */
    public final boolean isExpired = true;

    public SubscriptionPageClickListener(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ResourceHelper.subsDialog.dismiss();
        GlobalApplication.isSyncing = false;
        ActionBarHomeActivity.isInterstitialLoaded = true;
        int resId = R.string.dialog_sub;
        // activity is used only for analytics and context for the intent and string lookup, so
        // both must be non-null.
        AppDatabase.getAnalyticsInstance(activity).logContentSelection("user_action", "premium_page_clicked", "from_subs_expire_dialog");
        Intent intent = new Intent(context, NewSubscriptionsActivity.class);
        if (isExpired) {
            resId = R.string.dialog_sub_expire;
        }
        intent.putExtra("fromPage", context.getString(resId));
        context.startActivity(intent);
    }
}
