/*
 * Handles the exit dialog of the words screen. Mode 0 destroys the speech recognizer, cancels the
 * dialog and finishes the activity; any other mode stops recognition and opens the system settings
 * screen.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.seltavik.ld.lang.activity.WordsActivity;

public final class WordsExitDialogListener implements DialogInterface.OnClickListener {

   public final int mode;
   public final WordsActivity activity;

   public WordsExitDialogListener(WordsActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      WordsActivity activity = this.activity;
      switch(this.mode) {
         case 0:
            // Both branches call the recognizer directly, so it must be non-null whenever this
            // dialog is clicked.
            activity.speechRecognizer.destroy();
            dialog.cancel();
            activity.finish();
            break;
         default:
            activity.speechRecognizer.cancel();
            activity.startActivity(new Intent("android.settings.SETTINGS"));
      }

   }
}
