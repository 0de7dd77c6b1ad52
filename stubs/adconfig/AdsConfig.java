// Stand-in for a class of play-services-ads (AdMob) merged into MultiAction under an invented name (not served here): only the members that code uses. The SDK's settings (flags at their defaults).
package adconfig;

public class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();
    public final Settings settings = new Settings();

    public static class Settings {
        public Object zza(com.google.android.gms.internal.ads.zzbcu flag) {
            return flag.zze();
        }
    }
}
