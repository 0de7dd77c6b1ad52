package app.ads;

/** Told when an interstitial ad asked for by ActionBarHomeActivity.showInterstitialAd is over or was not shown. */
public interface InterstitialAdCallback {

    /** @param shown true when the ad was shown and closed, false when there was none to show */
    void onAdFinished(boolean shown);
}
