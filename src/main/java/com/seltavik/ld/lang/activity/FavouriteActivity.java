/*
 * Shows the user's favourite words in a list and lets them practise saying each word aloud.
 * onResume rebuilds the list on every visit: it reads favourites from AppDatabase, loads each
 * word's row from the masterword table, drops duplicates and incomplete rows, sorts the result and
 * hands one shared list to WordsAdapter and TurboPlayActivity. For speech practice,
 * askInputToUserAudio checks the network and microphone permission, and startListening starts the
 * SpeechRecognizer and opens a listening dialog. The recognizer callbacks pass the first
 * hypothesis to handleSpeechResult, which compares it with the expected text and reopens the
 * dialog as a right or try-again result. The static flags awaitingSpeech and isSpeakDialogShowing
 * are shared by these callbacks and by onPause, which decide from them whether to tear the
 * recognizer down.
 */
package com.seltavik.ld.lang.activity;

import app.callbacks.AckCallback;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listeners.IndexedRunnable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;
import app.listeners.RecyclerScrollListener;

import app.adapter.WordsAdapter;
import androidx.core.app.ActivityCompat;
import androidx.core.app.JobIntentService;
import app.billing.LanguageConfig;
import app.common.ResourceHelper;
import app.listeners.ApiCompat;
import app.listeners.DismissTimerListener;
import app.listeners.FavouriteDialogListener;
import app.listeners.FavouriteDismissListener;
import app.listeners.FavouriteExitListener;
import app.sync.LanguageManager;
import app.sync.TurboPlayActivity;
import app.sync.AppDatabase;

import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.service.SyncEdubankWithFirebaseService;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.auth.FirebaseAuth;

import comparators.LanguageComparator;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.google.android.material.snackbar.Snackbar;

import androidx.core.content.ContextCompat;

import helpers.BillingResponseFactory;

import app.model.Cell;

