/*
 * Applies the theme choice from a bottom sheet: follow the system, light or dark, chosen by mode.
 * Each click writes the choice to the given editor and then calls applyNightMode with the given
 * preferences. The light and dark choices also set the application's isDarkMode field and store
 * is_dark_mode_enabled in the named preferences file.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.application.GlobalApplication;

public final class ThemeClickListener implements View.OnClickListener {
    /**
     * 0 follows the system, 1 selects light, and any other value selects dark.
     */
    public final int mode;
    public final ThemeBottomSheet owner;
    public final SharedPreferences.Editor editor;
    public final SharedPreferences preferences;

    public ThemeClickListener(ThemeBottomSheet owner, SharedPreferences.Editor editor, SharedPreferences preferences, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.editor = editor;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // The system-default choice only rewrites the two theme keys; isDarkMode and
                // is_dark_mode_enabled keep their previous values.
                editor.putBoolean("is_theme_system_default", true);
                editor.putString("SYSTEMDEFAULT", "SYSTEMDEFAULT");
                // apply() updates the in-memory values at once, so applyNightMode already sees the
                // change when editor belongs to preferences.
                editor.apply();
                ActionBarHomeActivity.applyNightMode(preferences);
                break;
            }
            case 1: {
                editor.putBoolean("is_theme_system_default", false);
                editor.putString("SYSTEMDEFAULT", "LIGHTMODE");
                editor.apply();
                GlobalApplication application = GlobalApplication.getInstance();
                application.isDarkMode = false;
                // The dark-mode flag is written to the named preferences file through its own
                // editor, separate from the editor passed in.
                SharedPreferences.Editor darkModeEditor = application.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0).edit();
                darkModeEditor.putBoolean("is_dark_mode_enabled", false);
                darkModeEditor.apply();
                ActionBarHomeActivity.applyNightMode(preferences);
                break;
            }
            default: {
                editor.putBoolean("is_theme_system_default", false);
                editor.putString("SYSTEMDEFAULT", "DARKMODE");
                editor.apply();
                GlobalApplication application = GlobalApplication.getInstance();
                application.isDarkMode = true;
                SharedPreferences.Editor darkModeEditor = application.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0).edit();
                darkModeEditor.putBoolean("is_dark_mode_enabled", true);
                darkModeEditor.apply();
                ActionBarHomeActivity.applyNightMode(preferences);
                break;
            }
        }
    }
}
