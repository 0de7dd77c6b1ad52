/*
 * Shows the words of a category, or of the user's quick list, in a list whose adapter and Turbo
 * Play controller are rebuilt on every onResume from loadWords, which reads either AppDatabase or
 * the language database. Free users see a lock banner until a rewarded video is watched, which
 * unlocks the words for an hour through a stored time. The pronunciation check runs
 * askInputToUserAudio, then restartListening with a voice dialog, then the RecognitionListener
 * callbacks, which end in checkSpokenWord or in the retries and messages of onError. isListening,
 * isRecording and the is_listener_on preference are set when listening starts and cleared when a
 * result arrives or cancelListener runs.
 */
package com.seltavik.ld.lang.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapter.WordsAdapter;
import app.billing.LanguageConfig;
import app.ads.AdRewardListener;
import app.ads.BannerAdListener;
import app.common.ResourceHelper;
import app.listeners.ApiCompat;
import app.listeners.DismissTimerListener;
import app.listeners.PermissionDialogListener;
import app.listeners.RecyclerScrollListener;
import app.listeners.SpeechListenTask;
import app.listeners.WordsClickListener;
import app.listeners.WordsExitDialogListener;
import app.model.Cell;
import app.sync.AppDatabase;
import app.sync.LanguageManager;
import app.sync.TurboPlayActivity;
import interfaces.SnackbarHelper;

/**
 * The words of one category, or of one quick list, with their audio, the pronunciation check and Turbo Play
 * (opened from the category lists, SingleTabActivity and the quick lists).
 */
public class WordsActivity extends ActionBarWithNavigationActivity implements SnackbarHelper, RecognitionListener, AdRewardListener, BannerAdListener {

