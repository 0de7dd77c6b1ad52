/*
 * Handles three search-screen buttons chosen by action code: 0 toggles speech recognition, 1
 * focuses the search field, and any other code clears the search and hides the results. The voice
 * toggle needs a network connection and RECORD_AUDIO; it keeps its on/off state in the activity's
 * listening flag, creates the SpeechRecognizer lazily with the activity as recognition listener,
 * and destroys it when listening is turned off.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.core.app.ActivityCompat;

import com.seltavik.ld.lang.activity.SearchActivity;
import com.seltavik.ld.lang.russian.R;

import app.common.ResourceHelper;
import app.sync.LanguageManager;
import app.sync.AppDatabase;
import androidx.core.content.ContextCompat;

/** Click listener for the microphone, search field and clear buttons of SearchActivity. */
public final class SearchClickListener implements View.OnClickListener {

  private final SearchActivity searchActivity;
  private final int action;

  public SearchClickListener(SearchActivity searchActivity, int i) {
    this.action = i;
    this.searchActivity = searchActivity;
  }

  @Override
  public void onClick(View view) {
    int i = this.action;
    SearchActivity searchActivity = this.searchActivity;
    switch (i) {
      case 0:
        if (ResourceHelper.isNetworkConnected(searchActivity)) {
          // 0 is PERMISSION_GRANTED; without it the permission is requested with request code 503
          // and nothing else happens on this click.
          if (ContextCompat.checkSelfPermission(searchActivity, "android.permission.RECORD_AUDIO") == 0) {
            try {
              AppDatabase.getAnalyticsInstance(searchActivity)
                  .logContentSelection("user_action", "microphone_button_clicked", "from search");
            } catch (Exception e) {
              // An analytics failure is rethrown unchecked, which ends the click before listening
              // starts.
              throw new RuntimeException(e);
            }
            if (!searchActivity.listening) {
              searchActivity.listening = true;
              // A recognizer is built only when none exists, so after a stop, which sets it to
              // null, the next start makes a fresh one.
              if (searchActivity.speechRecognizer == null) {
                System.out.println("error msg isRecognitionAvailable is false");
                searchActivity.speechRecognizer =
                    SpeechRecognizer.createSpeechRecognizer(searchActivity);
                searchActivity.speechRecognizer.setRecognitionListener(searchActivity);
              }
              // The recognition language is the code LanguageManager maps from the stored
              // base_language_id, which defaults to id 0.
              String language_code_of_returned_language =
                  LanguageManager.getInstance(searchActivity.getApplicationContext())
                      .getLanguageCode(
                          searchActivity.preferences.getInt("base_language_id", 0));
              System.out.println("lang code : " + language_code_of_returned_language);
              searchActivity.recognizerIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
              searchActivity.recognizerIntent.putExtra(
                  "android.speech.extra.LANGUAGE_MODEL", "free_form");
              searchActivity.recognizerIntent.putExtra(
                  "android.speech.extra.LANGUAGE", language_code_of_returned_language);
              searchActivity.recognizerIntent.putExtra(
                  "calling_package", searchActivity.getPackageName());
              // Only ActivityNotFoundException is caught; listening stays true even then, so the
              // next click takes the stop branch.
              try {
                ResourceHelper.showFontToast(
                    searchActivity, searchActivity.labels.get("lblSpeakNowMsg"));
                searchActivity.fadeAnimation =
                    AnimationUtils.loadAnimation(
                        searchActivity.getApplicationContext(), R.anim.blink);
                searchActivity.speechRecognizer.startListening(searchActivity.recognizerIntent);
                searchActivity.audioInsideImage.startAnimation(searchActivity.fadeAnimation);
              } catch (ActivityNotFoundException e2) {
                System.out.println("exception : " + e2);
              }
            } else {
              // Stopping cancels and destroys the recognizer and clears the blink animation;
              // recognizer errors are printed and the animation is still cleared.
              searchActivity.listening = false;
              try {

                if (searchActivity.speechRecognizer != null) {
                  searchActivity.speechRecognizer.cancel();
                  searchActivity.speechRecognizer.destroy();
                  searchActivity.speechRecognizer = null;
                }
              } catch (Exception e3) {
                e3.printStackTrace();
              }
              searchActivity.audioInsideImage.clearAnimation();
            }
          } else {
            ActivityCompat.requestPermissions(
                searchActivity, new String[] {"android.permission.RECORD_AUDIO"}, 503);
          }
        } else {
          ResourceHelper.showFontToast(
              searchActivity, searchActivity.labels.get("msgInternetErrorAlert"));
        }
        break;
      case 1:
        searchActivity.searchEditText.requestFocus();
        break;
      default:
        // The text is emptied and the clear icon, result list and empty-results layout are hidden
        // (8 is View.GONE).
        searchActivity.searchEditText.setText("");
        searchActivity.clearImage.setVisibility(8);
        searchActivity.resultsListView.setVisibility(8);
        searchActivity.noResultsLayout.setVisibility(8);
        break;
    }
  }
}
