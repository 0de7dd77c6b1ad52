// Stand-in for an internal class of com.google.android.gms:play-services-ads (AdMob, not served here) whose real
// (obfuscated) name is not known here: named as the recovered code (ActionBarHomeActivity.initializeMobileAds) names it,
// with the members it uses. The SDK's listener of the end of initialisation.
package mobileads;

public class InitializationListener {
    public final MobileAdsManager manager;

    public InitializationListener(MobileAdsManager manager) {
        this.manager = manager;
    }
}
