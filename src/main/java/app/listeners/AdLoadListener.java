/*
 * Receives the result of an interstitial ad load and publishes it through the static
 * ActionBarHomeActivity.interstitialAd field. That field holds the loaded ad on success; on
 * failure it is cleared and the error code is logged.
 */
package app.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import logging.LogUtils;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;

public final class AdLoadListener extends InterstitialAdLoadCallback {
    @Override
    public final void onAdFailedToLoad(LoadAdError adError2) {
        ActionBarHomeActivity.interstitialAd = null;
        LogUtils.printAppended(new StringBuilder("admob onAdFailedToLoad "), adError2.getCode(), System.out);
    }

    @Override
    public final void onAdLoaded(InterstitialAd obj) {
        ActionBarHomeActivity.interstitialAd = (InterstitialAd) obj;
    }
}
