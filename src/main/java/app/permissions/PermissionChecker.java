package app.permissions;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** A permission's state, and a colour of the app's resources. */
public class PermissionChecker {

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
