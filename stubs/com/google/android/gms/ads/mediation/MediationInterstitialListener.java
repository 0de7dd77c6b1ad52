// Stand-in for com.google.android.gms:play-services-ads (AdMob, not served here): MediationInterstitialListener (no mediation runs here).
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialListener {
    void onAdClosed(MediationInterstitialAdapter adapter);

    void onAdOpened(MediationInterstitialAdapter adapter);
}
