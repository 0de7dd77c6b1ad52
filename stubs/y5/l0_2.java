// Stand-in for an optimiser-named class of play-services-ads (AdMob) merged into GameTaskRunnable (not served here): only the members that code uses.
package y5;

public class l0_2 {
    public void v() {
    }
}
