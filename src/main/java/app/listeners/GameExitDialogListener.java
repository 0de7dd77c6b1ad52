/*
 * Handles the confirm button of dialogs shared by several screens; caseId decides what type target
 * has and what confirming does. Cases 0 to 2 and 4 to 7 cast target to a game activity and pass it
 * to exitGame, which logs the exit, cancels the dialog and finishes the activity. Case 3 saves the
 * potpurri language choices and reopens the potpurri screen. Any other id treats target as a
 * subscription view model and calls onBackPressed on its activity. A target whose type does not
 * match its case id throws ClassCastException at the cast.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.sync.AppDatabase;
import app.subscription.tasks.SubscriptionViewModel;
import com.seltavik.ld.lang.activity.GuessTheWordActivity;
import com.seltavik.ld.lang.activity.ImageGame;
import com.seltavik.ld.lang.activity.ImageMatchGame;
import com.seltavik.ld.lang.activity.PotpurriActivity;
import com.seltavik.ld.lang.activity.PotpurriLanguageSelection;
import com.seltavik.ld.lang.activity.ScrambleActivity;
import com.seltavik.ld.lang.activity.TextImagesGameActivity;
import com.seltavik.ld.lang.activity.TextMatchGame;
import com.seltavik.ld.lang.activity.WarOfWordsActivity;
import com.seltavik.ld.lang.subscription.ui.NewSubscriptionsActivity;

public final class GameExitDialogListener implements DialogInterface.OnClickListener {

   public final int caseId;
   public final Object target;

   public GameExitDialogListener(Object target, int caseId) {
      this.caseId = caseId;
      this.target = target;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Object target = this.target;
      switch(this.caseId) {
         case 0:
            exitGame((GuessTheWordActivity)target, dialog);
            break;
         case 1:
            exitGame((ImageGame)target, dialog);
            break;
         case 2:
            exitGame((ImageMatchGame)target, dialog);
            break;
         case 3: {
            // The selections are saved by the activity and then through its selectionStore, in
            // that order, before anything else happens. PotpurriActivity is then started with
            // show_potpurri_language_page_from_actionbar set to true, and this screen is finished.
            PotpurriLanguageSelection selection = (PotpurriLanguageSelection)target;
            AppDatabase.getInstance(selection).getClass();
            AppDatabase.logEvent("potpurri_language_selection_submit_button_clicked");
            dialog.dismiss();
            selection.saveSelectedLanguages();
            selection.selectionStore.save(selection);
            Intent intent = new Intent(selection, PotpurriActivity.class);
            intent.putExtra("show_potpurri_language_page_from_actionbar", true);
            intent.setFlags(536870912);
            selection.startActivity(intent);
            selection.finish();
            break;
         }
         case 4:
            exitGame((ScrambleActivity)target, dialog);
            break;
         case 5:
            exitGame((TextImagesGameActivity)target, dialog);
            break;
         case 6:
            exitGame((TextMatchGame)target, dialog);
            break;
         case 7:
            exitGame((WarOfWordsActivity)target, dialog);
            break;
         default:
            SubscriptionViewModel viewModel = (SubscriptionViewModel)target;
            viewModel.getClass();
            // The dialog is cancelled before onBackPressed runs on the view model's activityRef,
            // which must be a NewSubscriptionsActivity for the cast to succeed.
            dialog.cancel();
            ((NewSubscriptionsActivity)viewModel.activityRef).onBackPressed();
      }

   }

   // logs the exit, closes the dialog and leaves the game
   private static void exitGame(Activity activity, DialogInterface dialog) {
      AppDatabase.getInstance(activity).getClass();
      AppDatabase.logEvent("exit_from_game");
      dialog.cancel();
      activity.finish();
   }
}
