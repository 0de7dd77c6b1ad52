// Stand-in for an optimiser-named class of play-services-measurement merged into GameTaskRunnable (case 21) (not served here): only the members that code uses. The engagement tracker.
package m7;

public class r5_2 {
    public final Timer c = new Timer();

    public void a(long elapsed, boolean a, boolean b) {
    }

    public static class Timer {
        public void a() {
        }
    }
}
