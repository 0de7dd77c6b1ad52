// Stand-in for com.google.android.gms:play-services-ads (AdMob, not served here): AdMobAdapter, named for the extras of a request
// (AdRequest.Builder.addNetworkExtrasBundle(AdMobAdapter.class, extras)).
package com.google.ads.mediation.admob;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdMobAdapter extends AbstractAdViewAdapter {
}
