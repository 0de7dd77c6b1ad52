// Stand-in for an optimiser-named class of play-services-ads (AdMob) merged into GameTaskRunnable (not served here): only the members that code uses.
package w5;

public class r2_2 {
    public Holder a = new Holder();

    public static class Holder {
        public x a;
    }
}
