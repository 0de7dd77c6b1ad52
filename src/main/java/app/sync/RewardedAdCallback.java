package app.sync;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.AdRewardListener;
import app.common.ResourceHelper;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;

/**
 * Receives full-screen events for a rewarded ad shown by RewardedAdsManager. Dismissal and failure
 * both clear manager.rewardedAd, so a new ad must be loaded before the next show. Failure also
 * closes the manager's progress dialog, shows a localized toast, logs the error code and sets the
 * class-wide lastStatus to 2. A successful show only closes the dialog.
 */
public final class RewardedAdCallback extends FullScreenContentCallback {
    public final AdRewardListener callback;
    public final Context context;
    public final RewardedAdsManager manager;

    public RewardedAdCallback(RewardedAdsManager rewardedAdsManager, AdRewardListener rewardListener, Activity activity) {
        this.manager = rewardedAdsManager;
        this.callback = rewardListener;
        this.context = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A rewarded ad can be shown once, so dropping the reference makes the manager load a
        // fresh one. Resetting retryCount starts the next load with a clean retry budget.
        this.manager.rewardedAd = null;
        this.manager.retryCount = 0;
        // Every dismissal reports false here; this class never reports a reward.
        this.callback.onRewardEarned(false);
        System.out.println("RewardedAdsManager ads onAdDismissedFullScreenContent");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        String strValueOf;
        System.out.println("RewardedAdsManager ads onRewardedAdFailedToShow");
        // The dialog may not exist or may already be closed, so it is dismissed only if it is
        // showing.
        if (this.manager.progressDialog != null && this.manager.progressDialog.isShowing()) {
            this.manager.progressDialog.dismiss();
        }
        // The toast text comes from the settings map under lblMsgVedioNotLoadedTryAgainLater; if
        // that key is missing, the toast receives null.
        ResourceHelper.showLongToast(this.context, (String) ActionBarHomeActivity.loadSettingsMap().get("lblMsgVedioNotLoadedTryAgainLater"));
        int code = adError.getCode();
        // Codes 0 to 3 get fixed log text (internal error, ad reused, not ready, app not in the
        // foreground); any other code prints the full AdError.
        switch (code) {
            case 0:
                strValueOf = "RewardedAdsManager onAdFailedToShowFullScreenContent ads something happened in internally";
                break;
            case 1:
                strValueOf = "RewardedAdsManager onAdFailedToShowFullScreenContent ERROR_CODE_AD_REUSED ";
                break;
            case 2:
                strValueOf = "RewardedAdsManager onAdFailedToShowFullScreenContent ERROR_CODE_NOT_READY";
                break;
            case 3:
                strValueOf = "RewardedAdsManager onAdFailedToShowFullScreenContent ERROR_CODE_APP_NOT_FOREGROUND";
                break;
            default:
                strValueOf = "RewardedAdsManager onAdFailedToShowFullScreenContent : " + adError;
                break;
        }

        System.out.println(strValueOf);
        this.manager.rewardedAd = null;
        // lastStatus is static, so this value is visible to every RewardedAdsManager instance.
        RewardedAdsManager.lastStatus = 2;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (this.manager.progressDialog != null && this.manager.progressDialog.isShowing()) {
            this.manager.progressDialog.dismiss();
        }
        System.out.println("RewardedAdsManager ads onAdShowedFullScreenContent");
    }
}
