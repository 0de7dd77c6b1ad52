/*
 * Button handler for the leave-game alert. Mode 0 only cancels the dialog, while any other mode
 * logs an exit_from_game analytics event, cancels the dialog and finishes the activity.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import app.sync.AppDatabase;
import com.seltavik.ld.lang.activity.AudioGameSample2;

public final class ExitGameDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Activity activity;

    public ExitGameDialogListener(Activity activity, int m) {
        this.mode = m;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity;
        switch(this.mode) {
            case 0: {
                dialog.cancel();
                break;
            }
            default: {
                activity = this.activity;
                // The event is logged first, then the dialog is cancelled before finish() ends the
                // activity that owns it.
                AppDatabase db = AppDatabase.getAnalyticsInstance(activity);
                db.getClass();
                AppDatabase.logEvent("exit_from_game");
                dialog.cancel();
                activity.finish();
                break;
            }
        }
    }
}
