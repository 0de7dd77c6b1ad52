/*
 * Click handler for the exit screen's two buttons: mode 0 confirms the exit and any other mode is
 * the later choice. Both paths finish the AppExitActivity.
 */
package app.listeners;

import android.view.View;

import com.seltavik.ld.lang.activity.AppExitActivity;
import com.seltavik.ld.lang.application.GlobalApplication;

public final class ExitClickListener implements View.OnClickListener {
    public final int mode;
    public final AppExitActivity activity;

    public ExitClickListener(AppExitActivity appExitActivity, int i) {
        this.mode = i;
        this.activity = appExitActivity;
    }

    public final void onClick(View view) {
        int i = this.mode;
        AppExitActivity appExitActivity = this.activity;
        switch (i) {
            case 0:
                // Confirming disables the yes button, clears two GlobalApplication flags and
                // stores isExit=true with apply() before finishing.
                appExitActivity.exitToApp = true;
                appExitActivity.yesButton.setEnabled(false);
                GlobalApplication.isFirstLaunch = false;
                GlobalApplication.isOfflineMode = false;
                appExitActivity.editor.putBoolean("isExit", true);
                appExitActivity.editor.apply();
                appExitActivity.finish();
                return;
            default:
                // Later only disables its own button and finishes; nothing is saved.
                appExitActivity.laterButton.setEnabled(false);
                appExitActivity.finish();
                return;
        }
    }
}
