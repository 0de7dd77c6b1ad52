// Stand-in for an optimiser-named class of play-services-ads (AdMob) merged into GameTaskRunnable (not served here): only the members that code uses.
package x5;

public class m_2 {
    public void zzc() {
    }
}
