/*
 * Dialog dismiss callback that, when built with the cancel flag set, shuts down the speech
 * recognizer held by the host activity. The mode picks the activity type for the cast: 0 means
 * FavouriteActivity and any other value means WordsActivity. When the flag is false, no cast or
 * recognizer call happens at all.
 */
package app.listeners;

import android.content.DialogInterface;

import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;
import com.seltavik.ld.lang.activity.FavouriteActivity;
import com.seltavik.ld.lang.activity.WordsActivity;

public final class DismissTimerListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final ActionBarWithNavigationActivity activity;
    public final boolean cancelPending;

    public DismissTimerListener(ActionBarWithNavigationActivity activity, boolean cancel, int m) {
        this.mode = m;
        this.activity = activity;
        this.cancelPending = cancel;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        boolean cancelPending = this.cancelPending;
        ActionBarWithNavigationActivity activity = this.activity;
        switch(this.mode) {
            case 0: {
                try {
                    // The recognizer is cancelled, destroyed and then set to null, so a later
                    // dismiss finds null and skips it.
                    if(cancelPending && ((FavouriteActivity)activity).speechRecognizer != null) {
                        ((FavouriteActivity)activity).speechRecognizer.cancel();
                        ((FavouriteActivity)activity).speechRecognizer.destroy();
                        ((FavouriteActivity)activity).speechRecognizer = null;
                    }
                }
                catch(Exception e) {
                    // Any exception, including a ClassCastException from a mode that does not
                    // match the activity, is printed and swallowed so the dismiss completes.
                    e.printStackTrace();
                }

                return;
            }
            default: {
                try {
                    if(cancelPending && ((WordsActivity)activity).speechRecognizer != null) {
                        ((WordsActivity)activity).speechRecognizer.cancel();
                        ((WordsActivity)activity).speechRecognizer.destroy();
                        ((WordsActivity)activity).speechRecognizer = null;
                    }
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

                return;
            }
        }
    }
}
