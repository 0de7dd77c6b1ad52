/*
 * Static helpers that each wrap one Android platform call, for media playback parameters, the
 * notification service, StrictMode thread policy or network security policy, so callers reach
 * these APIs from one place; no state is kept.
 */
package app.listeners;

import android.app.NotificationManager;
import android.content.Context;
import android.media.PlaybackParams;
import android.os.StrictMode;
import android.security.NetworkSecurityPolicy;

public abstract class ApiCompat {
    public static PlaybackParams createPlaybackParams() {
        return new PlaybackParams();
    }

    public static Object getNotificationService(Context context) {
        // Returns the NotificationManager typed as Object, so callers must cast it before use.
        return context.getSystemService(NotificationManager.class);
    }

    public static void doNothing() {
    }

    public static void initPlaybackParams() {
        doNothing();
    }

    public static void enableResourceMismatchDetection(StrictMode.ThreadPolicy.Builder threadPolicyBuilder) {
        // Changes the caller's builder in place; the caller still has to build the policy and
        // apply it.
        threadPolicyBuilder.detectResourceMismatches();
    }

    public static void checkCleartextTraffic(NetworkSecurityPolicy networkSecurityPolicy) {
        networkSecurityPolicy.isCleartextTrafficPermitted();
    }
}
