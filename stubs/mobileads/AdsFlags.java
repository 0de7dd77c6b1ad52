// Stand-in for an internal class of com.google.android.gms:play-services-ads (AdMob, not served here) whose real
// (obfuscated) name is not known here: named as the recovered code (ActionBarHomeActivity.initializeMobileAds) names it,
// with the members it uses. The SDK's flag values: each flag answers its default.
package mobileads;

import com.google.android.gms.internal.ads.zzbcu;

public class AdsFlags {
    public static final AdsFlags instance = new AdsFlags();

    public final Values values = new Values();

    public static class Values {
        public Object zza(zzbcu flag) {
            return flag.zze();
        }
    }
}
