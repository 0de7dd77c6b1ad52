/*
 * Reacts to buttons in the splash screen's dialogs, picked by a type code. Every branch dismisses
 * the dialog first. Type 0 sets the extraction path, type 2 saves exit flags before closing, and
 * type 1 and any other value just finish the activity.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.seltavik.ld.lang.activity.SplashActivity;

public final class SplashDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final SplashActivity activity;

    public SplashDialogListener(SplashActivity splashActivity, int i) {
        this.type = i;
        this.activity = splashActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int type = this.type;
        SplashActivity splashActivity = this.activity;
        switch (type) {
            case 0:
                dialogInterface.dismiss();
                // The path is the app's internal files directory with a trailing "/" added, so
                // that file names can be appended directly.
                splashActivity.extractionPath = splashActivity.getFilesDir().toString() + "/";
                return;
            case 1:
                dialogInterface.dismiss();
                splashActivity.finish();
                return;
            case 2:
                dialogInterface.dismiss();
                // A fresh editor is created and stored on the activity, so the later putBoolean
                // and commit go through that same editor.
                SharedPreferences.Editor edit = splashActivity.preferences.edit();
                splashActivity.preferencesEditor = edit;
                edit.putBoolean("NO_ENGLISH_LANGUAGE_SELECTED", true).apply();
                splashActivity.preferencesEditor.putBoolean("isExit", true);
                // The language flag is saved with apply(), which is asynchronous, while isExit is
                // saved with commit(), which writes synchronously before finish() runs.
                splashActivity.preferencesEditor.commit();
                splashActivity.finish();
                return;
            default:
                dialogInterface.dismiss();
                splashActivity.finish();
                return;
        }
    }
}
