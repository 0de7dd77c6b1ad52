/*
 * Receives the result of a rewarded-ad load for RewardedAdsManager. On success it stores the ad
 * and sets the manager's static lastStatus to 1. On failure it clears the ad and counts the
 * attempt. If reloading is allowed, it asks the manager to load again up to three times before
 * setting lastStatus to 2.
 */
package app.sync;

import android.content.Context;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class RewardedAdLoadCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
    public final boolean reloadOnFail;

    public final RewardedAdsManager manager;
    public final Context context;

    public RewardedAdLoadCallback(RewardedAdsManager manager, boolean reloadOnFail, Context context) {
        this.manager = manager;
        this.reloadOnFail = reloadOnFail;
        this.context = context;
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        RewardedAd ad = rewardedAd;
        RewardedAdsManager.lastStatus = 1;
        this.manager.rewardedAd = ad;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        RewardedAdsManager adsManager = this.manager;
        LoadAdError error = adError;
        adsManager.rewardedAd = null;
        System.out.println("ads fail to load :- " + error);
        // retryCount lives on the manager and is not reset here, so the limit counts failures
        // across every callback sharing that manager; the fourth failure stops reloading.
        ++adsManager.retryCount;
        if (this.reloadOnFail && adsManager.retryCount <= 3) {
            adsManager = this.manager;
            StringBuilder builder = new StringBuilder();
            builder.append("RewardedAdsManager ads onRewardedAdFailedToLoad, reload attampt:");
            builder.append(adsManager.retryCount);
            System.out.println(builder.toString());
            boolean reload = this.reloadOnFail;
            this.manager.loadIfNeeded(this.context, reload);
        } else {
            RewardedAdsManager.lastStatus = 2;
            System.out.println("RewardedAdsManager ads onRewardedAdFailedToLoad");
        }

    }
}
