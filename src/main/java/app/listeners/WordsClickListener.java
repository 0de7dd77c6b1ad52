/*
 * Handles clicks on the words screen and its voice dialog; the mode picks the action. 0 reopens
 * word selection for the same category and closes this screen, 1 forwards to the done button, and
 * 2 shows a rewarded video when online. 3 and the default close the voice dialog and tear down the
 * recognizer. 4 closes the dialog and restarts listening.
 */
package app.listeners;

import android.content.Intent;
import android.speech.SpeechRecognizer;
import android.view.View;

import app.common.ResourceHelper;
import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.WordsActivity;
import com.seltavik.ld.lang.activity.WordsSelectionActivity;

public final class WordsClickListener implements View.OnClickListener {

   public final int mode;
   public final WordsActivity activity;

   public WordsClickListener(WordsActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      WordsActivity activity = this.activity;
      switch(this.mode) {
         case 0:
            Intent intent = new Intent(activity, WordsSelectionActivity.class);
            intent.putExtra("categoryName", activity.categoryName);
            intent.putExtra("categoryId", activity.categoryId);
            activity.startActivity(intent);
            activity.finish();
            break;
         case 1:
            activity.doneButton.performClick();
            break;
         case 2:
            if(ResourceHelper.isNetworkConnected(activity)) {
               // The static rewarded-ads manager must already exist here. Without a network an OK
               // alert is shown instead.
               ActionBarHomeActivity.rewardedAdsManager.showWithDialog(activity, activity);
            } else {
               ResourceHelper.showOkAlert(activity, (String)activity.labels.get("msgInternetErrorAlert"));
            }
            break;
         case 3:
            // The dialog is dismissed first. The recognizer is then cancelled, destroyed and set
            // to null, so a second teardown is skipped by the null check; any exception is
            // printed.
            activity.voiceDialog.dismiss();

            try {
               SpeechRecognizer recognizer = activity.speechRecognizer;
               if(recognizer != null) {
                  recognizer.cancel();
                  activity.speechRecognizer.destroy();
                  activity.speechRecognizer = null;
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         case 4:
            activity.voiceDialog.dismiss();
            // restartListening runs after the dialog is dismissed, and this branch leaves the
            // current recognizer in place.
            activity.restartListening();
            break;
         default:
            activity.voiceDialog.dismiss();

            try {
               SpeechRecognizer recognizer = activity.speechRecognizer;
               if(recognizer != null) {
                  recognizer.cancel();
                  activity.speechRecognizer.destroy();
                  activity.speechRecognizer = null;
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
      }

   }
}