    /**
     * Static, so it is shared by all instances and readable without one; set by restartListening
     * and cleared by checkSpokenWord, cancelListener and the network error branch.
     */
    public static boolean isRecording = false;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public HashMap labels;
    public int categoryId;
    public String categoryName;
    /**
     * The isExistingCategory extra, 0 by default; with fromStaple, 0 marks a quick list the user
     * made, which loadWords reads from AppDatabase and the floating button lets the user edit.
     * Also returned by size().
     */
    public int isExistingCategory;
    public boolean fromStaple;
    /**
     * True while the one-hour unlock from a watched video lasts, as computed in onCreate, or after
     * onRewardEarned; passed to the adapter and to Turbo Play.
     */
    public boolean isUnlockedAfterVideo;
    /**
     * When true, onResume sets up the drawer and toolbar again once and then clears it.
     */
    public boolean resumedFromSpeech = false;
    public ArrayList wordList;
    public WordsAdapter wordsAdapter;
    public TurboPlayActivity turboPlay;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    public TextView audioText;
    public View turboPlayView;
    public RelativeLayout repeatTimesLayout;
    public RelativeLayout rewardedLayout;
    public Button doneButton;
    public View snackbarAnchor;
    /**
     * Created in onCreate, destroyed and set to null by cancelListener, and made again by
     * restartListening when null.
     */
    public SpeechRecognizer speechRecognizer;
    public Intent recognizerIntent;
    public Dialog voiceDialog;
    public ImageView micIcon;
    /**
     * The text handed to askInputToUserAudio, which checkSpokenWord compares with what was heard.
     */
    public String recognizedText;
    public boolean isListening = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceHelper.installCrashHandler();
        // With the guard at 0 the screen goes to the splash and finishes; returning here skips
        // setContentView, so no view field is set and no later line may run.
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(this);
            finish();
            return;
        }
        // Analytics failures are printed and the screen is still built.
        try {
            AppDatabase.getAnalyticsInstance(this);
            AppDatabase.logEvent("words_detail_page");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_words);
        prefs = getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        prefsEditor = prefs.edit();
        labels = ActionBarHomeActivity.loadSettingsMap();
        // Missing extras give category 0, no name, isExistingCategory 0 and fromStaple false.
        categoryId = getIntent().getIntExtra("categoryId", 0);
        categoryName = getIntent().getStringExtra("categoryName");
        isExistingCategory = getIntent().getIntExtra("isExistingCategory", 0);
        fromStaple = getIntent().getBooleanExtra("fromStaple", false);

        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        toolbar = (Toolbar) findViewById(R.id.custom_toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.lv_words);
        turboPlayView = findViewById(R.id.turbo_play);
        repeatTimesLayout = (RelativeLayout) findViewById(R.id.rl_times_repeat);
        rewardedLayout = (RelativeLayout) findViewById(R.id.rewardedLayout);
        TextView rewardedText = (TextView) findViewById(R.id.rewardedTxt);
        doneButton = (Button) findViewById(R.id.rewardedButton);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab_btn);
        snackbarAnchor = findViewById(R.id.view_div);
        audioText = (TextView) findViewById(R.id.tv_audio_text);
        ((LinearLayout) findViewById(R.id.ll_show_sync_progress)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_word_txt)).setText((String) labels.get("lblWords"));
        ((TextView) findViewById(R.id.tv_render_phonetic_text)).setText((String) labels.get("lblRendering") + "\r\n " + (String) labels.get("lblPhonetic"));
        audioText.setText((String) labels.get("lblAudio"));
        // Set before the drawer and toolbar are built; onResume repeats the same three steps in
        // this order when resumedFromSpeech is true.
        hideMenuItems = true;
        setupNavigationDrawer();
        setupToolbar(categoryName, toolbar);

        // A one-span grid behaves as a vertical list, and its vertical orientation is what the
        // divider decoration draws along.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.divider_horizontal);
        decoration.setDrawable(divider);
        recyclerView.addItemDecoration(decoration);
        recyclerView.addOnScrollListener(new RecyclerScrollListener(this, 2));

        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(this);

        // a watched video unlocks the words for an hour; premium users are never offered one
        isUnlockedAfterVideo = prefs.getLong("rewarded_video_watch_time", 0) + 3600000L > System.currentTimeMillis();
        // Worked case: a video watched at time T keeps the banner hidden until T plus 3,600,000
        // ms; premium or the global subscription hides it regardless of time.
        if (isUnlockedAfterVideo || prefs.getBoolean("isPremium", false) || prefs.getBoolean("subs_for_global_package", false)) {
            rewardedLayout.setVisibility(View.GONE);
        } else {
            rewardedLayout.setVisibility(View.VISIBLE);
        }
        // Every "@" is removed from both labels before they are shown.
        rewardedText.setText(((String) labels.get("msgLockedContentwithWatchVideo")).replaceAll("@", ""));
        doneButton.setText(((String) labels.get("lblWatchNow")).replaceAll("@", ""));
        rewardedText.setOnClickListener(new WordsClickListener(this, 1));
        doneButton.setOnClickListener(new WordsClickListener(this, 2));

        // the words of a quick list the user made can be chosen again
        if (fromStaple && isExistingCategory == 0) {
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(new WordsClickListener(this, 0));
        } else {
            fab.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResume() {
        if (resumedFromSpeech) {
            hideMenuItems = true;
            setupNavigationDrawer();
            setupToolbar(categoryName, toolbar);
            resumedFromSpeech = false;
        }
        // Words are read again on each resume, so a new adapter and a new TurboPlayActivity
        // replace the old ones and pick up changes to a quick list or to the unlock state.
        wordList = loadWords();
        if (wordList.size() > 0) {
            wordsAdapter = new WordsAdapter(wordList, this, fromStaple, categoryId, false, labels, isUnlockedAfterVideo, true, this);
            recyclerView.setAdapter(wordsAdapter);
            turboPlay = new TurboPlayActivity(this, wordList, recyclerView, wordsAdapter, false, appBarLayout, isUnlockedAfterVideo, repeatTimesLayout);
            turboPlay.bindViews();
            setTurboPlayVisibility();
        } else {
            ResourceHelper.showLongToast(this, (String) labels.get("msgSelectAtLeastOneWord"));
            // An empty list closes the screen, except for the user's own quick list, which stays
            // open so words can be chosen with the floating button.
            if (!fromStaple || isExistingCategory != 0) {
                finish();
            }
        }
        // The parent's onResume runs last, after the list is built.
        super.onResume();
    }

    /** The words of the user's quick list (the words marked in it) or of the category, in the list's order. */
    public final ArrayList loadWords() {
        ArrayList words = new ArrayList();
        ArrayList ids;
        // A user quick list takes its set ids from AppDatabase by list name; every other case
        // queries the language database.
        if (fromStaple && isExistingCategory == 0) {
            ids = AppDatabase.getInstance(this).getSetIdsByColumn(categoryName);
        } else {
            // getInstance is called, its value dropped, before the static database field is read.
            LanguageManager.getInstance(this);
            ids = new ArrayList();
            // Selects the set ids of master words whose super category matches, ignoring case, the
            // English name of the super category with this cat_id, ordered by set order then set
            // id.
            Cursor cursor = LanguageManager.database.rawQuery("select m.set_id from masterword m, category c where upper(m.super_category) = upper(c.english)"
                    + " and c.type = 'super category' and c.cat_id = " + categoryId + " order by m.set_order, m.set_id", null);
            // On an empty result isAfterLast is already true, so the loop adds nothing and an
            // empty list comes back.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ids.add(cursor.getInt(0));
                cursor.moveToNext();
            }
            cursor.close();
        }
        for (int i = 0; i < ids.size(); i++) {
            Cell cell = LanguageManager.getCell((Integer) ids.get(i), this);
            // Cells with a null word, or the text "null" in any case, are dropped: ids 4, 7 and 9
            // with 7's word "NULL" give the cells of 4 and 9.
            if (cell.word != null && !cell.word.equalsIgnoreCase("null")) {
                words.add(cell);
            }
        }
        return words;
    }

    @Override
    public final int size() {
        // Returns the isExistingCategory extra, not the number of words.
        return isExistingCategory;
    }

    @Override
    public final void show(String message, boolean addTopAlign) {
        // Nothing is shown while finishing or when addTopAlign is false.
        if (isFinishing() || !addTopAlign) {
            return;
        }
        Snackbar snackbar = Snackbar.make(findViewById(R.id.main_layout), message, 0);
        // The snackbar sits above the divider view only while that view is visible; otherwise it
        // takes its default place.
        if (snackbarAnchor.getVisibility() == View.VISIBLE) {
            snackbar.setAnchorView(snackbarAnchor);
        }
        snackbar.show();
    }

    // Turbo Play and the audio column are hidden when no word of the list has its audio in the current languages
    @Override
    public final void setTurboPlayVisibility() {
        int newWords = 0;
        for (int i = 0; i < wordList.size(); i++) {
            // Counts the cells whose newWordStatus is 1.
            if (((Cell) wordList.get(i)).newWordStatus == 1) {
                newWords++;
            }
        }
        boolean voiceLanguage = ResourceHelper.languageName.equalsIgnoreCase("urdu");
        // Urdu and the first 13 names of LanguageConfig.languageNames count as the languages
        // checked here.
        for (int i = 0; i < 13; i++) {
            if (ResourceHelper.languageName.equalsIgnoreCase(LanguageConfig.languageNames[i])) {
                voiceLanguage = true;
            }
        }
        // Both views hide only when the language matched and every word is new: with 10 words, 10
        // new hides them and 9 new shows them.
        if (voiceLanguage && newWords == wordList.size()) {
            turboPlayView.setVisibility(View.GONE);
            audioText.setVisibility(View.GONE);
        } else {
            turboPlayView.setVisibility(View.VISIBLE);
            audioText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void askInputToUserAudio(ImageView micIcon, String text) {
        // The icon and text are stored before any early return, so the result check and the
        // animation stop use the latest ones.
        this.micIcon = micIcon;
        recognizedText = text;
        if (!ResourceHelper.isNetworkConnected(this)) {
            ResourceHelper.showLongToast(this, (String) labels.get("msgInternetErrorAlert"));
            return;
        }
        // The saved flag is checked before the system permission, so after one grant listening
        // starts without asking the system again; otherwise the request goes out with code 503,
        // handled in onRequestPermissionsResult.
        if (prefs.getBoolean("first_time_audio_permission_granted", false)
                || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            restartListening();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 503);
        }
    }

    /** Listens for the word in the target language, with the "speak now" dialog shown. */
    public final void restartListening() {
        // Rebuilt when cancelListener has destroyed the recognizer.
        if (speechRecognizer == null) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            speechRecognizer.setRecognitionListener(this);
        }
        isListening = true;
        isRecording = true;
        // Recognition uses the target language's code, looked up from the target_language_id
        // preference, 0 when unset.
        String languageCode = LanguageManager.getInstance(this).getLanguageCode(prefs.getInt("target_language_id", 0));
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
        // commit writes the flag at once, before listening starts.
        prefsEditor.putBoolean("is_listener_on", true).commit();
        // The dialog is shown in its listening state before the recognizer starts, so a result or
        // an error can replace it.
        showVoiceDialog(null, true, false);
        try {
            speechRecognizer.startListening(recognizerIntent);
        } catch (ActivityNotFoundException e) {
            System.out.println("exception : " + e);
        }
    }

    public final void showVoiceDialog(String result, boolean listening, boolean matched) {
        // Only one dialog is kept: the old one is dismissed first, which also runs its own dismiss
        // listener.
        if (voiceDialog != null && voiceDialog.isShowing()) {
            voiceDialog.dismiss();
        }
        voiceDialog = new Dialog(new ContextThemeWrapper(this, R.style.MyCustomDialogTheme));
        voiceDialog.setContentView(R.layout.dialog_pronounce);
        TextView speakNow = (TextView) voiceDialog.findViewById(R.id.speak_now);
        TextView resultText = (TextView) voiceDialog.findViewById(R.id.result);
        TextView cancelButton = (TextView) voiceDialog.findViewById(R.id.cancel_btn);
        TextView okButton = (TextView) voiceDialog.findViewById(R.id.correct_btn);
        TextView tryAgain = (TextView) voiceDialog.findViewById(R.id.try_again_btn);
        TextView tryAgainText = (TextView) voiceDialog.findViewById(R.id.txt_try_again);
        ImageView micImage = (ImageView) voiceDialog.findViewById(R.id.inside_imageview);
        RelativeLayout resultLayout = (RelativeLayout) voiceDialog.findViewById(R.id.rl_result_btn);
        RelativeLayout micLayout = (RelativeLayout) voiceDialog.findViewById(R.id.rl_txt_mic);
        speakNow.setText((String) labels.get("lblSpeakNowMsg"));
        tryAgainText.setText((String) labels.get("lblJustTryAgain"));
        okButton.setText((String) labels.get("lblAudioGameRightAnswer"));
        tryAgain.setText(((String) labels.get("lblTryAgain")).replace("!", ""));
        cancelButton.setText((String) labels.get("lblCancelAlert"));
        // Listening shows the blinking microphone; a result shows the heard text with the OK
        // button on a match, or Try again and its hint otherwise.
        if (listening) {
            micLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            tryAgainText.setVisibility(View.GONE);
            micImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
        } else {
            micLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            okButton.setVisibility(matched ? View.VISIBLE : View.GONE);
            tryAgain.setVisibility(matched ? View.GONE : View.VISIBLE);
            tryAgainText.setVisibility(matched ? View.GONE : View.VISIBLE);
            // A null result leaves the text from the layout.
            if (result != null) {
                resultText.setText(result);
            }
        }
        cancelButton.setOnClickListener(new WordsClickListener(this, 3));
        tryAgain.setOnClickListener(new WordsClickListener(this, 4));
        okButton.setOnClickListener(new WordsClickListener(this, 5));
        // The dismiss listener is told whether this dialog was the listening one.
        voiceDialog.setOnDismissListener(new DismissTimerListener(this, listening, 1));
        if (!isFinishing()) {
            voiceDialog.show();
        }
    }

    // the heard words match the word when they are the same letters, punctuation and spaces left out
    public final void checkSpokenWord(String result) {
        isListening = false;
        isRecording = false;
        if (micIcon != null) {
            micIcon.clearAnimation();
        }
        // Worked case: "Good-bye!" loses "!", turns "-" into a space and then drops spaces, giving
        // "Goodbye"; a heard "good bye" becomes "goodbye" and matches, since case is ignored.
        String expected = recognizedText.replaceAll("[\u2026?,()./!]", "").replace("-", " ").replace(" ", "");
        showVoiceDialog(result, false, result.replace(" ", "").equalsIgnoreCase(expected));
    }

    @Override
    public final void cancelListener() {
        // cancel, then destroy, and the field is nulled so restartListening makes a new
        // recognizer; any exception is printed and the flags below are still cleared.
        try {
            if (speechRecognizer != null) {
                speechRecognizer.cancel();
                speechRecognizer.destroy();
                speechRecognizer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isListening = false;
        isRecording = false;
        prefsEditor.putBoolean("is_listener_on", false).putBoolean("call_to_listener", false).commit();
        if (micIcon != null) {
            micIcon.clearAnimation();
        }
    }

    @Override
    public final void registerMediaPlayer(MediaPlayer mediaPlayer) {
        // PlaybackParams and setPlaybackParams exist from Android 6.0 (API 23); before that, or
        // before Turbo Play is built in onResume, the player is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && turboPlay != null && mediaPlayer != null) {
            PlaybackParams params = ApiCompat.createPlaybackParams();
            params.setPitch(turboPlay.playbackPitch);
            mediaPlayer.setPlaybackParams(params);
        }
    }

    // a word taken out of the user's quick list
    @Override
    public final void removeWord(int wordId) {
        // Clears the word's flag under this list's name in AppDatabase.
        AppDatabase.getInstance(this).clearWordFlag(wordId, categoryName);
    }

    /** Starts loading a rewarded video, so that it is ready when the locked-word dialog offers it. */
    public final void showRewardedAd() {
        // Only loads when no manager exists yet; with one already present nothing is done.
        if (ActionBarHomeActivity.rewardedAdsManager == null) {
            loadRewardedAd();
        }
    }

    @Override
    public final void onRewardEarned(boolean isEarned) {
        // Only an earned reward acts: the stored time starts the one-hour unlock that onCreate
        // checks, and onResume is called directly to rebuild the adapter and Turbo Play as
        // unlocked.
        if (isEarned) {
            prefsEditor.putLong("rewarded_video_watch_time", System.currentTimeMillis()).apply();
            isUnlockedAfterVideo = true;
            rewardedLayout.setVisibility(View.GONE);
            onResume();
        }
    }

    @Override
    public final void initHomeDelegate() {
        ResourceHelper.getInstance().checkInAppPurchases(this);
    }

    @Override
    public final void refreshBannerAds() {
        // The refresh is posted to the UI thread; callers such as IndexedCallback.grantPurchase
        // reach this activity through GlobalApplication.currentActivity, set in onStart.
        runOnUiThread(new SpeechListenTask(this, 5));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the microphone request made with code 503 is handled.
        if (requestCode != 503) {
            return;
        }
        // A grant saves the flag that askInputToUserAudio checks first, but listening does not
        // start here.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            prefsEditor.putBoolean("first_time_audio_permission_granted", true).commit();
            prefsEditor.putBoolean("call_to_listener", false).commit();
        } else {
            // Each denial, including a cancelled request with no results, adds 1 to the stored
            // count: the first gives a toast, the second and later give a dialog that cannot be
            // cancelled and offers the settings.
            int denyCount = prefs.getInt("location_pernission_deny_count", 0) + 1;
            prefsEditor.putInt("location_pernission_deny_count", denyCount).apply();
            if (denyCount >= 2) {
                new AlertDialog.Builder(this).setCancelable(false)
                        .setMessage((String) labels.get("msgNeedRecordPermission"))
                        .setPositiveButton((String) labels.get("lblOpenSetting"), new PermissionDialogListener(this, 0))
                        .setNegativeButton((String) labels.get("lblCancelAlert"), new PermissionDialogListener(this, 1)).show();
            } else {
                ResourceHelper.showLongToast(this, (String) labels.get("lblRecordPermissionMessage"));
            }
        }
    }

    /**
     * This and the next four callbacks are empty; only errors and final results change the state.
     */
    @Override
    public final void onReadyForSpeech(Bundle params) {
    }

    @Override
    public final void onBeginningOfSpeech() {
    }

    @Override
    public final void onRmsChanged(float rmsdB) {
    }

    @Override
    public final void onBufferReceived(byte[] buffer) {
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onError(int error) {
        switch (error) {
            // Network timeout, audio, server, client and no-match errors each post a
            // SpeechListenTask, with modes 0 to 4, after one second.
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                new Handler().postDelayed(new SpeechListenTask(this, 0), 1000);
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                // recognition needs Google's voice match or the network
                isListening = false;
                isRecording = false;
                if (micIcon != null) {
                    micIcon.clearAnimation();
                }
                // The tag's "@" becomes "Voice Match", then the message's "@" becomes the tag in
                // single quotes, and the settings path is added on a new line.
                String voiceMatchTag = ((String) labels.get("lblAccessWithVoiceMatchTag")).replace("@", "Voice Match");
                new AlertDialog.Builder(this).setCancelable(false)
                        .setMessage(((String) labels.get("lblAccessWithVoiceMatchMsg")).replace("@", "'" + voiceMatchTag + "'")
                                + "\nGoogle > Search,Assistant & Voice > Voice > Voice Match")
                        .setPositiveButton((String) labels.get("lblOkAlert"), new WordsExitDialogListener(this, 1))
                        .setNegativeButton((String) labels.get("lblCancelAlert"), new WordsExitDialogListener(this, 0)).show();
                break;
            case SpeechRecognizer.ERROR_AUDIO:
                new Handler().postDelayed(new SpeechListenTask(this, 1), 1000);
                break;
            case SpeechRecognizer.ERROR_SERVER:
                new Handler().postDelayed(new SpeechListenTask(this, 2), 1000);
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                new Handler().postDelayed(new SpeechListenTask(this, 3), 1000);
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                new Handler().postDelayed(new SpeechListenTask(this, 4), 1000);
                break;
            default:
                // no speech heard, the recognizer busy or not allowed: stop listening
                cancelListener();
                // The dialog is dismissed after cancelListener has reset the flags.
                if (voiceDialog != null) {
                    voiceDialog.dismiss();
                }
                ResourceHelper.showLongToast(this, (String) labels.get("lblNoVoiceInPut"));
                break;
        }
    }

    @Override
    public final void onResults(Bundle results) {
        // A null bundle or an empty list is ignored and the dialog stays as it is; otherwise only
        // the first candidate is checked.
        ArrayList<String> heard = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (heard != null && heard.size() > 0) {
            checkSpokenWord(heard.get(0));
        }
    }

    @Override
    public final void onPartialResults(Bundle partialResults) {
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
    }

    @Override
    public final void onStart() {
        // currentActivity points here before the parent's onStart, so callbacks that look it up
        // reach this screen.
        GlobalApplication.getInstance();
        GlobalApplication.currentActivity = this;
        super.onStart();
    }

    @Override
    public final void onBackPressed() {
        // Back first clicks turboRepeatLayout while Turbo Play's pendingStart is set, else
        // pitchButton while autoAdvance is set, hiding the repeat panel either way; only when
        // neither flag is on does the screen close.
        if (turboPlay != null && turboPlay.pendingStart) {
            turboPlay.turboRepeatLayout.performClick();
            repeatTimesLayout.setVisibility(View.GONE);
        } else if (turboPlay != null && turboPlay.autoAdvance) {
            turboPlay.pitchButton.performClick();
            repeatTimesLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onPause() {
        // Turbo Play's own onBackPressed runs on every pause once it exists.
        if (turboPlay != null) {
            turboPlay.onBackPressed();
        }
        // The recognizer is cancelled and the dialog closed only when not listening; a pause
        // during listening leaves both in place.
        if (!isListening) {
            cancelListener();
            if (voiceDialog != null) {
                voiceDialog.dismiss();
            }
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // cancelListener may already have destroyed and nulled the recognizer, hence the check.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        super.onDestroy();
    }
}
