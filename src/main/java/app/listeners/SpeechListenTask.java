/*
 * Restarts or resumes speech recognition on the words screen. Indexes 0 to 4 each log a message
 * and, if the activity has a recognizer, start listening with its recognizer intent; a null
 * recognizer makes the run do nothing. Any other index marks the activity as resumed from speech,
 * calls its onResume directly and posts a DelayedRunnable2 to run 2.3 seconds later.
 */
package app.listeners;

import android.os.Handler;
import android.speech.SpeechRecognizer;
import android.util.Log;

import com.seltavik.ld.lang.activity.WordsActivity;

public final class SpeechListenTask implements Runnable {
    public final int widgetIndex;
    public final WordsActivity widgetRef;

    public SpeechListenTask(WordsActivity wordsActivity, int index) {
        this.widgetIndex = index;
        this.widgetRef = wordsActivity;
    }

    @Override
    public final void run() {
        WordsActivity wordsActivity = this.widgetRef;
        switch (this.widgetIndex) {
            case 0:
                Log.d("Handler", "Running Handler");
                SpeechRecognizer firstRecognizer = wordsActivity.speechRecognizer;
                // A null recognizer is skipped without error, so a run after the activity has
                // cleared its recognizer has no effect.
                if (firstRecognizer != null) {
                    firstRecognizer.startListening(wordsActivity.recognizerIntent);
                    return;
                }
                return;
            case 1:
                Log.d("Handler", "Running Handler");
                SpeechRecognizer secondRecognizer = wordsActivity.speechRecognizer;
                if (secondRecognizer != null) {
                    secondRecognizer.startListening(wordsActivity.recognizerIntent);
                    return;
                }
                return;
            case 2:
                Log.d("Handler", "Running Handler");
                SpeechRecognizer thirdRecognizer = wordsActivity.speechRecognizer;
                if (thirdRecognizer != null) {
                    thirdRecognizer.startListening(wordsActivity.recognizerIntent);
                    return;
                }
                return;
            case 3:
                Log.d("Handler", "Running Handler");
                SpeechRecognizer fourthRecognizer = wordsActivity.speechRecognizer;
                if (fourthRecognizer != null) {
                    fourthRecognizer.startListening(wordsActivity.recognizerIntent);
                    return;
                }
                return;
            case 4:
                Log.d("Handler", "Running Handler");
                SpeechRecognizer fifthRecognizer = wordsActivity.speechRecognizer;
                if (fifthRecognizer != null) {
                    fifthRecognizer.startListening(wordsActivity.recognizerIntent);
                    return;
                }
                return;
            default:
                // The flag is set before onResume is called, so it is already true while onResume
                // runs.
                wordsActivity.resumedFromSpeech = true;
                wordsActivity.onResume();
                // A no-argument Handler binds to the current thread's looper, so this branch must
                // run on a looper thread such as the main thread; the follow-up receives this task
                // and index 5 and fires after 2300 ms.
                new Handler().postDelayed(new DelayedRunnable2(this, 5), 2300L);
                return;
        }
    }
}
