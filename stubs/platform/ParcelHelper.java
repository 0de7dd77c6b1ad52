// Stand-in for a class of play-services-basement merged into SubscriptionChecker under an invented name (not served here): only the members that code uses.
package platform;

import android.content.Context;
import android.os.Build;

public class ParcelHelper {
    public static boolean isInstantApp(Context context) {
        return context.getPackageManager().isInstantApp();
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
