// Stand-in for com.google.android.gms:play-services-ads (AdMob, not served here): AbstractAdViewAdapter, the AdMob mediation
// adapter's base; no mediation runs here.
package com.google.ads.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public abstract class AbstractAdViewAdapter implements MediationInterstitialAdapter {
}
