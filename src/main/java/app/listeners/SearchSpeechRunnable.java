/*
 * Runs deferred work for SearchActivity. Every action except 3 logs and restarts speech listening
 * on the activity's speechRecognizer with its recognizerIntent, so codes 0, 1, 2, 4, 5 and all
 * others act alike. Action 3 instead shows the current search results by giving the results list a
 * new SearchResultAdapter.
 */
package app.listeners;

import android.speech.SpeechRecognizer;
import android.util.Log;

import app.adapter.SearchResultAdapter;
import com.seltavik.ld.lang.activity.SearchActivity;
import logging.ListLogger;

import java.io.PrintStream;

public final class SearchSpeechRunnable implements Runnable {
    public final int action;
    public final SearchActivity target;

    public SearchSpeechRunnable(SearchActivity searchActivity, int action) {
        this.action = action;
        this.target = searchActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                {
                    Log.d("Handler", "Running Handler");
                    SpeechRecognizer recognizer = this.target.speechRecognizer;
                    // When the field is null, the runnable only logs, so it can run at any time
                    // without throwing.
                    if (recognizer != null) {
                        recognizer.startListening(this.target.recognizerIntent);
                    }
                    return;
                }
            case 1:
                {
                    Log.d("Handler", "Running Handler");
                    SpeechRecognizer recognizer = this.target.speechRecognizer;
                    if (recognizer != null) {
                        recognizer.startListening(this.target.recognizerIntent);
                    }
                    return;
                }
            case 2:
                {
                    Log.d("Handler", "Running Handler");
                    SpeechRecognizer recognizer = this.target.speechRecognizer;
                    if (recognizer != null) {
                        recognizer.startListening(this.target.recognizerIntent);
                    }
                    return;
                }
            case 3:
                // Without a query nothing is rebuilt, and the list keeps its current adapter even
                // if matchedWords has changed.
                if (this.target.lastQuery != null) {
                    PrintStream out = System.out;
                    // Writes the number of matched words and the query to standard output before
                    // the list is replaced.
                    ListLogger.printWithListSize(new StringBuilder("Searched list size :- ").append(this.target.matchedWords.size()).append(" "), this.target.lastQuery, out);
                    // Each run builds a fresh adapter from the current matchedWords, lastQuery and
                    // ad-free flag instead of updating the old one, so the list shows the latest
                    // state.
                    this.target.resultsListView.setAdapter(new SearchResultAdapter(this.target, this.target.matchedWords, this.target.lastQuery, this.target.adFreeActive));
                }
                return;
            case 4:
                {
                    Log.d("Handler", "Running Handler");
                    SpeechRecognizer recognizer = this.target.speechRecognizer;
                    if (recognizer != null) {
                        recognizer.startListening(this.target.recognizerIntent);
                    }
                    return;
                }
            case 5:
                {
                    Log.d("Handler", "Running Handler");
                    SpeechRecognizer recognizer = this.target.speechRecognizer;
                    if (recognizer != null) {
                        recognizer.startListening(this.target.recognizerIntent);
                    }
                    return;
                }
            // Any code not listed, negative ones included, restarts listening the same way as
            // cases 0 to 2, 4 and 5.
            default:
                {
                    Log.d("Handler", "Running Handler");
                    SpeechRecognizer recognizer = this.target.speechRecognizer;
                    if (recognizer != null) {
                        recognizer.startListening(this.target.recognizerIntent);
                    }
                    return;
                }
        }
    }
}
