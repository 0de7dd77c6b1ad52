/*
 * Handles four kinds of clicks on the word selection screen, chosen by the mode passed at
 * construction: mode 0 toggles speech recognition from the microphone button, 1 focuses the search
 * field, 2 clears the search and restores the category list, and any other value opens the
 * contribute screen. The listener keeps no state of its own; it reads and writes the activity's
 * fields, such as isListening, speechRecognizer and the views, and the activity itself is
 * registered as the recognition listener.
 */
package app.listeners;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.animation.AnimationUtils;

import app.adapter.WordGroupAdapter;
import app.common.ResourceHelper;
import app.sync.LanguageManager;
import app.sync.AppDatabase;
import com.seltavik.ld.lang.activity.ContributeDialog;
import com.seltavik.ld.lang.activity.WordsSelectionActivity;
import com.seltavik.ld.lang.russian.R;

public final class WordsSelectionClickListener implements
        View.OnClickListener {

    public final WordsSelectionActivity activity;
    public final int mode;

    public WordsSelectionClickListener(WordsSelectionActivity wordsSelectionActivity, int i) {
        mode = i;
        activity = wordsSelectionActivity;
    }


    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // Without a network connection it only shows the alert toast and returns, before
                // the permission check runs.
                if (!ResourceHelper.isNetworkConnected(activity)) {
                    ResourceHelper.showFontToast(activity, (String) activity.labels.get("msgInternetErrorAlert"));
                    return;
                }
                // A result of 0 is PackageManager.PERMISSION_GRANTED; when recording is not
                // granted, the else branch requests it with request code 503 instead of listening.
                if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == 0) {
                    AppDatabase.getInstance(activity).logContentSelection("user_action", "microphone_button_clicked", "from_words_selection");
                    // isListening turns the button into a toggle: one click starts listening and
                    // the next cancels, destroys and clears the recognizer.
                    if (!activity.isListening) {
                        activity.isListening = true;
                        // The recognizer is created lazily and set to null when stopped, so each
                        // start after a stop builds a new one.
                        if (activity.speechRecognizer == null) {
                            System.out.println("error msg isRecognitionAvailable is false");
                            activity.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity);
                            activity.speechRecognizer.setRecognitionListener(activity);
                        }
                        // The language code comes from the stored base_language_id preference,
                        // using id 0 when it is unset.
                        String language_code = LanguageManager.getInstance(activity.getApplicationContext()).getLanguageCode(activity.preferences10.getInt("base_language_id", 0));
                        System.out.println("lang code : " + language_code);
                        activity.recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                        activity.recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                        activity.recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language_code);
                        activity.recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                                activity.getPackageName());
                        // An ActivityNotFoundException is only printed, and isListening stays
                        // true, so the next click takes the stop branch.
                        try {
                            ResourceHelper.showFontToast(activity, (String) activity.labels.get("lblSpeakNowMsg"));
                            activity.animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.blink);
                            activity.speechRecognizer.startListening(activity.recognizerIntent);
                            activity.audioInsideImage.startAnimation(activity.animation);
                        } catch (ActivityNotFoundException e) {
                            System.out.println("exception : " + e);
                        }
                    } else {
                        activity.isListening = false;
                        // The null check skips cancel and destroy if no recognizer exists, while
                        // the flag and animation are still reset.
                        if (activity.speechRecognizer != null) {
                            activity.speechRecognizer.cancel();
                            activity.speechRecognizer.destroy();
                            activity.speechRecognizer = null;
                        }
                        activity.audioInsideImage.clearAnimation();
                    }
                } else {
                    androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 503);
                }
                return;
            case 1:
                // setFocusable is called first because requestFocus has no effect on a view that
                // cannot take focus.
                activity.searchEditText.setFocusable(true);
                activity.searchEditText.requestFocus();
                return;
            case 2:
                // Clearing the text and swapping visibility switches from search results back to
                // the category view, which gets a fresh adapter built from categoryNames and
                // categoryWordsMap.
                activity.searchEditText.setText("");
                activity.wordListView.setVisibility(View.GONE);
                activity.categoryListView.setVisibility(View.VISIBLE);
                activity.clearSearchButton.setVisibility(View.GONE);
                activity.contributeLayout.setVisibility(View.GONE);
                activity.saveButton.setVisibility(View.VISIBLE);
                WordGroupAdapter wordGroupAdapter1 = new WordGroupAdapter(
                        activity, activity.categoryNames,
                        activity.categoryWordsMap,
                        activity);
                activity.categoryListView.setAdapter(wordGroupAdapter1);
                // Expanding group 0 opens the first category, so the list needs at least one
                // group.
                activity.categoryListView.expandGroup(0);
                return;
            default:
                // A failure while logging is rethrown as a RuntimeException, so in that case the
                // contribute screen is not opened.
                try {
                    AppDatabase.getInstance(activity)
                            .logContentSelection("user_action", "contribute_page_clicked", "from_words_selection");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                Intent i = new Intent(activity,
                        ContributeDialog.class);
                // The current search text travels as the searchword extra of the intent.
                i.putExtra("searchword", activity.searchText);
                activity.startActivity(i);
                return;
        }

    }
}
