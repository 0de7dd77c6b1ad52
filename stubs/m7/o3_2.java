// Stand-in for an optimiser-named class of play-services-measurement merged into GameTaskRunnable (case 21) (not served here): only the members that code uses. The storage.
package m7;

public class o3_2 {
    public final Flag C = new Flag();

    public static class Flag {
        public void a(boolean value) {
        }
    }
}
