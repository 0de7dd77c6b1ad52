/*
 * Lets the user look up words by voice or text and shows the matches in a list. onCreate loads the
 * label map, checks the preferences for a rewarded-video ad-free window, creates a speech
 * recognizer that reports back to this activity, and attaches listeners to the search box and
 * icons. A speech result in onResults fills the search box and calls searchWords, which filters
 * LanguageManager's results in two passes and binds the survivors to a SearchResultAdapter.
 * openWord then opens either the word dialog or the subscription page, and onPause and onDestroy
 * release the recognizer.
 */
package com.seltavik.ld.lang.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import app.listeners.SearchTextWatcher;
import app.listeners.ItemSelectClickListener;

import app.adapter.SearchResultAdapter;
import app.common.ResourceHelper;
import app.listeners.ActionBarClickListener;
import app.listeners.SearchClickListener;
import app.listeners.SearchDialogClickListener;
import app.listeners.SearchSpeechRunnable;

import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.subscription.ui.NewSubscriptionsActivity;

import app.sync.LanguageManager;
import app.sync.AppDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import permissions.PermissionHelper;

import app.model.Cell;

import app.ads.BannerAdListener;

import app.ui.DrawableUtils;

/**
 * Acts as the speech recognizer's RecognitionListener. Only onError and onResults do any work, and
 * the purchase callback is empty.
 */
public class SearchActivity extends ActionBarHomeActivity implements RecognitionListener, PurchasesUpdatedListener, BannerAdListener {

    public RelativeLayout noResultsLayout, voiceLayout;
    public Button contributeButton;
    public EditText searchEditText;
    public TextView notFoundText;
    public ListView resultsListView;
    /**
     * Label text keyed by label name. It is filled in onCreate and supplies every title, hint,
     * button text and toast shown here.
     */
    public HashMap<String, String> labels;
    /**
     * contributeCounter is refreshed from preferences in onActivityResult. queryLength is the
     * length of the query last passed to searchWords.
     */
    public int contributeCounter, queryLength;
    public SharedPreferences.Editor preferencesEditor;
    /**
     * searchedWords holds LanguageManager's raw results for the last query. matchedWords holds
     * only the entries that pass both filters; the adapter shows them, and openWord indexes them
     * by list position.
     */
    public ArrayList searchedWords, matchedWords;
    public SharedPreferences preferences;
    public ImageView clearImage, audioInsideImage, audioOutsideImage;
    /**
     * True when onCreate finds a rewarded video watched within the last hour. It unlocks every
     * word in openWord and is passed to each SearchResultAdapter.
     */
    public boolean adFreeActive;
    public Intent wordDialogIntent;

