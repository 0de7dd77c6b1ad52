// Stand-in for com.google.android.gms:play-services-ads (AdMob, not served here): MediationInterstitialAdapter (no mediation runs here).
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
}
