// Stand-in for an internal class of com.google.android.gms:play-services-ads (AdMob, not served here) whose real
// (obfuscated) name is not known here: named as the recovered code (ActionBarHomeActivity.initializeMobileAds) names it,
// with the members it uses. The parcel of a RequestConfiguration handed to the SDK's service.
package mobileads;

import com.google.android.gms.ads.RequestConfiguration;

public class RequestConfigurator {
    public final RequestConfiguration configuration;

    public RequestConfigurator(RequestConfiguration configuration) {
        this.configuration = configuration;
    }
}
