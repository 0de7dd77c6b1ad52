// Stand-in for an optimiser-named class of firebase-auth (its ID-token refresher, not served here) merged into
// MultiCaseFailureListener case 3: only the members that code uses (next refresh time a, delay b in seconds, handler d, task e).
package v9;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.logging.Logger;

public class f_2 {
    public static final Logger f = new Logger("TokenRefresher", "FirebaseAuth:");
    public volatile long a;
    public long b = 30L;
    public final Handler d = new Handler(Looper.getMainLooper());
    public Runnable e;
}
