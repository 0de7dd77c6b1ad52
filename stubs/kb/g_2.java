// Stand-in for an optimiser-named class of firebase-ui-auth / play-services merged into PurchaseTaskListener (not served here): only the members that code uses.
package kb;

import android.content.Intent;

public class g_2 {
    public static int f;

    public void a(Intent intent) {
    }
}
