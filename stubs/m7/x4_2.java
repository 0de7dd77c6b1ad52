// Stand-in for an optimiser-named class of play-services-measurement merged into GameTaskRunnable (case 21) (not served here): only the members that code uses. The event logger.
package m7;

import android.os.Bundle;

public class x4_2 {
    public void p(String origin, String name, Bundle params, long timestamp) {
    }
}
