// Stand-in for an optimiser-named class of com.google.android.datatransport:transport-runtime merged into SubscriptionDispatchTask (case 1) (not served here): only the members that code uses. The default scheduler.
package i5;

import java.util.logging.Logger;

public class b_2 {
    public static final Logger f = Logger.getLogger("DefaultScheduler");
    public Registry c = new Registry();
    public l5.c_2 e;

    /** The backend registry. */
    public static class Registry {
        public f5.g_2 a(String backendName) {
            // Always null, unlike the real registry.
            return null;
        }
    }
}
