// Stand-in for an optimiser-named class of firebase-firestore merged into SubscriptionDispatchTask (last case) (not served here): only the members that code uses. The client, started with the user and the settings.
package ta;

import android.content.Context;

public class r_2 {
    public void a(Context context, sa.f_2 user, ra.r_2 settings) {
    }
}
