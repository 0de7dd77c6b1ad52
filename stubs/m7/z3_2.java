// Stand-in for an optimiser-named class of play-services-measurement merged into GameTaskRunnable (case 21) (not served here): only the members that code uses. The measurement instance.
package m7;

public class z3_2 {
    public e3_2 u;
    public o3_2 t;
    public Config s;
    public x4_2 B;

    public static void f(Object component) {
    }

    public static void d(Object component) {
    }

    public static void e(Object component) {
    }

    public static class Config {
        public boolean q() {
            return true;
        }

        public boolean p(String appId, Object flag) {
            return false;
        }
    }
}
