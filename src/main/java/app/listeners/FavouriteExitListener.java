/*
 * Handles a button of a dialog on FavouriteActivity. Mode 0 releases the speech recognizer, closes
 * the dialog and ends the screen; any other mode stops the current recognition and opens the
 * system settings.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.seltavik.ld.lang.activity.FavouriteActivity;

public final class FavouriteExitListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final FavouriteActivity activity;

    public FavouriteExitListener(FavouriteActivity activity, int m) {
        this.mode = m;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        FavouriteActivity activity = this.activity;
        switch(mode) {
            case 0:{
                // destroy frees the recognizer for good, which suits this branch because the
                // activity finishes right after.
                activity.speechRecognizer.destroy();
                dialog.cancel();
                activity.finish();
                return;
            }
            default: {
                activity.speechRecognizer.cancel();
                // android.settings.SETTINGS is the Settings.ACTION_SETTINGS action, which opens
                // the device's main settings page.
                activity.startActivity(new Intent("android.settings.SETTINGS"));
                return;
            }
        }
    }
}