import app.ads.BannerAdListener;
import interfaces.SnackbarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class FavouriteActivity extends ActionBarWithNavigationActivity implements SnackbarHelper, RecognitionListener, PurchasesUpdatedListener, BannerAdListener {

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Localised UI strings keyed by label names such as "lblAudio", loaded once in onCreate; the
     * map is raw, so each read is cast to String.
     */
    public HashMap labels;
    public WordsAdapter wordsAdapter;
    public TextView phoneticText, audioText, wordText, syncProgressText;
    public RecyclerView recyclerView;
    public TurboPlayActivity turboPlay;
    public LinearLayout syncProgressLayout;
    /**
     * The filtered and sorted Cell list built in onResume; the same object is handed to the
     * adapter and turbo play and is re-read by setTurboPlayVisibility.
     */
    public ArrayList wordList;
    /**
     * True when a rewarded video was watched within the last hour; set in onCreate and passed to
     * the adapter and turbo play.
     */
    public boolean isRewardActive;
    public int contributeCounter;
    public View turboPlayView;
    public RelativeLayout repeatTimesLayout;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    public View snackbarAnchor;
    /**
     * Built by startListening; onError restarts listening with this same intent, so startListening
     * must run before any recognizer error arrives.
     */
    public Intent speechIntent = null;
    /**
     * Created in onCreate; cancelListener and onPause destroy it and set it to null, and
     * startListening creates a new one when it finds null.
     */
    public SpeechRecognizer speechRecognizer = null;
    /**
     * Replaced by a new Dialog on every showPronounceDialog call, so it always refers to the most
     * recently built dialog.
     */
    public Dialog pronounceDialog;
    /**
     * Set by startListening and cleared by most recognizer callbacks; onPause tears the recognizer
     * down only while this is false, and being static it is shared across instances.
     */
    public static boolean awaitingSpeech = false;
    /**
     * Guards startListening against starting a second session; it is cleared on a result, on the
     * cancelling errors, on cancelListener and in onPause.
     */
    public static boolean isSpeakDialogShowing = false;
    public String voiceMatchTag = null;
    public String voiceMatchMsg = null;
    /**
     * The mic icon passed to askInputToUserAudio; onResults and onPartialResults clear its
     * animation without a null check, so it must be set before recognition starts.
     */
    public ImageView micIcon;
    /**
     * The expected text passed to askInputToUserAudio; handleSpeechResult overwrites it with a
     * copy that has its punctuation removed.
     */
    public String recognizedText;
    public boolean isLanguageMatched = false;
    /**
     * When true, onResume rebuilds the navigation drawer and toolbar once and then resets it.
     */
    public boolean needsRefresh = false;
    /**
     * Raw favourites from AppDatabase; only each entry's id is used, as the set_id looked up in
     * masterword.
     */
    public ArrayList favouriteList;

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final void initHomeDelegate() {
        ResourceHelper resourceHelper1 = ResourceHelper.getInstance();
        resourceHelper1.checkInAppPurchases(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceHelper.installCrashHandler();
        // A guard value of zero sends the user to the splash screen; the return skips all view
        // setup, which depends on setContentView having run.
        if (ResourceHelper.activityStartGuard == 0)
        {
            ResourceHelper.redirectToSplash(this);
            finish();
            return;
        }
        // Analytics failures are printed and ignored, so the page still loads.
        try {
            AppDatabase.getAnalyticsInstance(this);
            AppDatabase.logEvent("favorite_detail_page");
        }catch (Exception e){e.printStackTrace();}
        setContentView(R.layout.activity_words);
        // Mode 0 is Context.MODE_PRIVATE; the editor created next is reused by every method, and
        // each write is followed by its own commit or apply.
        prefs = getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        prefsEditor = prefs.edit();
        labels = ActionBarHomeActivity.loadSettingsMap();
        String fromPage = getIntent().getStringExtra("fromPage");
        /* Mapping view and translated text */
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        syncProgressLayout = (LinearLayout) findViewById(R.id.ll_show_sync_progress);
        syncProgressText = (TextView) findViewById(R.id.tv_sync_in_progress);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.sync_progress_bar);
        phoneticText = (TextView) findViewById(R.id.tv_render_phonetic_text);
        audioText = (TextView) findViewById(R.id.tv_audio_text);
        wordText = (TextView) findViewById(R.id.tv_word_txt);
        RelativeLayout rewardAdLayout = (RelativeLayout) findViewById(R.id.rewardedLayout);
        rewardAdLayout.setVisibility(View.GONE);
        turboPlayView = findViewById(R.id.turbo_play);
        repeatTimesLayout = (RelativeLayout) findViewById(R.id.rl_times_repeat);
        toolbar = (Toolbar) findViewById(R.id.custom_toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.lv_words);
        snackbarAnchor = findViewById(R.id.view_div);
        syncProgressText.setText((String)labels.get("lblSyncingInProgress"));
        // Joins the rendering and phonetic labels with a line break so the column header shows on
        // two lines.
        String temp = (String) labels.get("lblRendering") + "\r\n " + (String) labels.get("lblPhonetic");
        phoneticText.setText(temp);
        audioText.setText((String)labels.get("lblAudio"));
        wordText.setText((String)labels.get("lblWords"));
        // Set before the drawer and toolbar are built so that their setup sees it.
        hideMenuItems = true;
        /* Setup the navigation drawer */
        setupNavigationDrawer();
        setupToolbar((String) labels.get("lblFavouriteIcon"), toolbar);
        /* Setup  the recyclerView */
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(linearLayoutManager);
        // On API levels below 25 the list gets neither the divider nor the scroll listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            DividerItemDecoration decoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
            Drawable divider = getDrawable(R.drawable.divider_horizontal);
            // A missing divider drawable throws here and aborts onCreate.
            if (divider == null) {
                throw new IllegalArgumentException("Drawable cannot be null.");
            } else {
                decoration.setDrawable(divider);
                recyclerView.addItemDecoration(decoration);
                recyclerView.addOnScrollListener(new RecyclerScrollListener(this, 1));
            }
        }
        // A single recognizer is created up front with this activity as its listener, so the
        // RecognitionListener methods below receive its callbacks.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(this);
        // Active for one hour after the stored watch time: a video watched at T keeps the reward
        // while now is below T + 3,600,000 ms. A missing preference defaults to 0, which leaves
        // the reward off.
        long timeLimit = prefs.getLong("rewarded_video_watch_time", 0);
        if (timeLimit + 3600000L > System.currentTimeMillis()) {
            isRewardActive = true;
        }

            /* Syncing started here. */
        syncProgressLayout.setVisibility(View.GONE);
        // Sync runs only for a signed-in user, and only when isFirstLaunch is already false and a
        // network is available.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            if (!GlobalApplication.isFirstLaunch && ResourceHelper.isNetworkConnected(this)) {
                GlobalApplication.isFirstLaunch = false;
                Intent syncIntent = new Intent(this, SyncEdubankWithFirebaseService.class);
                AckCallback callback = new AckCallback(this, 16);
                // Job id 7651 identifies this work to JobIntentService. The callback and the
                // caller are then handed to the service through its static fields.
                JobIntentService.enqueueWork(this, SyncEdubankWithFirebaseService.class, 7651, syncIntent);
                SyncEdubankWithFirebaseService.syncCallback = callback;
                SyncEdubankWithFirebaseService.callerActivity = this;
            } else {
                syncProgressLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onResume() {
        // Requests a banner ad on every resume.
        loadBannerAd();
        if (needsRefresh) {
            hideMenuItems = true;
            setupNavigationDrawer();
            setupToolbar((String) labels.get("lblFavouriteIcon"), toolbar);
            needsRefresh = false;
        }
        // Uses the application context so the database instance does not hold on to this activity.
        AppDatabase userDatabase = AppDatabase.getInstance(getApplicationContext());
        favouriteList = userDatabase.getFavouriteWords();
        LanguageManager.getInstance(this);
        ArrayList favouriteWordDetail = new ArrayList<>();
        // For each favourite, getCell supplies a base Cell and the masterword row with the same
        // set_id then overwrites its fields.
        for (int i = 0; i < favouriteList.size(); i++) {
            LanguageManager.getInstance(this);
            Cell favourite = (Cell) favouriteList.get(i);
            getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
            Cell wordDetail = LanguageManager.getCell(favourite.id, this);
            // Columns are read by position: 0 set_id, 1 is_sample, 2 the user's language, 3 the
            // target language, 4 image, 5 new_word_status. The two language column names come from
            // ResourceHelper and are bracket-quoted, and the id is concatenated into the SQL as a
            // number.
            String query = "select set_id, is_sample , [" + ResourceHelper.userName + "] , [" + ResourceHelper.languageName
                    + "] , image , new_word_status from masterword where set_id =  " + favourite.id;
            SQLiteDatabase database = LanguageManager.database;
            String targetWord = null;
            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            String baseWord = null;
            String targetRendering = null;
            String targetPhonetic = null;
            String basePhonetic = null;
            // If several rows match, the last one wins; the parsed strings are declared outside
            // the loop, so a column without "|" keeps the value of the previous row, or null.
            while (!cursor.isAfterLast()) {
                // Language columns hold "key=value|key=value|key=value"; keep the values
                if (cursor.getString(2).contains("|")) {
                    String[] parts = cursor.getString(2).split("\\|");
                    String first = parts[0];
                    // Array elements from split are never null, so these checks always pass.
                    if (first != null) {
                        baseWord = first.split("=")[1];
                    }
                    String third = parts[2];
                    if (third != null) {
                        basePhonetic = third.split("\\=")[1];
                    }
                }
                // The target column yields word, rendering and phonetic from its first three
                // segments in order; "a=x|b=y|c=z" gives x, y and z.
                if (cursor.getString(3).contains("|")) {
                    String[] parts = cursor.getString(3).split("\\|");
                    String first = parts[0];
                    if (first != null) {
                        targetWord = first.split("\\=")[1];
                    }
                    String second = parts[1];
                    if (second != null) {
                        targetRendering = second.split("\\=")[1];
                    }
                    String third = parts[2];
                    if (third != null) {
                        targetPhonetic = third.split("\\=")[1];
                    }
                }
                wordDetail.setId = cursor.getInt(0);
                // is_sample is stored as freeFlag, and a value of 1 decides which copy of a
                // duplicate survives below.
                wordDetail.freeFlag = cursor.getInt(1);
                wordDetail.image = cursor.getString(4);
                wordDetail.newWordStatus = cursor.getInt(5);
                wordDetail.target = targetWord;
                wordDetail.targetRendering = targetRendering;
                wordDetail.targetPhonetic = targetPhonetic;
                wordDetail.base = baseWord;
                wordDetail.basePhonetic = basePhonetic;
                cursor.moveToNext();
            }
            cursor.close();
            // The cell is added even when the query returned no row, in which case it keeps the
            // fields that getCell gave it.
            favouriteWordDetail.add(wordDetail);
        }
        System.out.println("size of word detail " + favouriteWordDetail.size());
        /* Delete duplicate words Strat */
        HashSet<String> hs = new HashSet<>();
        ArrayList<Cell> tempList = new ArrayList<>();
        ArrayList tList = new ArrayList<Integer>();
        for (int i = 0; i < favouriteWordDetail.size(); i++) {
            System.out.println("duplicate  base word:- " + ((Cell) favouriteWordDetail.get(i)).base.toLowerCase().trim());
            // A repeated base triggers a scan of earlier cells for the same target, ignoring case;
            // at the first match, one index is queued for removal.
            if (!hs.add(((Cell) favouriteWordDetail.get(i)).base.toLowerCase().trim())) {
                System.out.println("duplicate base word :- " + ((Cell) favouriteWordDetail.get(i)).base.toLowerCase().trim()+" is duplicated");
                for (int j = 0; j < tempList.size(); j++) {
                    System.out.println("duplicate :- " + ((Cell) favouriteWordDetail.get(i)).target.trim()+" _ "+((Cell) tempList.get(j)).target.trim());
                    if (((Cell) favouriteWordDetail.get(i)).target.trim().equalsIgnoreCase(((Cell) tempList.get(j)).target.trim())) {
                        System.out.println("dublicate :- " + ((Cell) favouriteWordDetail.get(i)).target + " is duplicated");
                        // If the current cell is free (freeFlag 1), the earlier copy goes;
                        // otherwise the current one goes. For example, A (base "Cat", target
                        // "Katze", freeFlag 0) at index 0 and B (base "cat ", target "katze",
                        // freeFlag 1) at index 1: B's base collides, j = 0 matches, and B is free,
                        // so index 0 is queued and A is removed.
                        if (((Cell) favouriteWordDetail.get(i)).freeFlag == 1) {
                            tList.add(j);
                            System.out.println("duplicate :- removing index is k =" + j);
                            break;
                        }else if (((Cell) tempList.get(j)).freeFlag == 1) {
                            tList.add(i);
                            System.out.println("duplicate :- removing index is j =" + i);
                            break;
                        } else {
                            tList.add(i);
                            System.out.println("duplicate :- not opened removing index is j =" + i);
                            break;
                        }
                    }

                }
            } else {
                System.out.println("duplicate not contain :- " + ((Cell) favouriteWordDetail.get(i)).base.toLowerCase().trim());
                hs.add(((Cell) favouriteWordDetail.get(i)).base.toLowerCase().trim());
            }
            tempList.add((Cell) favouriteWordDetail.get(i));
        }
        // Indices are removed from highest to lowest so each removal leaves the positions still
        // pending unchanged. The (int) cast selects remove-by-position rather than
        // remove-by-object.
        Collections.sort(tList, Collections.<Integer>reverseOrder());
        for (Object index : tList) {
            favouriteWordDetail.remove((int) index);
        }
        tList.clear();
        // A second pass drops cells whose base or target is the literal text "null", in any case.
        for (int i = 0; i < favouriteWordDetail.size(); i++) {
            if (((Cell) favouriteWordDetail.get(i)).base.equalsIgnoreCase("null") || ((Cell) favouriteWordDetail.get(i)).target.equalsIgnoreCase("null")) {
                tList.add(i);
            }
        }
        Collections.sort(tList, Collections.<Integer>reverseOrder());
        for (Object index : tList) {
            favouriteWordDetail.remove((int) index);
        }
        /* delete duplicate words end*/
        wordList = favouriteWordDetail;
        Collections.sort(wordList, new LanguageComparator(this, 2));
        try {
            // An empty result shows a toast and closes the screen, so the list view is never shown
            // empty.
            if(!isFinishing()) {
                if (wordList.size() > 0) {
                    updateTurboPlayVisibility(wordList);
                    getIntent().getStringExtra("language");
                    // The adapter and turbo play share the same list and RecyclerView, and turbo
                    // play is created only when there is at least one word.
                    wordsAdapter = new WordsAdapter(wordList, this, false, 0, true, labels, isRewardActive, true, this);
                    recyclerView.setAdapter(wordsAdapter);
                    turboPlay = new TurboPlayActivity(this, wordList, recyclerView, wordsAdapter,
                            true, appBarLayout, isRewardActive, repeatTimesLayout);
                    turboPlay.bindViews();
                } else {
                    ResourceHelper.showLongToast(this, (String) labels.get("msgFavoriteEmptyAlert"));
                    finish();
                }
            }
        }catch (Exception e){e.printStackTrace();}
        if (awaitingSpeech) {
            awaitingSpeech = false;
        }
        // super.onResume runs last, after the list has been rebuilt.
        super.onResume();
    }

    @Override
    public final void onEndOfSpeech() {

    }

    @Override
    public final void onRmsChanged(float rmsdB) {

    }

    @Override
    public final void onBufferReceived(byte[] buffer) {

    }

    @Override
    public final void onError(int error) {
        String errorMSG = "Didn't understand, please try again.";
        switch (error) {
            case 1:
                errorMSG = "Network timeout";
                speechRecognizer.startListening(speechIntent);
                break;
            case 9:
                errorMSG = "Insufficient permissions";
                speechRecognizer.startListening(speechIntent);
                break;
            case 2:
                errorMSG = (String) labels.get("msgInternetErrorAlert");
                // A network error while the dialog is up stops the mic animation and shows a
                // non-cancelable alert naming the Voice Match settings path; the "@" placeholders
                // in both labels are filled in first.
                if (isSpeakDialogShowing) {
                    isSpeakDialogShowing = false;
                    micIcon.clearAnimation();
                    voiceMatchTag = ((String) labels.get("lblAccessWithVoiceMatchTag")).replace("@", "Voice Match");
                    voiceMatchMsg = ((String) labels.get("lblAccessWithVoiceMatchMsg")).replace("@", "'" + voiceMatchTag + "'");
                    System.out.println("errorNetworkMsg : " + voiceMatchMsg);
                    AlertDialog.Builder dialogBox = new AlertDialog.Builder(this)
                            .setMessage(voiceMatchMsg + "\nGoogle > Search,Assistant & Voice > Voice > Voice Match")
                            .setPositiveButton((String) labels.get("lblOkAlert"), new FavouriteExitListener(this, 1))
                            .setNegativeButton((String) labels.get("lblCancelAlert"), new FavouriteExitListener(this, 0))
                            .setCancelable(false);
                    dialogBox.show();
                }
                break;
            case 3:
                errorMSG = (String) labels.get("msgError");
                speechRecognizer.startListening(speechIntent);
                break;
            case 4:
                errorMSG = "error from server";
                speechRecognizer.startListening(speechIntent);
                break;
            case 5:
                errorMSG = (String) labels.get("msgError");
                speechRecognizer.startListening(speechIntent);
                break;
            case 6:
                errorMSG = (String) labels.get("lblNoVoiceInPut");
                // A speech timeout or a busy recognizer ends the session without restarting it, so
                // the user has to tap the mic again.
                if (isSpeakDialogShowing) {
                    isSpeakDialogShowing = false;
                    micIcon.clearAnimation();
                    speechRecognizer.cancel();
                }
                break;
            case 7:
                errorMSG = (String) labels.get("lblNoMatchMsg");
                speechRecognizer.startListening(speechIntent);
                break;

            case 8:
                errorMSG = (String) labels.get("lblAlreadyBusy");
                if (isSpeakDialogShowing) {
                    isSpeakDialogShowing = false;
                    micIcon.clearAnimation();
                    speechRecognizer.cancel();
                }
                break;
            default:
                errorMSG = "Didn't understand, please try again.";
                speechRecognizer.startListening(speechIntent);
                break;
        }
        awaitingSpeech = false;
        System.out.println("error msg" + errorMSG);
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
        switch (eventType) {
        }
    }

    @Override
    public final void onBeginningOfSpeech() {
        // Once the recognizer is ready or hears speech, the flag is cleared, so a later onPause
        // tears the recognizer down.
        awaitingSpeech = false;
    }

    @Override
    public final void onReadyForSpeech(Bundle params) {
        awaitingSpeech = false;
    }

    @Override
    public final void onStart() {
        // Records this activity as GlobalApplication's current activity before super.onStart.
        GlobalApplication.getInstance();
        GlobalApplication.currentActivity = this;
        super.onStart();
    }

    @Override
    public final void onPartialResults(Bundle partialResults) {
        if ( partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION) != null &&
                partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).size() > 0 ) {
            System.out.println("SpeechRecognizer onPartialResults" + partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).get(0));
            try {
                ArrayList<String> arrayList = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (arrayList != null && arrayList.size() > 0) {
                    for (int j = 0; j < arrayList.size(); ++j)
                        System.out.println("SpeechRecognizer partialResult :- " + arrayList.get(j) + " -- " + j);
                    System.out.println("SpeechRecognizer partialResult not null");
                    this.handleSpeechResult(arrayList.get(0));
                }
            } catch (Exception e) {
                RuntimeException e2 = new RuntimeException(e);
                throw e2;
            }
        }
        awaitingSpeech = false;
        // After any partial or final result, the flag is cleared and BillingResponseFactory is set
        // inactive and refreshed; micIcon must be non-null at this point.
        BillingResponseFactory.setActive(this, false);
        BillingResponseFactory.refresh(this);
        micIcon.clearAnimation();
    }

    @Override
    public final void cancelListener() {
        if (!isFinishing()) {
            System.out.println("FavouriteActivity : call cancelListener activity is not finishing");
            try {
                if (speechRecognizer != null) {
                    speechRecognizer.cancel();
                    speechRecognizer.destroy();
                    speechRecognizer = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (prefs.getBoolean("call_to_listener", false)) {
                prefsEditor.putBoolean("call_to_listener", false).commit();
            }
            isSpeakDialogShowing = false;
            awaitingSpeech = false;
            prefsEditor.putBoolean("is_listener_on", false).commit();
            if (micIcon != null) {
                micIcon.clearAnimation();
            }
        }else{
            System.out.println("FavouriteActivity : call cancelListener activity is finishing");
        }
    }

    @Override
    public final void onResults(Bundle results) {
        if (results != null) {
            try {
                ArrayList<String> arrayList = results.getStringArrayList(
                        SpeechRecognizer.RESULTS_RECOGNITION);
                if (arrayList != null && arrayList.size() > 0) {
                    for (int j = 0; j < arrayList.size(); ++j)
                        System.out.println("SpeechRecognizer result :- " + arrayList.get(j) + " -- " + j);
                    System.out.println("SpeechRecognizer result not null");
                    this.handleSpeechResult(arrayList.get(0));
                } else {
                    System.out.println("SpeechRecognizer result null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            System.out.println("SpeechRecognizer is result null");
        }
        awaitingSpeech = false;
        BillingResponseFactory.setActive(this, false);
        BillingResponseFactory.refresh(this);
        micIcon.clearAnimation();
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List purchase) {

    }

    @Override
    public final void show(String message, boolean addTopAlign) {
        if (!isFinishing()) {
            System.out.println("FavouriteActivity : call showSnackbar activity is not finishing");
            if (prefs.getBoolean("to_check_remove_ads_inapp", false) || prefs.getBoolean("subs_for_global_package", false)) {
                snackbarAnchor.setVisibility(View.GONE);
                if (addTopAlign) {
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.main_layout), message, 0);
                    snackbar.show();
                }
            } else if (ResourceHelper.isNetworkConnected(this)) {
                snackbarAnchor.setVisibility(View.VISIBLE);
                if (addTopAlign) {
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.main_layout), message, 0);
                    snackbar.setAnchorView(snackbarAnchor);
                    snackbar.show();
                }
            } else {
                snackbarAnchor.setVisibility(View.GONE);
                if (addTopAlign) {
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.main_layout), message, 0);
                    snackbar.show();
                }
            }
        }else{
            System.out.println("FavouriteActivity : call showSnackbar activity is finishing");
        }
    }

    @Override
    public final void removeWord(int percentEmptySpace) {

    }

    @Override
    public final void setTurboPlayVisibility() {
        if(!isFinishing()) {
            System.out.println("FavouriteActivity : call setTurboplayVisibility activity is not finishing");
            updateTurboPlayVisibility(wordList);
        }else{
            System.out.println("FavouriteActivity : call setTurboplayVisibility activity is finishing");
        }
    }

    @Override
    public final void registerMediaPlayer(MediaPlayer mediaPlayer){
        if(!isFinishing()) {
            System.out.println("FavouriteActivity : call setPitch activity is not finishing");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PlaybackParams param = null;
                try {
                    ApiCompat.doNothing();
                    param = ApiCompat.createPlaybackParams();
                    param.setPitch(turboPlay.playbackPitch);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mediaPlayer.setPlaybackParams(param);
            }
        }else{
            System.out.println("FavouriteActivity : call setPitch activity is finishing");
        }
    }

    /**
     * Scans the first 13 entries of LanguageConfig.languageNames; size counts the entries equal to
     * either the target language or the user's language. The first match goes to userLang and the
     * second to checkForHide.
     */
    public final void updateTurboPlayVisibility(ArrayList wordList){
        int size = 0, sizeOfNewWord=0;
        isLanguageMatched =false;
        String checkForHide = null;
        String userLang = null;
        for(int i=0;i<13;i++) {
            if (ResourceHelper.languageName.equalsIgnoreCase(LanguageConfig.languageNames[i]) || ResourceHelper.userName.equalsIgnoreCase(LanguageConfig.languageNames[i])) {
                isLanguageMatched = true;
                if (size == 1) {
                    checkForHide = LanguageConfig.languageNames[i];
                } else {
                    userLang = LanguageConfig.languageNames[i];
                }
                size++;
            }
        }
        System.out.println("check size :- " +isLanguageMatched);
        // Because && binds tighter than ||, an Urdu target always counts as matched, while an Urdu
        // user language counts only when nothing else matched. In both cases userLang becomes
        // "urdu".
        if (ResourceHelper.languageName.equalsIgnoreCase ("urdu") || ResourceHelper.userName.equalsIgnoreCase("urdu") && !isLanguageMatched) {
            isLanguageMatched = true;
            userLang = "urdu";
        }
        // Counts words whose newWordStatus is 1. Turbo play is hidden only when every word has
        // that status and a language matched; an empty list passes the count test because 0 equals
        // 0.
        for (int i = 0; i < wordList.size(); ++i) {
            if(((Cell)wordList.get(i)).newWordStatus ==1) {
                sizeOfNewWord++;
            }
        }
        System.out.println("check size :- " +sizeOfNewWord+ " - "+wordList.size()+" , "+isLanguageMatched);
        // With fewer than two matches, the turbo play view is hidden; the audio header is hidden
        // too when userLang is the target language or the target is Urdu. With exactly two
        // matches, checkForHide equal to the target also hides it. With more than two matches,
        // nothing changes.
        if(size < 2) {
            if (sizeOfNewWord == wordList.size() && isLanguageMatched) {
                turboPlayView.setVisibility(View.GONE);
                findViewById(R.id.turbo_play).setVisibility(View.GONE);
                System.out.println("check lang :- "+userLang+ " - "+ResourceHelper.languageName+" , "+isLanguageMatched);
                if (userLang.equalsIgnoreCase(ResourceHelper.languageName) || ResourceHelper.languageName.equalsIgnoreCase("urdu")) {
                    audioText.setVisibility(View.GONE);
                }
            }
        }else if(size == 2){
            if (sizeOfNewWord == wordList.size() && isLanguageMatched) {
                findViewById(R.id.turbo_play).setVisibility(View.GONE);
                if (userLang.equalsIgnoreCase(ResourceHelper.languageName) || ResourceHelper.languageName.equalsIgnoreCase("urdu") || checkForHide.equalsIgnoreCase(ResourceHelper.languageName)) {
                    audioText.setVisibility(View.GONE);
                }
            }
        }

    }

    public final void startListening() {
        // Builds a free-form recognition intent in the language code that LanguageManager gives
        // for the stored target_language_id, with a minimum input length of 2000 ms. It marks the
        // session as started, shows the listening dialog, and only then starts the recognizer.
        if (!isSpeakDialogShowing) {
            if (speechRecognizer == null) {
                System.out.println("error msg isRecognitionAvailable is false");
                speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
                speechRecognizer.setRecognitionListener(this);
            }
            System.out.println("error msg isSpeakDialogShow false");
            isSpeakDialogShowing = true;
            LanguageManager languageManager = LanguageManager.getInstance(this);
            int langId = prefs.getInt("target_language_id", 0);
            String languageCode = languageManager.getLanguageCode(langId);
            System.out.println("lang code : " + languageCode);
            speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode);
            speechIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
            speechIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, 2000);
            awaitingSpeech = true;
            // commit writes synchronously, so the is_listener_on flag is on disk before
            // recognition starts.
            prefsEditor.putBoolean("is_listener_on", true).commit();
            showPronounceDialog(null, true, false);
            try {
                speechRecognizer.startListening(speechIntent);
            } catch (ActivityNotFoundException a) {
                System.out.println("exception : " + a);
            }
        }
    }

    public final void handleSpeechResult(String result) {
        System.out.println("result of speech :- "+ result);
        if (isSpeakDialogShowing) {
            isSpeakDialogShowing = false;
        }
        // Only the expected text is stripped of the ellipsis, ?, comma, brackets, period, / and !,
        // with - turned into a space. The comparison then drops all spaces and ignores case.
        // Expected "Guten Tag!" becomes "GutenTag" and result "guten tag" becomes "gutentag", a
        // match; a result "guten tag." keeps its period and does not match.
        recognizedText = recognizedText.replaceAll("\u2026", "");
        recognizedText = recognizedText.replace("?", "");
        recognizedText = recognizedText.replace(",", "");
        recognizedText = recognizedText.replace("(", "");
        recognizedText = recognizedText.replace(")", "");
        recognizedText = recognizedText.replace("-", " ");
        recognizedText = recognizedText.replace(".", "");
        recognizedText = recognizedText.replace("/", "");
        recognizedText = recognizedText.replace("!", "");
        recognizedText = recognizedText.trim();
        System.out.println("result of speech :- "+ result +", check :- "+recognizedText);
        String tempRes = result.replace(" ", "");
        String tempRecognizedText = recognizedText.replace(" ", "");
        System.out.println( "temp result of speech :-"+ tempRes +", check :-"+tempRecognizedText+".");
        if (tempRes.equalsIgnoreCase(tempRecognizedText)) {
            showPronounceDialog(result, false, true);
        } else {
            showPronounceDialog(result, false, false);
        }
    }

    public final void showPronounceDialog(String result, boolean isListening, boolean checkResult) {
        // When showing a result, the listening dialog from startListening is dismissed first;
        // pronounceDialog must therefore already exist, which holds after startListening.
        if (!isListening) {
            if (pronounceDialog.isShowing()) {
                pronounceDialog.dismiss();
            }
        }
        pronounceDialog = new Dialog(new ContextThemeWrapper(this, R.style.MyCustomDialogTheme));
        pronounceDialog.setContentView(R.layout.dialog_pronounce);
        TextView dialogText = (TextView) pronounceDialog.findViewById(R.id.speak_now);
        TextView resultText = (TextView) pronounceDialog.findViewById(R.id.result);
        TextView cancelButton = (TextView) pronounceDialog.findViewById(R.id.cancel_btn);
        TextView okButton = (TextView) pronounceDialog.findViewById(R.id.correct_btn);
        TextView tryAgain = (TextView) pronounceDialog.findViewById(R.id.try_again_btn);
        TextView txtTryAgain = (TextView) pronounceDialog.findViewById(R.id.txt_try_again);
        ImageView imageView = (ImageView) pronounceDialog.findViewById(R.id.inside_imageview);
        RelativeLayout resultBtnLayout = (RelativeLayout) pronounceDialog.findViewById(R.id.rl_result_btn);
        RelativeLayout textMicLayout = (RelativeLayout) pronounceDialog.findViewById(R.id.rl_txt_mic);
        String tempTryAgain = ((String) labels.get("lblTryAgain")).replace("!", "");
        txtTryAgain.setText((String) labels.get("lblJustTryAgain"));
        dialogText.setText((String) labels.get("lblSpeakNowMsg"));
        okButton.setText((String) labels.get("lblAudioGameRightAnswer"));
        tryAgain.setText(tempTryAgain);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.blink);
        // Listening mode shows the blinking mic and hides the result buttons. Result mode shows
        // either the right-answer button or the try-again controls, puts the recognized text in
        // place, and underlines the cancel label.
        if (isListening) {
            textMicLayout.setVisibility(View.VISIBLE);
            txtTryAgain.setVisibility(View.GONE);
            resultBtnLayout.setVisibility(View.GONE);
            imageView.startAnimation(animation);
        } else {
            textMicLayout.setVisibility(View.GONE);
            resultBtnLayout.setVisibility(View.VISIBLE);
            imageView.clearAnimation();
            if (checkResult) {
                txtTryAgain.setVisibility(View.GONE);
                okButton.setVisibility(View.VISIBLE);
                tryAgain.setVisibility(View.GONE);
            } else {
                okButton.setVisibility(View.GONE);
                txtTryAgain.setVisibility(View.VISIBLE);
                tryAgain.setVisibility(View.VISIBLE);
            }
            if (result != null) {
                resultText.setText(result);
            }
            SpannableString content = new SpannableString((String) labels.get("lblCancelAlert"));
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            cancelButton.setText(content);
        }
        // The three buttons share one listener class, told apart by index: 0 cancel, 1 try again,
        // 2 correct.
        cancelButton.setOnClickListener(new FavouriteDismissListener(this, 0));
        tryAgain.setOnClickListener(new FavouriteDismissListener(this, 1));
        okButton.setOnClickListener(new FavouriteDismissListener(this, 2));
        pronounceDialog.setCancelable(true);
        if (!isFinishing()) {
            pronounceDialog.show();
        } else {
            System.out.println("home activity is finish.");
        }
        // The dismiss listener is attached after show, and it is attached even when the dialog was
        // not shown because the activity is finishing.
        pronounceDialog.setOnDismissListener(new DismissTimerListener(this, isListening, 0));
    }

    @Override
    public final void askInputToUserAudio(ImageView micIcon, String text) {
        this.micIcon = micIcon;
        recognizedText = text;
        if (ResourceHelper.isNetworkConnected(this)) {
            int check = ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO");
            if (prefs.getBoolean("first_time_audio_permission_granted", false) || check == PackageManager.PERMISSION_GRANTED) {
                startListening();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 503);
            }
        } else {
            ResourceHelper.showLongToast(this, (String) labels.get("msgInternetErrorAlert"));
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 503) {
            // A grant only records preferences and shows a hint the first time; the user has to
            // tap the mic again to start listening.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!prefs.getBoolean("is_premission_record_audio", false)) {
                    ResourceHelper.showOffsetToast(this, (String) labels.get("lblClickMikemsg"));
                }
                prefsEditor.putBoolean("is_premission_record_audio", true).commit();
                prefsEditor.putBoolean("first_time_audio_permission_granted", true).commit();
                prefsEditor.putBoolean("call_to_listener", false).commit();
            } else {
                boolean showDialog = false;
                // On API 29 and above, each denial increments a stored counter, and from the
                // second denial on a settings dialog is shown instead of closing. Below API 29, or
                // on the first denial, a toast is shown and the activity finishes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    int denyCount = prefs.getInt("location_pernission_deny_count", 0);
                    denyCount++;
                    prefsEditor.putInt("location_pernission_deny_count", denyCount).apply();
                    System.out.println("Contribute update : fragment : place : denied");
                    if (denyCount >= 2) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        TextView title = new TextView(this);
                        title.setText((String) labels.get("lblPermissionRequired"));
                        title.setPadding(10, 10, 10, 10);
                        title.setGravity(Gravity.CENTER);
                        title.setBackgroundColor(getResources().getColor(R.color.title_bg));
                        title.setTextColor(Color.WHITE);
                        title.setTextSize(20);
                        builder.setCancelable(false)
                                .setCustomTitle(title)
                                .setMessage((String) labels.get("msgNeedRecordPermission"))
                                .setPositiveButton((String) labels.get("lblOpenSetting"), new FavouriteDialogListener(this, 0))
                                .setNegativeButton((String) labels.get("lblCancelAlert"), new FavouriteDialogListener(this, 1));
                        Dialog dialog = builder.show();
                        Button btn_positive = (Button) dialog.findViewById(android.R.id.button1);
                        // A null transformation method stops the dialog buttons from rendering
                        // their labels in all caps.
                        btn_positive.setTransformationMethod(null);
                        Button btn_negative = (Button) dialog.findViewById(android.R.id.button2);
                        btn_negative.setTransformationMethod(null);
                        TextView message = (TextView) dialog.findViewById(android.R.id.message);
                        message.setGravity(Gravity.CENTER);
                        dialog.show();
                        showDialog = true;
                    }
                }
                if (!showDialog) {
                    ResourceHelper.showLongToast(this, (String) labels.get("lblRecordPermissionMessage"));
                    finish();
                }
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of request 805. If the returned intent carries the flag, a stored counter is
        // incremented, and the counter then decides whether to ask for an in-app review.
        if (requestCode == 805) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getBooleanExtra("exist_contribute_counter", false)) {
                    prefsEditor.putInt("SP_CONTRIBUTE_APPIRATER_COUNTER",
                            prefs.getInt("SP_CONTRIBUTE_APPIRATER_COUNTER", 0) + 1);
                    prefsEditor.apply();
                }
                contributeCounter = prefs.getInt("SP_CONTRIBUTE_APPIRATER_COUNTER", 0);
                Long day = ResourceHelper.getTodayMillis();
                Long targetDay = prefs.getLong("day_to_stop_time", 0L);
                // While review prompts are allowed and today has reached day_to_stop_time, the
                // prompt fires once the counter reaches 4, and the counter resets to 0. For
                // example, three earlier flagged returns give 3, and the fourth gives 4 and the
                // prompt.
                if (prefs.getBoolean("dontShowAgain", false) == false && day >= targetDay) {
                    if (contributeCounter >= 4) {
                        prefsEditor.putBoolean("show_appriater", true);
                        prefsEditor.putInt("SP_CONTRIBUTE_APPIRATER_COUNTER", 0);
                        prefsEditor.apply();
                        ResourceHelper.requestInAppReview(this);
                    }
                } else {
                    // Otherwise, a counter of exactly 1 prompts only the first time, clearing the
                    // first-time flag; on later occasions it returns before prompting or resetting
                    // the counter.
                    if (contributeCounter == 1) {
                        if (prefs.getBoolean("first_time_call_appirater_from_contribute", true)) {
                            prefsEditor.putBoolean("first_time_call_appirater_from_contribute", false);
                        } else {
                            System.out.println("Appirater first time called from game activity");
                            return;
                        }
                        prefsEditor.putBoolean("show_appriater", true);
                        prefsEditor.putInt("SP_CONTRIBUTE_APPIRATER_COUNTER", 0);
                        prefsEditor.apply();
                        ResourceHelper.requestInAppReview(this);
                    }
                }
            }
        }
    }

    @Override
    public final void refreshBannerAds() {
        System.out.println("RefreshShowingOfBannerAds call refreshBannerAdsLoad from home");
        // Posts an IndexedRunnable with index 21 to the UI thread, so callers on any thread can
        // use this.
        runOnUiThread(new IndexedRunnable(this, 21));
    }

    @Override
    public final void onBackPressed() {
        // An open repeat-times or pitch panel is closed through turbo play's own controls, and the
        // app bar is re-expanded instead of leaving the screen; turboPlay must exist whenever
        // either panel is visible.
        if (((LinearLayout) findViewById(R.id.ll_repeat_times)).getVisibility() == View.VISIBLE) {
            turboPlay.pendingStart = true;
            turboPlay.turboRepeatLayout.performClick();
            appBarLayout.setExpanded(true);
            repeatTimesLayout.setVisibility(View.GONE);
            System.out.println("onBackPress time repeat visibility is visible.");
        } else if (((LinearLayout) findViewById(R.id.ll_pitch)).getVisibility() == View.VISIBLE) {
            turboPlay.autoAdvance = true;
            turboPlay.pitchButton.performClick();
            appBarLayout.setExpanded(true);
            repeatTimesLayout.setVisibility(View.GONE);
            System.out.println("onBackPress time repeat ll_pitch visibility is visible.");
        } else {
            System.out.println("onBackPress time repeat visibility is not visible.");
            super.onBackPressed();
        }
    }

    @Override
    public final void onPause() {
        // Stops turbo play when the screen loses focus.
        if (turboPlay != null) {
            turboPlay.onBackPressed();
        }
        // Unless a session has started and the recognizer is not yet ready, the recognizer and the
        // pronounce dialog are torn down and the mic animation is stopped.
        if (!awaitingSpeech) {
            if (speechRecognizer != null) {
                speechRecognizer.cancel();
                speechRecognizer.destroy();
                speechRecognizer = null;
                if (pronounceDialog != null) {
                    pronounceDialog.dismiss();
                }
                System.out.println("error msg in pause.");
            }
            if (prefs.getBoolean("call_to_listener", false)) {
                prefsEditor.putBoolean("call_to_listener", false).commit();
            }
            isSpeakDialogShowing = false;
            if (micIcon != null) {
                if (micIcon.getAnimation() != null) {
                    micIcon.clearAnimation();
                }
            }
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Releases the recognizer if cancelListener or onPause has not already destroyed it.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {

    }
}
