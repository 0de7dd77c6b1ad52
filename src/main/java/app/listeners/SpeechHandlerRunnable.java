/*
 * Runs one deferred step of AudioSpeechGame, with mode fixed at construction. Modes 1 through 6
 * restart speech recognition with the game's recognizerIntent, and mode 0 and any mode outside 1–6
 * reset the answer area and move to the next question. The step reads the game's views and
 * recognizer when it runs, not when the runnable is created, so it sees whatever state the game
 * has at that moment.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.seltavik.ld.lang.activity.AudioSpeechGame;

public final class SpeechHandlerRunnable implements Runnable {
    public final int mode;
    public final AudioSpeechGame game;

    public SpeechHandlerRunnable(AudioSpeechGame game,int mode) {
        this.mode = mode;
        this.game = game;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        AudioSpeechGame game = this.game;
        switch (mode) {
            // Clears the typed answer and the shown correct answer and hides the result image
            // before showNextQuestion, so the next question starts with an empty answer area.
            case 0: {
                game.answerInput.setText("");
                game.correctAnswerText.setText("");
                game.resultImage.setVisibility(View.GONE);
                game.showNextQuestion();
                break;
            }
            case 1: {
                Log.d("Handler", "Running Handler");
                // The null check skips listening when the game has no recognizer at the time the
                // runnable runs; recognizerIntent is reused for every start.
                if (game.speechRecognizer != null) {
                    game.speechRecognizer.startListening(game.recognizerIntent);
                }
                break;
            }
            // Modes 2 to 6 repeat mode 1 exactly, each logging under the tag "Handler" and
            // restarting listening only when a recognizer exists.
            case 2: {
                Log.d("Handler", "Running Handler");
                if (game.speechRecognizer != null) {
                    game.speechRecognizer.startListening(game.recognizerIntent);
                }
                break;
            }
            case 3: {
                Log.d("Handler", "Running Handler");
                if (game.speechRecognizer != null) {
                    game.speechRecognizer.startListening(game.recognizerIntent);
                }
                break;
            }
            case 4: {
                Log.d("Handler", "Running Handler");
                if (game.speechRecognizer != null) {
                    game.speechRecognizer.startListening(game.recognizerIntent);
                }
                break;
            }
            case 5: {
                Log.d("Handler", "Running Handler");
                if (game.speechRecognizer != null) {
                    game.speechRecognizer.startListening(game.recognizerIntent);
                }
                break;
            }
            case 6: {
                Log.d("Handler", "Running Handler");
                if (game.speechRecognizer != null) {
                    game.speechRecognizer.startListening(game.recognizerIntent);
                }
                break;
            }
            // Any mode outside 0–6, including negative values, takes the same reset-and-advance
            // path as mode 0.
            default: {
                game.answerInput.setText("");
                game.correctAnswerText.setText("");
                game.resultImage.setVisibility(View.GONE);
                game.showNextQuestion();
                break;
            }
        }
    }
}
