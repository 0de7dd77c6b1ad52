// Stand-in for an optimiser-named class of firebase-config (its realtime client) merged into GameTaskRunnable (not served here): only the members that code uses.
package cc;

import java.util.concurrent.ScheduledExecutorService;

public class n_2 {
    public Clock o = new Clock();
    public Object i;
    public ScheduledExecutorService f;

    public boolean a() {
        return false;
    }

    public void h() {
    }

    public static class Clock {
        public k_2 b() {
            return new k_2();
        }
    }
}
