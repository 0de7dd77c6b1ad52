// Stand-in for an optimiser-named class of firebase-config (a backoff's end time) merged into GameTaskRunnable (not served here): only the members that code uses.
package cc;

import java.util.Date;

public class k_2 {
    public Date b = new Date(0);
}
