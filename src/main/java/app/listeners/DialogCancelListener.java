/*
 * Responds to a cancelled dialog by stopping the work that the dialog covered, and kind decides
 * how target is read. For kinds 0–2 and 4 the target is an activity whose load task is cancelled
 * before the activity finishes. For kinds 5–18 it is a game fragment whose task is cancelled and
 * whose host activity finishes. Kind 3 only clears a pending-start flag on the level screen, and
 * any other kind hands off to AdLoadTask.handleCancel. The target must be of the class that
 * matches its kind, or the cast throws ClassCastException.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

import app.adtools.AdLoadTask;
import app.game.ArmyGameFragment;
import app.game.ArmyGameFragment2;
import app.game.GuessWordFragment;
import app.game.GuessWordFragment2;
import app.game.ImageGameFragment;
import app.game.ImageMatchFragment;
import app.game.ImageMatchFragment2;
import app.game.ImageQuizFragment;
import app.game.MatchTextGameFragment;
import app.game.ScrambleFragment;
import app.game.ScrambleFragment2;
import app.game.TextImageGameFragment;
import app.game.TextImagesGameFragment;
import app.game.WordMatchChallengeFragment;

import com.seltavik.ld.lang.activity.AudioGameSample1;
import com.seltavik.ld.lang.activity.AudioGameSample2;
import com.seltavik.ld.lang.activity.AudioSpeechGame;
import com.seltavik.ld.lang.activity.GameLevelActivity;
import com.seltavik.ld.lang.activity.WordsSelectionActivity;

public final class DialogCancelListener implements OnCancelListener {
   /**
    * Index into the switch in onCancel; values above 18, and negative ones, fall through to the
    * ad-loading default.
    */
   public final int kind;
   /**
    * Held as Object so that one listener type can serve every screen, and its runtime class must
    * agree with kind.
    */
   public final Object target;

   public DialogCancelListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public final void onCancel(DialogInterface di) {
      Object target;
      int kind;
      target = this.target;
      kind = this.kind;
      // Printed only by kind 3.
      String message = "dialog is cancel.";
      switch(kind) {
      case 0:
         // Kinds 0–2 and 4 follow the same pattern: cancel the activity's own load task, then
         // close the activity.
         AudioGameSample1 audioActivity5 = (AudioGameSample1)target;
         audioActivity5.loadTask.cancel(true);
         audioActivity5.finish();
         break;
         
      case 1:
         AudioGameSample2 audioActivity4 = (AudioGameSample2)target;
         audioActivity4.loadTask.cancel(true);
         audioActivity4.finish();
         break;
         
      case 2:
         AudioSpeechGame audioActivity3 = (AudioSpeechGame)target;
         audioActivity3.loadTask.cancel(true);
         audioActivity3.finish();
         break;
         
      case 3:
         GameLevelActivity levelActivity = (GameLevelActivity)target;
         // Only the flag is reset here, and the level screen stays open, unlike in every other
         // branch.
         levelActivity.pendingStart2 = false;
         System.out.println(message);
         break;
         
      case 4:
         WordsSelectionActivity selectionActivity = (WordsSelectionActivity)target;
         selectionActivity.wordLoadTask.cancel(true);
         selectionActivity.finish();
         break;
         
      case 5:
         // From here through kind 18 the fragment's task is stopped and its activity field is
         // finished, not the fragment, so the whole host screen closes.
         GuessWordFragment guessWordFragment = (GuessWordFragment)target;
         guessWordFragment.loadTask.cancel(true);
         guessWordFragment.activity.finish();
         break;
         
      case 6:
         GuessWordFragment2 guessWordFragment2 = (GuessWordFragment2)target;
         // This fragment keeps its task in asyncTask instead of loadTask, so the field name
         // differs from its neighbours.
         guessWordFragment2.asyncTask.cancel(true);
         guessWordFragment2.activity.finish();
         break;
         
      case 7:
         ImageQuizFragment imageQuizFragment = (ImageQuizFragment)target;
         imageQuizFragment.loadTask.cancel(true);
         imageQuizFragment.activity.finish();
         break;
         
      case 8:
         ImageGameFragment gameActivity7 = (ImageGameFragment)target;
         gameActivity7.loadTask.cancel(true);
         gameActivity7.activity.finish();
         break;
         
      case 9:
         ImageMatchFragment matchActivity7 = (ImageMatchFragment)target;
         matchActivity7.loadTask.cancel(true);
         matchActivity7.activity.finish();
         break;
         
      case 10:
         ImageMatchFragment2 matchActivity8 = (ImageMatchFragment2)target;
         matchActivity8.loadTask.cancel(true);
         matchActivity8.activity.finish();
         break;
         
      case 11:
         ScrambleFragment scrambleActivity7 = (ScrambleFragment)target;
         scrambleActivity7.loadTask.cancel(true);
         scrambleActivity7.activity.finish();
         break;
         
      case 12:
         ScrambleFragment2 scrambleActivity8 = (ScrambleFragment2)target;
         scrambleActivity8.loadTask.cancel(true);
         scrambleActivity8.activity.finish();
         break;
         
      case 13:
         TextImagesGameFragment textImagesFragment = (TextImagesGameFragment)target;
         textImagesFragment.loadTask.cancel(true);
         textImagesFragment.activity.finish();
         break;
         
      case 14:
         TextImageGameFragment textImageFragment = (TextImageGameFragment)target;
         textImageFragment.loadTask.cancel(true);
         textImageFragment.activity.finish();
         break;
         
      case 15:
         WordMatchChallengeFragment wordMatchFragment = (WordMatchChallengeFragment)target;
         wordMatchFragment.loadTask.cancel(true);
         wordMatchFragment.activity.finish();
         break;
         
      case 16:
         MatchTextGameFragment matchTextFragment = (MatchTextGameFragment)target;
         matchTextFragment.loadTask.cancel(true);
         matchTextFragment.activity.finish();
         break;
         
      case 17:
         ArmyGameFragment armyActivity7 = (ArmyGameFragment)target;
         armyActivity7.loadTask.cancel(true);
         armyActivity7.activity.finish();
         break;
         
      case 18:
         ArmyGameFragment2 armyActivity8 = (ArmyGameFragment2)target;
         // ArmyGameFragment2 keeps its task in unusedLoader, and it is cancelled the same way as
         // the others.
         armyActivity8.unusedLoader.cancel(true);
         armyActivity8.activity.finish();
         break;
      // Any kind not listed treats target as an AdLoadTask, so a mismatched kind lands here and
      // fails the cast.
      default:
         ((AdLoadTask)target).handleCancel();
      }

   }
}
