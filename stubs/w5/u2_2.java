// Stand-in for an optimiser-named class of play-services-ads (AdMob) merged into GameTaskRunnable (not served here): only the members that code uses.
package w5;

public class u2_2 {
    public com.google.android.gms.internal.ads.zzbmh a;
}
