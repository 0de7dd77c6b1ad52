/*
 * Restarts speech recognition on a WordsSelectionActivity by calling startListening with the
 * activity's recognizerIntent. Every type value, including the default, performs this same action.
 */
package app.listeners;

import android.speech.SpeechRecognizer;
import android.util.Log;

import com.seltavik.ld.lang.activity.WordsSelectionActivity;

public final class SpeechRestartRunnable implements Runnable {
    public final int type;
    public final WordsSelectionActivity activity;

    public SpeechRestartRunnable(WordsSelectionActivity wordsSelectionActivity, int i) {
        this.type = i;
        this.activity = wordsSelectionActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        WordsSelectionActivity wordsSelectionActivity = this.activity;
        // The type only distinguishes instances; each branch logs the same message and tries the
        // same restart.
        switch (type) {
            case 0:
                Log.d("Handler", "Running Handler");
                SpeechRecognizer speechRecognizer = wordsSelectionActivity.speechRecognizer;
                // The recognizer field is read when run() executes, not when the runnable is
                // built. So if it has been set to null by then, the restart is skipped instead of
                // dereferencing null.
                if (speechRecognizer != null) {
                    speechRecognizer.startListening(wordsSelectionActivity.recognizerIntent);
                    return;
                }
                return;
            case 1:
                Log.d("Handler", "Running Handler");
                SpeechRecognizer speechRecognizer2 = wordsSelectionActivity.speechRecognizer;
                if (speechRecognizer2 != null) {
                    speechRecognizer2.startListening(wordsSelectionActivity.recognizerIntent);
                    return;
                }
                return;
            case 2:
                Log.d("Handler", "Running Handler");
                SpeechRecognizer speechRecognizer3 = wordsSelectionActivity.speechRecognizer;
                if (speechRecognizer3 != null) {
                    speechRecognizer3.startListening(wordsSelectionActivity.recognizerIntent);
                    return;
                }
                return;
            case 3:
                Log.d("Handler", "Running Handler");
                SpeechRecognizer speechRecognizer4 = wordsSelectionActivity.speechRecognizer;
                if (speechRecognizer4 != null) {
                    speechRecognizer4.startListening(wordsSelectionActivity.recognizerIntent);
                    return;
                }
                return;
            case 4:
                Log.d("Handler", "Running Handler");
                SpeechRecognizer speechRecognizer5 = wordsSelectionActivity.speechRecognizer;
                if (speechRecognizer5 != null) {
                    speechRecognizer5.startListening(wordsSelectionActivity.recognizerIntent);
                    return;
                }
                return;
            default:
                Log.d("Handler", "Running Handler");
                SpeechRecognizer speechRecognizer6 = wordsSelectionActivity.speechRecognizer;
                if (speechRecognizer6 != null) {
                    speechRecognizer6.startListening(wordsSelectionActivity.recognizerIntent);
                    return;
                }
                return;
        }
    }
}
