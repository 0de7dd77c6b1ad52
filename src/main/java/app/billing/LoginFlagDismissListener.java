/*
 * On dialog dismissal, clears the login_from_subscription_page flag: it reads the flag from
 * ActionBarWithNavigationActivity's shared prefs and writes through the editor passed in.
 */
package app.billing;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;

public final class LoginFlagDismissListener implements DialogInterface.OnDismissListener {
    public final SharedPreferences.Editor editor;

    public LoginFlagDismissListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Writes only when the flag is set, so a dismissal with it already false leaves
        // preferences untouched.
        if (ActionBarWithNavigationActivity.prefs.getBoolean("login_from_subscription_page", false)) {
            editor.putBoolean("login_from_subscription_page", false).apply();
        }
    }
}
