/*
 * Click handling for the upgrade screen: variant 0 acts as back, variant 1 offers a rewarded ad,
 * and any other variant opens the subscriptions screen. Variant 1 and the default first clear
 * IS_CHANGE_TARGET_LANG when it is set. Both then check connectivity before logging analytics or
 * doing anything else.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.common.ResourceHelper;
import app.sync.AppDatabase;
import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.NewUpgradeSwitchLingoActivity;
import com.seltavik.ld.lang.subscription.ui.NewSubscriptionsActivity;

public final class UpgradeClickListener implements View.OnClickListener {
    public final int variant;
    public final NewUpgradeSwitchLingoActivity activity;

    public UpgradeClickListener(NewUpgradeSwitchLingoActivity newUpgradeSwitchLingoActivity, int index) {
        this.variant = index;
        this.activity = newUpgradeSwitchLingoActivity;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        NewUpgradeSwitchLingoActivity activity = this.activity;

        switch (variant) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // Read first so the preference is only written when the flag is actually set.
                if (activity.prefs.getBoolean("IS_CHANGE_TARGET_LANG", false)) {
                    activity.prefsEditor.putBoolean("IS_CHANGE_TARGET_LANG", false).apply();
                }

                if (ResourceHelper.isNetworkConnected(activity)) {
                    AppDatabase.getAnalyticsInstance(activity).logEvent("video_watch_button_clicked_for_unlock_language");

                    // The ad manager is a static field on ActionBarHomeActivity, and
                    // loadRewardedAd is called only while that field is null.
                    if (ActionBarHomeActivity.rewardedAdsManager == null) {
                        activity.loadRewardedAd();
                    }

                    ActionBarHomeActivity.rewardedAdsManager.showWithDialog(activity, activity);

                    // The premium preference is read through the static activeActivity rather than
                    // this activity. For premium users, loaded is set true after showWithDialog
                    // has already been called.
                    if (ActionBarHomeActivity.activeActivity.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0)
                            .getBoolean("isPremium", false)) {
                        ActionBarHomeActivity.rewardedAdsManager.loaded = true;
                    }
                } else {
                    activity.activityHelper.setSpannableFontText(activity, (String) activity.labels.get("msgInternetErrorAlert"));
                }
                return;
            default:
                if (activity.prefs.getBoolean("IS_CHANGE_TARGET_LANG", false)) {
                    activity.prefsEditor.putBoolean("IS_CHANGE_TARGET_LANG", false).apply();
                }

                String msg = (String) activity.labels.get("msgInternetErrorAlert");
                // The internet error text is passed into the check, and nothing else happens on
                // this path when it returns false.
                if (ResourceHelper.isInternetAvailable(activity, Boolean.TRUE, msg)) {
                    try {
                        AppDatabase.getAnalyticsInstance(activity).logContentSelection("user_action", "premium_page_clicked", "from_new_upgrade_switch_lingo");
                    } catch (Exception e) {
                        // An analytics failure is rethrown unchecked, so the subscriptions screen
                        // is not opened in that case.
                        throw new RuntimeException(e);
                    }

                    Intent i = new Intent(activity, NewSubscriptionsActivity.class);
                    i.putExtra("fromPage", "Settings");
                    i.addFlags(536870912);
                    activity.startActivity(i);
                    // finish follows startActivity, so the upgrade screen is closed once the
                    // subscriptions screen has been launched.
                    activity.finish();
                }
                return;
        }
    }
}
