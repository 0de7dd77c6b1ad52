/*
 * Static wrappers over ActivityCompat: checkSelfPermission returns PERMISSION_GRANTED or
 * PERMISSION_DENIED, and requestPermissions starts the system request, whose result comes back to
 * the activity under requestCode.
 */
package permissions;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

/** Checks and asks for run-time permissions (microphone, notifications). */
public class PermissionHelper {

    public static int checkSelfPermission(Context context, String permission) {
        return ActivityCompat.checkSelfPermission(context, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
