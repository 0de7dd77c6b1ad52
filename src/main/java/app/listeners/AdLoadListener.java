package app.listeners;

import app.ads.AdError2;
import app.interstitial.InterstitialLoadHandler;
import app.interstitial.LoadedInterstitial;
import app.util.StringPrinter;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;

public final class AdLoadListener extends InterstitialLoadHandler {
    @Override
    public final void onAdFailedToLoad(AdError2 adError2) {
        ActionBarHomeActivity.interstitialAd = null;
        StringPrinter.printAppended(new StringBuilder("admob onAdFailedToLoad "), adError2.code, System.out);
    }

    @Override
    public final void onAdLoaded(Object obj) {
        ActionBarHomeActivity.interstitialAd = (LoadedInterstitial) obj;
    }
}
