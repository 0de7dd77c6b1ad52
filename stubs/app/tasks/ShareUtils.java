// Stand-in for firebase-messaging's WakeLockHolder (not served here), merged into TaskResultListener case 4 under an invented
// name: completeWakefulIntent, which would release the wake lock kept for the intent; no wake lock is taken here.
package app.tasks;

import android.content.Intent;

public final class ShareUtils {
    private ShareUtils() {
    }

    public static void completeIntent(Intent intent) {
    }
}