    public int retryCount = 0;
    public int errorCount = 0;
    public Animation fadeAnimation = null;
    public Intent recognizerIntent = null;
    public SpeechRecognizer speechRecognizer = null;
    /**
     * Cleared by onPause, searchWords and several onError branches. Those branches stop the mic
     * animation and cancel only while it is still true.
     */
    public boolean listening = false;
    /**
     * Null until searchWords runs. onResume rebinds the list only when it is non-null, by which
     * time matchedWords has also been assigned.
     */
    public String lastQuery = null;
    public static final int searchCode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceHelper.installCrashHandler();
        // When the start guard is zero, the user is sent to the splash screen and the activity
        // finishes before any view or field is set up, so nothing below may run.
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(this);
            this.finish();
            return;
        }
        // Analytics failures are caught and printed so that they cannot stop the page from
        // opening.
        try {
            AppDatabase baseDatabase = AppDatabase.getInstance(this);
            AppDatabase.logEvent("search_page");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(com.seltavik.ld.lang.russian.R.layout.activity_search);

        // Must run before the toolbar and texts below, all of which read from labels.
        labels=loadSettingsMap();

        Toolbar custom_toolbar = findViewById(R.id.custom_toolbar);
        setupToolbar((String) labels.get("lblSearch"),custom_toolbar);

        // Every preference read and write in this activity goes through this file and the single
        // editor created from it.
        preferences = getSharedPreferences("com.seltavik.ld.lang.german.myPref", MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        noResultsLayout = findViewById(R.id.rl_contribute_layout);
        searchEditText = findViewById(R.id.et_search_text);
        contributeButton = findViewById(R.id.btn_contribute);
        voiceLayout = findViewById(R.id.ll_layout_voice);
        notFoundText = findViewById(R.id.tv_search_not_found);
        resultsListView = findViewById(R.id.lv_searched_items);
        audioInsideImage = findViewById(R.id.audio_inside_imageview);
        audioOutsideImage = findViewById(R.id.audio_outside_imageview);
        clearImage = findViewById(R.id.cross_image);

        RelativeLayout rl = findViewById(R.id.rl_search_text);
        rl.setBackground(DrawableUtils.getDrawable(this, R.drawable.bg_edittext));
        searchEditText.setBackground(DrawableUtils.getDrawable(this, R.drawable.bg_edittext));
        searchEditText.requestFocus();
        searchEditText.setHint((CharSequence) labels.get("lblSearchHint"));
        System.out.println("trans : " + labels.get("lblSearchTermNotFound"));
        notFoundText.setText((CharSequence) labels.get("lblSearchTermNotFound"));
        contributeButton.setText((CharSequence) labels.get("lblContribute"));

        long video_watch_time = preferences.getLong("rewarded_video_watch_time", 0);
        long seconds_in_one_hr = 3600000;
        // The window is 3,600,000 ms (one hour) plus 1 ms after the stored watch time T. At
        // T+3,600,001 the page is still ad-free, and at T+3,600,002 it is not. With the default of
        // 0 the window ended long ago, so adFreeActive stays false.
        if (System.currentTimeMillis() <= (video_watch_time + seconds_in_one_hr + 1)) {
            adFreeActive = true;
        }

        // Created once here. onPause and onDestroy cancel it, destroy it and set the field to
        // null.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);

        speechRecognizer.setRecognitionListener(this);

        preferences.getBoolean("first_time_audio_permission_granted", false);

        LanguageManager languageManager = LanguageManager.getInstance(mainActivity);
        int baseLanguageId = preferences.getInt("base_language_id", 0);

        // The voice row is hidden when the base language id stored in preferences (0 if unset) has
        // no speech support.
        if (!languageManager.isSpeechSupported(baseLanguageId)) {
            voiceLayout.setVisibility(View.GONE);
        }

        audioOutsideImage.setOnClickListener(new SearchClickListener(this,0));

        searchEditText.addTextChangedListener(new SearchTextWatcher(this, 1));

        searchEditText.setOnClickListener(new SearchClickListener(this,1));


        clearImage.setOnClickListener(new SearchClickListener(this,2));

    }

    @Override
    public final void onBeginningOfSpeech() {
    }

    @Override
    public final void onBufferReceived(byte[] buffer) {
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Cancel comes before destroy, and the field is then nulled. onPause does the same
            // release, so the null check keeps it from running twice.
            if (speechRecognizer != null) {
                speechRecognizer.cancel();
                speechRecognizer.destroy();
                speechRecognizer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
    }

    @Override
    public final void onError(int error) {
        String errorMessage = "";
        // Audio, client, permission, network-timeout, no-match and server errors each post a
        // SearchSpeechRunnable with its own mode, one second later, on a Handler bound to the
        // calling thread's looper. Network, busy and speech-timeout errors only reset the
        // listening state. Any other code restarts listening at once.
        switch (error) {
            case SpeechRecognizer.ERROR_AUDIO:
                errorMessage = (String) labels.get("msgError");
                new Handler().postDelayed(new SearchSpeechRunnable(this, 4), 1000);
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                errorMessage = (String) labels.get("msgError");
                new Handler().postDelayed(new SearchSpeechRunnable(this, 5), 1000);
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                errorMessage = "Insufficient permissions";
                new Handler().postDelayed(new SearchSpeechRunnable(this, 6), 1000);
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                errorMessage = (String) labels.get("msgInternetErrorAlert");
                // The toast appears only while listening is still true, so a repeat of this error
                // after the state was cleared shows nothing.
                if (listening) {
                    listening = false;
                    audioInsideImage.clearAnimation();
                    ResourceHelper.showFontToast(this, (String) labels.get("msgInternetErrorAlert"));
                }
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                errorMessage = "Network timeout";
                new Handler().postDelayed(new SearchSpeechRunnable(this, 0), 1000);
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                errorMessage = (String) labels.get("lblNoMatchMsg");
                new Handler().postDelayed(new SearchSpeechRunnable(this, 1), 1000);
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                errorMessage = (String) labels.get("lblAlreadyBusy");
                if (listening) {
                    listening = false;
                    audioInsideImage.clearAnimation();
                    speechRecognizer.cancel();
                }
                break;
            case SpeechRecognizer.ERROR_SERVER:
                errorMessage = "error from server";
                new Handler().postDelayed(new SearchSpeechRunnable(this, 2), 1000);
                break;

            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                errorMessage = (String) labels.get("lblNoVoiceInPut");
                if (listening) {
                    listening = false;
                    audioInsideImage.clearAnimation();
                    speechRecognizer.cancel();
                }
                break;

            default:
                speechRecognizer.startListening(recognizerIntent);
                errorMessage = "Didn't understand, please try again.";
        }
        // errorMessage is only printed to the console and is never shown to the user.
        System.out.println("error msg" + errorMessage);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 503 is handled, and its texts refer to the record permission. A grant
        // is stored with commit, which writes synchronously.
        if (requestCode == 503) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                preferencesEditor.putBoolean("first_time_audio_permission_granted", true).commit();
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                int permissionDenyCount = preferences.getInt("location_pernission_deny_count", 0) + 1;
                preferencesEditor.putInt("location_pernission_deny_count", permissionDenyCount).apply();
                System.out.println("Contribute update : fragment : place : denied");
                if (permissionDenyCount >= 2) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    TextView title = new TextView(this);
                    title.setText((CharSequence) labels.get("lblPermissionRequired"));
                    title.setPadding(10, 10, 10, 10);
                    title.setGravity(Gravity.CENTER);
                    title.setBackgroundColor(getResources().getColor(R.color.title_bg));
                    title.setTextColor(Color.WHITE);
                    title.setTextSize(20.0F);
                    // setCancelable(false) forces the user to pick one of the two buttons. The
                    // custom title view replaces the default dialog title.
                    builder.setCancelable(false)
                            .setCustomTitle(title)
                            .setMessage((String) labels.get("msgNeedRecordPermission"))
                            .setPositiveButton((String) labels.get("lblOpenSetting"), new SearchDialogClickListener(this,0))
                            .setNegativeButton((String) labels.get("lblCancelAlert"), new SearchDialogClickListener(this,1));
                    AlertDialog dialog = builder.show();
                    Button btnPositive = dialog.findViewById(android.R.id.button1);
                    Button btnNegative = dialog.findViewById(android.R.id.button2);
                    // Clearing the transformation method shows the button labels in their own
                    // casing rather than the theme's text transform.
                    btnPositive.setTransformationMethod(null);
                    btnNegative.setTransformationMethod(null);
                    TextView textView = dialog.findViewById(android.R.id.message);
                    textView.setGravity(Gravity.CENTER);
                    dialog.show();
                } else {
                    ResourceHelper.showLongToast(this, (String) labels.get("lblRecordPermissionMessage"));
                }
            } else {
                ResourceHelper.showFontToast(this, (String) labels.get("lblRecordPermissionMessage"));
            }
        }
    }

    @Override
    public final void onReadyForSpeech(Bundle params) {
    }

    @Override
    public final void onResults(Bundle results) {
        // The recognizer orders its candidates by confidence, and only the first is used. It is
        // written into the search box and passed straight to searchWords, and the mic animation is
        // cleared in every branch.
        if (results != null) {
            ArrayList<String> matches = results
                    .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            audioInsideImage.clearAnimation();
            System.out.println("result :- " + matches);
            if (matches != null && matches.size() > 0) {
                String result = matches.get(0);
                searchEditText.setText(result, TextView.BufferType.EDITABLE);
                searchWords(result);
                System.out.println("SpeechRecognizer" + " result not null");
            } else {
                System.out.println("SpeechRecognizer" + " result null");
            }
        } else {
            audioInsideImage.clearAnimation();
            System.out.println("SpeechRecognizer" + " is result null");

        }
    }



    @Override
    public final void onRmsChanged(float rmsdB) {
    }

    @Override
    public final void onPartialResults(Bundle partialResults) {
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The recognizer is released on every pause. listening is reset and the animation cleared,
        // so the mic icon is not left animating when the user returns.
        try {
            if (speechRecognizer != null) {
                speechRecognizer.cancel();
                speechRecognizer.destroy();
                speechRecognizer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listening = false;
        audioInsideImage.clearAnimation();
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadBannerAd();
        // After two or more denials, a later grant made outside the app (for example in system
        // settings) is recorded here as the first-time grant.
        if (preferences.getInt("location_pernission_deny_count", 0) >= 2 && PermissionHelper.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            preferencesEditor.putBoolean("first_time_audio_permission_granted", true).commit();
        }
        // Rebinds the list from the last search, reusing the stored matches and query, so the
        // results remain after this screen resumes.
        if (lastQuery != null) {
            System.out.println("Searched list size :- " + matchedWords.size() + " " + lastQuery);
            resultsListView.setAdapter(new SearchResultAdapter(this, matchedWords, lastQuery, adFreeActive));
        }
    }

    @Override
    public final void onStart() {
        GlobalApplication globalApplication = GlobalApplication.getInstance();
        // The current activity is set before super.onStart.
        GlobalApplication.currentActivity = this;
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void refreshBannerAds() {
        System.out.println("RefreshShowingOfBannerAds call refreshBannerAdsLoad from home");
        // runOnUiThread runs the runnable at once when already on the UI thread, and posts it
        // otherwise.
        runOnUiThread(new SearchSpeechRunnable(this, 3));
    }

    // open word content when we click on word from the list
    public final void openWord(int position) {
        Intent openWordIntent;
        // position indexes matchedWords and must be within its range. A word opens when the
        // ad-free window is active or its cell has isFree equal to 1; otherwise the subscription
        // page opens. Here analytics failures are rethrown as RuntimeException, whereas onCreate
        // only prints them.
        if (adFreeActive || ((Cell) matchedWords.get(position)).isFree == 1) {
            try {
                AppDatabase baseDatabase = AppDatabase.getInstance(this);
                AppDatabase.logContentSelection(
                        "user_action",
                        "word_dialog_page_clicked", "from search");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            wordDialogIntent = new Intent(SearchActivity.this, WordDialog.class);
            wordDialogIntent.putExtra("categoryName",
                    (String) labels.get("lblSearch") + " - ");
            wordDialogIntent.putExtra("wordName",
                    ((Cell) matchedWords.get(position)).name);
            wordDialogIntent.putExtra("wordId",
                    ((Cell) matchedWords.get(position)).id);
            wordDialogIntent.putExtra("wordCategoryName",
                    ((Cell) matchedWords.get(position)).categoryName);
            wordDialogIntent.putExtra("categoryType", "super category");
            // Hides the soft keyboard, using the focused view's window token, before the dialog
            // opens.
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            openWordIntent = wordDialogIntent;
        } else {
            // This flag is set before the internet check, so it stays set even when that check
            // returns early.
            ActionBarHomeActivity.isInterstitialLoaded = true;
            // When offline, the method returns without starting any activity.
            if (!ResourceHelper.isInternetAvailable(SearchActivity.this, true,
                    (String) labels.get("msgInternetErrorAlert"))) {
                return;
            }
            try {
                AppDatabase baseDatabase = AppDatabase.getInstance(this);
                AppDatabase.logContentSelection(
                        "user_action", "premium_page_clicked",
                        "from search");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            openWordIntent = new Intent(SearchActivity.this,
                    NewSubscriptionsActivity.class);
            openWordIntent.putExtra("fromPage", "Locked Word");
            // SINGLE_TOP reuses a subscription activity that is already on top of the stack
            // instead of stacking another.
            openWordIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        startActivity(openWordIntent);
    }

    @Override
    public final void initHomeDelegate() {
        ResourceHelper.getInstance().reloadAds(this);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles only request 815 with RESULT_OK. A true contribute_counter extra adds one to the
        // stored counter before the review rules are checked.
        if (requestCode == 815 && resultCode == Activity.RESULT_OK) {
            if (intent != null && intent.getBooleanExtra("contribute_counter", false)) {
                preferencesEditor.putInt("SP_CONTRIBUTE_APPIRATER_COUNTER", preferences.getInt("SP_CONTRIBUTE_APPIRATER_COUNTER", 0) + 1);
                preferencesEditor.apply();
            }
            // apply updates the in-memory preferences at once, so this read already sees the
            // incremented value.
            contributeCounter = preferences.getInt("SP_CONTRIBUTE_APPIRATER_COUNTER", 0);
            Long today = ResourceHelper.getTodayMillis();
            Long stopTime = preferences.getLong("day_to_stop_time", 0);
            // In the normal state (dontShowAgain false and today on or after the stop day), a
            // review needs at least 4 counted contributions; for example, 3 returns early and 4
            // proceeds. Otherwise a review happens only when the counter is exactly 1 and the
            // first-time flag is still true (it defaults to true), and that flag is then cleared.
            if (!preferences.getBoolean("dontShowAgain", false) && today >= stopTime) {
                if (contributeCounter < 4) {
                    return;
                }
            } else if (contributeCounter != 1) {
                return;
            } else {
                if (!preferences.getBoolean("first_time_call_appirater_from_contribute", true)) {
                    System.out.println("Appirater first time called from game activity");
                    return;
                }
                preferencesEditor.putBoolean("first_time_call_appirater_from_contribute", false);
            }
            // Reaching this point marks the prompt as shown, resets the counter to 0 so the count
            // starts over, and asks for an in-app review.
            preferencesEditor.putBoolean("show_appriater", true);
            preferencesEditor.putInt("SP_CONTRIBUTE_APPIRATER_COUNTER", 0);
            preferencesEditor.apply();
            ResourceHelper.requestInAppReview(this);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Runs a search for one query, replaces searchedWords, matchedWords, lastQuery and
     * queryLength, updates the result and no-result views, and rebinds the list and its click
     * handlers.
     */
    public final void searchWords(String searchQuery) {
        if (listening) {
            listening = false;
        }
        queryLength = searchQuery.length();
        lastQuery = searchQuery;
        searchedWords = new ArrayList<>();
        ArrayList searchedInBigList = new ArrayList();
        // matchedWords starts empty, so an empty query binds an empty adapter.
        matchedWords = new ArrayList();
        if (queryLength > 0) {
            LanguageManager languageManager = LanguageManager.getInstance(this);
            searchedWords = languageManager.getSearchedWords(this, searchQuery);
            clearImage.setVisibility(View.VISIBLE);
            System.out.println("searched words list size :- " + searchedWords.size());
            String subString = null;
            for (int i = 0; i < searchedWords.size(); i++) {
                boolean patternMatchFound = false;
                // A query without a space keeps only entries whose name contains '[' and has a
                // whitespace-separated word before the first '[' that starts with the query,
                // ignoring case. For example, "big house [x]" with "hou" splits into "big" and
                // "house", and "house" starts with "hou", so the entry is kept. Names without '['
                // are dropped, and a query containing a space keeps every entry.
                if (!searchQuery.contains(" ")) {
                    if (((Cell) searchedWords.get(i)).name.contains("[")) {
                        String searchedWord = ((Cell) searchedWords.get(i)).name;
                        String[] se = searchedWord.split("\\[");
                        subString = se[0];
                        String r = se[1];
                        String[] parts = subString.split("\\s+");
                        for (int j = 0; j < parts.length; j++) {
                            if (parts[j].toLowerCase()
                                    .indexOf(searchQuery.toLowerCase()) == 0) {
                                patternMatchFound = true;
                            }
                        }
                    }
                    if (patternMatchFound) {
                        searchedInBigList.add(searchedWords.get(i));
                        System.out.println("subString value :- " + subString);
                    }
                } else {
                    searchedInBigList.add(searchedWords.get(i));
                    System.out.println("subString value :- " + ((Cell) searchedWords.get(i)).name);
                }
            }

            for (int i = 0; i < searchedInBigList.size(); i++) {
                // Pattern.quote makes regex symbols in the query literal. The pattern needs one
                // whitespace character directly before the query: " hou" in "big house [x]"
                // matches, but in "house [x]" nothing precedes "hou", so that entry is left out.
                String patternString = "\\w*\\s" + Pattern.quote(searchQuery) + "\\w*\\s*";
                Pattern pattern = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
                String word = ((Cell) searchedInBigList.get(i)).name;
                java.util.regex.Matcher matcher = pattern.matcher(word);
                if (matcher.find()) {
                    matchedWords.add(searchedInBigList.get(i));
                }
            }

            // These two views are toggled only for a non-empty query. An empty query leaves them
            // as they were and only hides the clear icon.
            if (matchedWords.isEmpty()) {
                noResultsLayout.setVisibility(View.VISIBLE);
                resultsListView.setVisibility(View.GONE);
            } else {
                noResultsLayout.setVisibility(View.GONE);
                resultsListView.setVisibility(View.VISIBLE);
            }
        } else {
            clearImage.setVisibility(View.GONE);
        }
        // Runs for every query, including an empty one. The contribute listener receives the
        // current query each time.
        resultsListView.setAdapter(new SearchResultAdapter(this, matchedWords, searchQuery, adFreeActive));
        contributeButton.setOnClickListener(new ActionBarClickListener(this, searchQuery, 2));
        resultsListView.setOnItemClickListener(new ItemSelectClickListener(this, 2));
    }

} // end class
