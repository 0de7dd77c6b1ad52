/*
 * Handles every button of the audio-speech game; the mode fixed at construction picks the
 * behaviour. 0 toggles sound, 1 pauses, 2 resumes, 3 skips the current question, and any other
 * value toggles speech recognition from the microphone. All branches read and write the game's
 * fields directly. The static AudioSpeechGame.isListening flag is the state they share: pause and
 * skip clear it, and the microphone branch flips it. In this class a recognizer is created only in
 * the microphone branch. Pause, skip or a second microphone click cancels it, destroys it and sets
 * the field to null.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.animation.AnimationUtils;

import app.common.ResourceHelper;
import app.sync.LanguageManager;
import app.sync.AppDatabase;
import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.AudioSpeechGame;
import com.seltavik.ld.lang.russian.R;
import app.ui.DrawableUtils;

public final class AudioSpeechClickListener implements View.OnClickListener {

   /**
    * Values 0 to 3 pick fixed buttons; every other value, negatives included, falls through to the
    * microphone branch.
    */
   public final int mode;
   public final AudioSpeechGame game;

   public AudioSpeechClickListener(AudioSpeechGame game, int mode) {
      this.mode = mode;
      this.game = game;
   }

   @Override
   public final void onClick(View view) {
      AudioSpeechGame game = this.game;
      switch(this.mode) {
         case 0: {
            View soundButton;
            Context baseContext;
            int drawableId;
            // The flag is flipped and the matching drawable is chosen. The image is loaded through
            // the static ActionBarHomeActivity.mainActivity, so that field must be set before this
            // runs or the call throws.
            if(game.soundEnabled) {
               game.soundEnabled = false;
               soundButton = game.soundButton;
               baseContext = ActionBarHomeActivity.mainActivity.getBaseContext();
               drawableId = R.drawable.btn_sound_off;
            } else {
               game.soundEnabled = true;
               soundButton = game.soundButton;
               baseContext = ActionBarHomeActivity.mainActivity.getBaseContext();
               drawableId = R.drawable.btn_sound_on;
            }

            soundButton.setBackground(DrawableUtils.getDrawable(baseContext, drawableId));
            AppDatabase.getInstance(game).getClass();
            AppDatabase.logEvent("game_sound_button_clicked");
            break;
         }
         // Pausing shows the overlay and the resume button, clears isListening and stops the
         // blinking microphone image. It then discards the recognizer so that it stops delivering
         // results.
         case 1:
            AppDatabase.getInstance(game).getClass();
            AppDatabase.logEvent("game_pause_button_clicked");
            game.wasPaused = true;
            game.transparentOverlay.setVisibility(0);
            game.resumeButton.setVisibility(0);
            AudioSpeechGame.isListening = false;
            game.insideImage.clearAnimation();

            // Teardown happens only when isRecognitionAvailable reports true; otherwise an
            // existing recognizer is left untouched. An IllegalArgumentException from these calls
            // is printed and swallowed.
            try {
               if(SpeechRecognizer.isRecognitionAvailable(game)) {
                  SpeechRecognizer recognizer = game.speechRecognizer;
                  if(recognizer != null) {
                     recognizer.cancel();
                     game.speechRecognizer.destroy();
                     game.speechRecognizer = null;
                  }
               }
            } catch (IllegalArgumentException e) {
               e.printStackTrace();
            }
            break;
         // Resuming hides the overlay, the paused text and the resume button, and clears the typed
         // answer; this branch does not create a new recognizer.
         case 2:
            game.transparentOverlay.setVisibility(4);
            game.pausedText.setVisibility(4);
            game.resumeButton.setVisibility(4);
            game.wasPaused = false;
            game.answerInput.setText("");
            AppDatabase.getInstance(game).getClass();
            AppDatabase.logEvent("game_resume_button_clicked");
            break;
         case 3:
            AppDatabase.getInstance(game).getClass();
            AppDatabase.logEvent("game_skip_button_clicked");
            AudioSpeechGame.isListening = false;
            // Inserts the skipped question at its index in the form question|answer|false. For
            // example, words cat and kot at index 2 give "cat|kot|false" at position 2, shifting
            // later entries. An index larger than the list size throws IndexOutOfBoundsException.
            game.answerDetails.add(game.questionIndex, game.currentQuestion.questionWord + "|" + game.currentQuestion.answerWord + "|false");
            // A skip adds the full pointsPerQuestion to totalTime whatever time was left: for
            // example, 10 added to 45 gives 55. The timer is then cancelled and its text cleared.
            int points = game.pointsPerQuestion;
            game.totalTime += points;
            game.gameTimer.cancel();
            game.timeText.setText("");

            try {
               if(SpeechRecognizer.isRecognitionAvailable(game)) {
                  SpeechRecognizer recognizer = game.speechRecognizer;
                  if(recognizer != null) {
                     recognizer.cancel();
                     game.speechRecognizer.destroy();
                     game.speechRecognizer = null;
                  }
               }
            } catch (IllegalArgumentException e) {
               e.printStackTrace();
            }

            // The index is incremented and both answer fields are reset to the hint before
            // showNextQuestion runs, so it works with the next index and empty fields.
            game.insideImage.clearAnimation();
            game.questionIndex++;
            game.answerInput.setHint((CharSequence)AudioSpeechGame.messages.get("lblAnswerText"));
            game.answerInput.setText("");
            game.correctAnswerText.setHint((CharSequence)AudioSpeechGame.messages.get("lblAnswerText"));
            game.correctAnswerText.setText("");
            game.showNextQuestion();
            break;
         default:
            // This branch needs both a network connection and the RECORD_AUDIO permission. Without
            // a network only a toast is shown. Without the permission a request is made with
            // request code 503, which is the code the permission result callback receives.
            if(ResourceHelper.isNetworkConnected(game)) {
               // A result of 0 is taken as granted here, which is recorded in the static
               // audioPermissionGranted flag.
               if(androidx.core.content.ContextCompat.checkSelfPermission(game, "android.permission.RECORD_AUDIO") == 0) {
                  AudioSpeechGame.audioPermissionGranted = true;
                  // isListening works as a toggle: a click while false starts recognition, and a
                  // click while true cancels it and resets the answer fields.
                  if(!AudioSpeechGame.isListening) {
                     AudioSpeechGame.isListening = true;
                     LanguageManager languageManager = LanguageManager.getInstance(game.getApplicationContext());
                     // The target language id defaults to 0 when none is stored. LanguageManager
                     // maps it to the language code passed to the recognizer.
                     int targetLanguageId = game.prefs.getInt("target_language_id", 0);
                     languageManager.getClass();
                     String languageCode = LanguageManager.languageCodeFor(targetLanguageId);
                     if(game.speechRecognizer == null) {
                        System.out.println("SpeechRecognizer is null and initialize here. ");
                     } else {
                        game.speechRecognizer = null;
                     }

                     // A new recognizer is created on every start, with the game as its listener,
                     // so results arrive in the game's RecognitionListener callbacks.
                     game.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(game);
                     game.speechRecognizer.setRecognitionListener(game);
                     System.out.println("lang code : " + languageCode);
                     // The intent asks for free-form recognition in the chosen language and sets a
                     // minimum speech length of 2000 ms.
                     game.recognizerIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                     game.recognizerIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                     game.recognizerIntent.putExtra("android.speech.extra.LANGUAGE", languageCode);
                     game.recognizerIntent.putExtra("calling_package", game.getPackageName());
                     game.recognizerIntent.putExtra("android.speech.extras.SPEECH_INPUT_MINIMUM_LENGTH_MILLIS", 2000);

                     try {
                        AudioSpeechGame.awaitingPermissionReturn = true;
                        ResourceHelper.showOffsetToast(game, (String)AudioSpeechGame.messages.get("lblSpeakNowMsg"));
                        game.blinkAnimation = AnimationUtils.loadAnimation(game.getApplicationContext(), R.anim.blink);
                        game.answerInput.setHint((CharSequence)AudioSpeechGame.messages.get("lblAnswerText"));
                        game.answerInput.setText("");
                        game.correctAnswerText.setHint((CharSequence)AudioSpeechGame.messages.get("lblAnswerText"));
                        game.correctAnswerText.setText("");
                        // Listening starts only after the answer fields are cleared and the blink
                        // animation is loaded, and the microphone image blinks while recognition
                        // runs. An ActivityNotFoundException is only logged, which leaves
                        // isListening true.
                        game.speechRecognizer.startListening(game.recognizerIntent);
                        game.insideImage.startAnimation(game.blinkAnimation);
                     } catch (ActivityNotFoundException e) {
                        System.out.println("exception : " + e);
                        System.out.println("SpeechRecognizer exception  come to startListening" + e);
                     }
                  } else {
                     AudioSpeechGame.isListening = false;

                     // Here any Exception during teardown is caught and logged. The animation and
                     // the answer fields are reset either way.
                     try {
                        SpeechRecognizer recognizer = game.speechRecognizer;
                        if(recognizer != null) {
                           recognizer.cancel();
                           game.speechRecognizer.destroy();
                           System.out.println("SpeechRecognizer is not null and destroy.");
                           game.speechRecognizer = null;
                        }
                     } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("SpeechRecognizer exception on off" + e);
                     }

                     game.insideImage.clearAnimation();
                     game.answerInput.setHint((CharSequence)AudioSpeechGame.messages.get("lblAnswerText"));
                     game.answerInput.setText("");
                     game.correctAnswerText.setHint((CharSequence)AudioSpeechGame.messages.get("lblAnswerText"));
                     game.correctAnswerText.setText("");
                  }
               } else {
                  androidx.core.app.ActivityCompat.requestPermissions(game, new String[]{"android.permission.RECORD_AUDIO"}, 503);
               }
            } else {
               ResourceHelper.showLongToast(game.getApplicationContext(), (String)AudioSpeechGame.messages.get("msgInternetErrorAlert"));
            }
      }

   }
}
