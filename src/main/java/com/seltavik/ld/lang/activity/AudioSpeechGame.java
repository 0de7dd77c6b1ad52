/*
 * Runs a spoken-answer quiz: each question shows a word and asks the player to say it in the
 * target language, and Android's SpeechRecognizer reports back through the RecognitionListener
 * callbacks in this class. onCreate builds the category filter, level limits, recognizer and
 * views, then starts a QuestionLoadTask. showNextQuestion displays the current question and starts
 * a per-question Timer. handleSpeechResult grades the top recognition result against the stored
 * answer, updates score and details, and posts a SpeechHandlerRunnable 500 ms later. Once
 * questionIndex reaches totalQuestions, the collected results go to AudioQuizScoreCardActivity.
 * The flags isListening and awaitingPermissionReturn are static, so they are shared across
 * instances and readable from outside the activity.
 */
package com.seltavik.ld.lang.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.seltavik.ld.lang.russian.R;

import app.sync.EmojiInitListener;
import app.sync.LanguageManager;
import app.sync.StackTraceTrimmer;
import app.sync.AppDatabase;

import app.common.ResourceHelper;

import app.listeners.AudioGameDialogClickListener;
import app.listeners.AudioSpeechClickListener;
import app.listeners.DelayedUiTask;
import app.listeners.DialogCancelListener;
import app.listeners.PermissionDialogClickListener;
import app.listeners.QuestionLoadTask;
import app.listeners.SpeechHandlerRunnable;
import app.listeners.StartActivityOnClickListener;

import permissions.PermissionHelper;

import app.model.LanguageItem;
import app.model.Question;

import app.ui.DrawableUtils;

import logging.LogUtils;

import app.billing.LanguageConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

/**
 * Helper listeners and tasks are built with a reference to this activity plus an integer code,
 * which is why most fields are public.
 */
public class AudioSpeechGame extends ActionBarHomeActivity implements
        RecognitionListener {
    /**
     * Cleared on every recognition result, on pause, and in several onError branches; onPause uses
     * it to decide whether to tear down the recognizer.
     */
    public static boolean isListening;
    /**
     * awaitingPermissionReturn is set true when the audio permission is granted, so that the
     * onResume that follows the system dialog consumes the flag instead of showing the paused
     * overlay.
     */
    public static boolean audioPermissionGranted, awaitingPermissionReturn;
    /**
     * Localized labels keyed by label name, loaded in onCreate before any view text is set; keys
     * such as lblAudioSpeechQuestionMsg hold '@' and '#' placeholders.
     */
    public static HashMap<String, String> messages;
    /**
     * Counts correct answers only; its running value is passed to scoreKeeper.addBonusIfSet after
     * each correct reply.
     */
    public int answerCount = 0;
    public SpeechRecognizer speechRecognizer = null;
    /**
     * pointsPerQuestion is reset to 1 for each question and added to totalTime on every graded
     * answer; lowerLimit/upperLimit are chosen from level in onCreate.
     */
    public int totalQuestions = 0, level = 0, lowerLimit = 0, upperLimit = 0, pointsPerQuestion = 1, questionIndex = 0, wrongAttempts = 0, totalTime = 0, selectedGame = 0;
    public EmojiInitListener soundPlayer;
    public ArrayList questions, categories, selectedAudioCategories;
    /**
     * Holds the SQL-style category list, e.g. categories [Animals, numbers, Food] become
     * 'ANIMALS','FOOD'.
     */
    public StringBuffer selectedCategories;
    public Question currentQuestion;
    public StackTraceTrimmer scoreKeeper;
    public Timer gameTimer;
    public TextView questionText, wrongAttemptsText, timeText, scoreText, pausedText, answerLabel, answerInput, correctAnswerText, correctAnswerLabel;
    public Button skipButton, soundButton, pauseButton, resumeButton;
    public ImageView insideImage, outsideImage, resultImage, transparentOverlay;
    /**
     * One "word|detail|true" or "word|detail|false" string per graded question, inserted at
     * questionIndex and sent to the score card as "details".
     */
    public ArrayList answerDetails;
    public ProgressDialog loadingDialog;
    public SharedPreferences prefs;
    public Animation blinkAnimation = null;
    /**
     * firstResume suppresses the paused overlay on the first onResume after creation;
     * scoreCardLaunched ensures the score card is started at most once.
     */
    public boolean wasPaused = false, firstResume = true, soundEnabled = true, scoreCardLaunched = false;
    public SharedPreferences.Editor prefsEditor;
    public QuestionLoadTask loadTask = null;
    public Intent recognizerIntent = null;
    public String voiceMatchMessage, voiceMatchTag;
    /**
     * Keeps the question count requested through the intent; showNextQuestion compares it with
     * totalQuestions to decide whether to warn that fewer questions were available.
     */
    public int questionCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceHelper.installCrashHandler();
        // When the guard counter is 0, the activity sends the user to the splash screen and
        // returns before any field, view or recognizer is set up.
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(this);
            finish();
            return;
        } else {
            AppDatabase.getInstance(AudioSpeechGame.this);
            AppDatabase.logEvent("pronounce_it_right_page");

            // Preferences also hold sound settings, the target language name and the
            // permission-deny counter read later in this class.
            prefs = getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();

            questions = new ArrayList();
            scoreKeeper = new StackTraceTrimmer(1);
            answerDetails = new ArrayList();
            soundPlayer = new EmojiInitListener(AudioSpeechGame.this);

            // The label map must be loaded here because every label lookup below, including the
            // voice-match strings, reads it.
            messages = ActionBarHomeActivity.loadSettingsMap();

            selectedAudioCategories = (ArrayList) getIntent().getSerializableExtra("select_audio_cat");
            categories = new ArrayList();

            // Categories passed in by the caller take priority; a null or empty extra falls back
            // to the full category list from LanguageManager.
            if (selectedAudioCategories != null && selectedAudioCategories.size() > 0) {
                categories = selectedAudioCategories;
            } else {
                LanguageManager.getInstance(AudioSpeechGame.this);
                categories = LanguageManager.getAllCategories();
            }
            System.out.println("category list size before :- " + categories.size());

            // Checks only the first three entries of LanguageConfig.languageNames against either
            // user or language name. On a match, and when at least 76 categories are present, the
            // list is replaced by loadAllCategories.
            for (int i = 0; i < 3; i++) {
                if (LanguageConfig.languageNames[i].equalsIgnoreCase(ResourceHelper.userName) || LanguageConfig.languageNames[i].equalsIgnoreCase(ResourceHelper.languageName)) {
                    if (categories.size() >= 76) {
                        LanguageManager.getInstance(AudioSpeechGame.this);
                        categories = LanguageManager.loadAllCategories(AudioSpeechGame.this);
                    }
                }
            }
            System.out.println("category list size after :- " + categories.size());

            selectedCategories = new StringBuffer();
            for (int i = 0; i < categories.size(); i++) {
                // "numbers" is excluded in any case; the first kept name is written without a
                // leading comma and each later one is prefixed by ",".
                if (!((String) categories.get(i)).toLowerCase().equalsIgnoreCase("numbers")) {
                    if (selectedCategories.length() != 0) {
                        selectedCategories.append(",'" + ((String) categories.get(i)).toUpperCase(Locale.ENGLISH) + "'");
                    } else {
                        selectedCategories.append("'" + ((String) categories.get(i)).toUpperCase(Locale.ENGLISH) + "'");
                    }
                }
            }
            System.out.println("selected categories: = " + selectedCategories);

            // totalQuestions falls back to a resource default when the intent omits it;
            // questionCount keeps this original request.
            totalQuestions = getIntent().getIntExtra("totalQuestions", getResources().getInteger(R.integer.default_questions));
            questionCount = totalQuestions;

            level = getIntent().getIntExtra("level", getResources().getInteger(R.integer.default_level));
            selectedGame = getIntent().getIntExtra("selGame", 0);
            // Level 1 maps to easy limits and 2 to hard limits, the no_level_selected value maps
            // to 0/0, and any other value falls back to the easy limits.
            if (level == 1) {
                lowerLimit = getResources().getInteger(R.integer.easy_lower_limit);
                upperLimit = getResources().getInteger(R.integer.easy_upper_limit);
            } else if (level == 2) {
                lowerLimit = getResources().getInteger(R.integer.hard_lower_limit);
                upperLimit = getResources().getInteger(R.integer.hard_upper_limit);
            } else if (level == getResources().getInteger(R.integer.no_level_selected)) {
                lowerLimit = 0;
                upperLimit = 0;
            } else {
                lowerLimit = getResources().getInteger(R.integer.easy_lower_limit);
                upperLimit = getResources().getInteger(R.integer.easy_upper_limit);
            }

            // The '@' placeholders are filled in two steps: the tag gets the literal "Voice
            // Match", then the message gets the tag wrapped in single quotes.
            voiceMatchTag = ((String) messages.get("lblAccessWithVoiceMatchTag")).replace("@", "Voice Match");
            voiceMatchMessage = ((String) messages.get("lblAccessWithVoiceMatchMsg")).replace("@", "'" + voiceMatchTag + "'");

            System.out.println("errorNetworkMsg : " + voiceMatchMessage);

            // The recognizer is created once here with this activity as its listener; onPause may
            // destroy it and set the field to null.
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(AudioSpeechGame.this);
            speechRecognizer.setRecognitionListener(this);
        }
        // Layout inflation sits outside the else, but the early return above means it only runs
        // when the guard passed.
        setContentView(R.layout.activity_audio_speech_game);
        loadBannerAd();

        Toolbar myToolbar = findViewById(R.id.custom_toolbar);
        setupToolbar((String) messages.get("lblPronounceGameText"), myToolbar);

        questionText = findViewById(R.id.tv_question);
        wrongAttemptsText = findViewById(R.id.tv_wrong_attempts);
        wrongAttemptsText.setText("" + wrongAttempts);
        timeText = findViewById(R.id.tv_time);
        scoreText = findViewById(R.id.tv_score);
        skipButton = findViewById(R.id.btn_skip);
        soundButton = findViewById(R.id.btn_sound_on);
        pauseButton = findViewById(R.id.btn_pause);
        transparentOverlay = findViewById(R.id.iv_transparent);
        pausedText = findViewById(R.id.tv_paused);
        resumeButton = findViewById(R.id.btn_resume);
        answerLabel = findViewById(R.id.txt_answer);
        answerInput = findViewById(R.id.edit_txt_answer);
        ImageView wrongAnswerImage = findViewById(R.id.img_wrong_atempt);
        ImageView timeImage = findViewById(R.id.img_time);
        ImageView trophyImage = findViewById(R.id.img_trophy);
        insideImage = findViewById(R.id.inside_imageview);
        outsideImage = findViewById(R.id.outside_imageview);
        correctAnswerText = findViewById(R.id.correct_answer);
        resultImage = findViewById(R.id.img_correct_or_worng);
        correctAnswerLabel = findViewById(R.id.txt_correct_answer);

        // Drawables are resolved through the main activity's base context, so
        // ActionBarHomeActivity.mainActivity must be set before this screen opens.
        soundButton.setBackground(DrawableUtils.getDrawable(ActionBarHomeActivity.mainActivity.getBaseContext(),
                R.drawable.btn_sound_on));
        skipButton.setBackground(DrawableUtils.getDrawable(ActionBarHomeActivity.mainActivity.getBaseContext(),
                R.drawable.skip_audio_button));
        pauseButton.setBackground(DrawableUtils.getDrawable(ActionBarHomeActivity.mainActivity.getBaseContext(),
                R.drawable.stop_button));

        answerInput.setHint((CharSequence) messages.get("lblAnswerText"));
        correctAnswerText.setHint((CharSequence) messages.get("lblAnswerText"));

        answerLabel.setText((CharSequence) messages.get("lblYourAnswerText"));

        correctAnswerLabel.setText((CharSequence) messages.get("lblCorrectAnswer"));

        blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);

        setFontText(AudioSpeechGame.this, resumeButton, (String) messages.get("lblResume"));
        setFontText(AudioSpeechGame.this, pausedText, (String) messages.get("lblGamePaused"));
        Drawable drawable;
        // The global sound preference sets the initial state, defaulting to on when the key is
        // absent.
        if (prefs.getBoolean("sp_set_game_sound", true)) {
            soundEnabled = true;
            drawable = DrawableUtils.getDrawable(ActionBarHomeActivity.mainActivity.getBaseContext(),
                    R.drawable.btn_sound_on);
        } else {
            soundEnabled = false;
            drawable = DrawableUtils.getDrawable(ActionBarHomeActivity.mainActivity.getBaseContext(),
                    R.drawable.btn_sound_off);
        }
        soundButton.setBackground(drawable);

        // When the score card restarts this game, the one-time flag is cleared immediately and the
        // sound choice carried in the intent overrides the global preference.
        if (prefs.getBoolean("activity_call_by_scorecard", false)) {
            prefsEditor.putBoolean("activity_call_by_scorecard", false).apply();

            if (getIntent().getBooleanExtra("praticular_game_sound_set", true)) {
                soundEnabled = true;
                drawable = DrawableUtils.getDrawable(ActionBarHomeActivity.mainActivity.getBaseContext(),
                        R.drawable.btn_sound_on);
            } else {
                soundEnabled = false;
                drawable = DrawableUtils.getDrawable(ActionBarHomeActivity.mainActivity.getBaseContext(),
                        R.drawable.btn_sound_off);
            }
            soundButton.setBackground(drawable);
        }
        // Each clickable control shares one listener class and is told apart by its code, 0 to 4
        // in the order sound, pause, resume, skip, outer image.
        soundButton.setOnClickListener(new AudioSpeechClickListener(this, 0));

        pauseButton.setOnClickListener(new AudioSpeechClickListener(this, 1));

        resumeButton.setOnClickListener(new AudioSpeechClickListener(this, 2));

        skipButton.setOnClickListener(new AudioSpeechClickListener(this, 3));

        outsideImage.setOnClickListener(new AudioSpeechClickListener(this, 4));

        scoreText.setText("0");

        // Questions load asynchronously; showNextQuestion reads the questions list, so nothing
        // should index it before this task has filled it.
        loadTask = (QuestionLoadTask) new QuestionLoadTask(AudioSpeechGame.this, 2).execute();

        // The cancel listener is attached to loadingDialog right after the task starts, so that
        // field must be non-null by this point.
        loadingDialog.setOnCancelListener(new DialogCancelListener(this, 2));

    }

    @Override
    public final void onBeginningOfSpeech() {
        // Speech has actually started, so any earlier pause mark and pending permission return are
        // dropped.
        wasPaused = false;
        awaitingPermissionReturn = false;
        System.out.println("SpeechRecognizer is onBeginningOfSpeech");

    }

    @Override
    public final void onBufferReceived(byte[] arg0) {
        System.out.println("SpeechRecognizer is onBufferReceived");
    }

    @Override
    public final void onDestroy() {
        // Cancels the question timer and releases the recognizer so neither keeps firing callbacks
        // against a destroyed activity.
        super.onDestroy();
        if (gameTimer != null) {
            gameTimer.cancel();
        }
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
    }

    @Override
    public final void onEndOfSpeech() {
        System.out.println("SpeechRecognizer is onEndOfSpeech");
    }

    @Override
    public final void onError(final int error) {
        // errorMessage defaults to a fixed English string and, apart from the speech-timeout
        // branch that shows it in answerInput, it is only logged at the end.
        String errorMessage = "Didn't understand, please try again.";
        Handler handler;
        switch (error) {
            case SpeechRecognizer.ERROR_AUDIO:
                System.out.println("SpeechRecognizer is ERROR_AUDIO");
                errorMessage = (String) messages.get("msgError");
                // Most recoverable errors schedule a SpeechHandlerRunnable with a per-error code
                // after 1000 ms, e.g. audio uses 1, client 2, permissions 3, network timeout 4, no
                // match 5.
                handler = new Handler();
                handler.postDelayed(new SpeechHandlerRunnable(this, 1), 1000);
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                System.out.println("SpeechRecognizer is ERROR_CLIENT");
                errorMessage = (String) messages.get("msgError");
                new Handler().postDelayed(new SpeechHandlerRunnable(this, 2), 1000);
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                System.out.println("SpeechRecognizer is ERROR_NETWORK");
                errorMessage = (String) messages.get("msgInternetErrorAlert");

                // A network error while listening stops the listening state, stops the mic
                // animation, marks the game paused, and shows a non-cancelable Voice Match hint
                // with OK/Cancel handled by codes 3 and 2.
                if (isListening) {
                    isListening = false;
                    insideImage.clearAnimation();
                    wasPaused = true;

                    new AlertDialog.Builder(this)
                            .setMessage(voiceMatchMessage + "\nGoogle > Search,Assistant & Voice > Voice > Voice Match")
                            .setPositiveButton((CharSequence) messages.get("lblOkAlert"),
                                    new AudioGameDialogClickListener(this, 3))
                            .setNegativeButton(
                                    (CharSequence) messages.get("lblCancelAlert"),
                                    new AudioGameDialogClickListener(this, 2)).setCancelable(false)
                            .show();
                }

                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                System.out.println("SpeechRecognizer is ERROR_NETWORK_TIMEOUT");
                errorMessage = "Network timeout";

                new Handler().postDelayed(new SpeechHandlerRunnable(this, 4), 1000);
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                System.out.println("SpeechRecognizer is ERROR_NO_MATCH");
                errorMessage = (String) messages.get("lblNoMatchMsg");
                handler = new Handler();
                handler.postDelayed(new SpeechHandlerRunnable(this, 5), 1000);
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                System.out.println("SpeechRecognizer is ERROR_RECOGNIZER_BUSY");
                errorMessage = (String) messages.get("lblAlreadyBusy");

                // When the recognizer reports busy, the in-progress session is cancelled instead
                // of retried, and only if this class still thinks it is listening.
                if (isListening) {
                    isListening = false;
                    insideImage.clearAnimation();
                    speechRecognizer.cancel();
                }
                break;
            case SpeechRecognizer.ERROR_SERVER:
                System.out.println("SpeechRecognizer is ERROR_SERVER");
                new Handler().postDelayed(new SpeechHandlerRunnable(this, 6), 1000);
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                System.out.println("SpeechRecognizer is ERROR_SPEECH_TIMEOUT");
                errorMessage = (String) messages.get("lblNoVoiceInPut");
                if (isListening) {
                    isListening = false;
                    // The "no voice input" label is written into the answer field so the player
                    // sees why nothing was graded.
                    answerInput.setText(errorMessage);
                    insideImage.clearAnimation();
                    speechRecognizer.cancel();
                }
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                System.out.println("SpeechRecognizer is ERROR_INSUFFICIENT_PERMISSIONS");
                errorMessage = "Insufficient permissions";
                new Handler().postDelayed(new SpeechHandlerRunnable(this, 3), 1000);
                break;
            default:
                // Unlisted error codes immediately restart listening with recognizerIntent and do
                // not post a delayed runnable.
                speechRecognizer.startListening(recognizerIntent);
                errorMessage = "Didn't understand, please try again.";
                break;
        }
        // Every error path ends by clearing both flags, so a later onResume will treat the return
        // as an ordinary resume.
        wasPaused = false;
        awaitingPermissionReturn = false;

        LogUtils.printJoined("error msg", errorMessage, System.out);
        System.out.println("SpeechRecognizer is errorMessage");
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
    }

    @Override
    public final void onPartialResults(Bundle partialResults) {
        // Partial hypotheses are graded the same way as final results: the first entry of
        // RESULTS_RECOGNITION is passed to handleSpeechResult, and null or empty lists are only
        // logged.
        if (partialResults != null) {
            try {
                ArrayList<String> result = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (result != null) {
                    if (result.size() > 0) {
                        handleSpeechResult(result.get(0));
                        System.out.println("SpeechRecognizer result not null");
                    } else
                        System.out.println("SpeechRecognizer result null");
                } else
                    System.out.println("SpeechRecognizer result null");
            } catch (Exception _tex) {
                _tex.printStackTrace();
            }
        } else {
            System.out.println("SpeechRecognizer is result null");
        }
        // Whatever the outcome, the mic animation is stopped and the pending permission-return
        // flag is cleared.
        awaitingPermissionReturn = false;
        insideImage.clearAnimation();
    }


    @Override
    public final void onPause() {
        super.onPause();
        // While a listening session is active the game is not marked paused; otherwise the
        // recognizer is cancelled, destroyed and nulled, leaving the field null until something
        // recreates it.
        if (isListening) {
            wasPaused = false;
        } else {
            wasPaused = true;
            try {
                // isRecognitionAvailable wraps the teardown, and an IllegalArgumentException is
                // caught and printed rather than allowed to abort onPause.
                if (SpeechRecognizer.isRecognitionAvailable(this)) {
                    if (speechRecognizer != null) {
                        speechRecognizer.cancel();
                        speechRecognizer.destroy();
                        speechRecognizer = null;
                    }
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            insideImage.clearAnimation();
        }
        // Listening always ends on pause, whichever branch ran.
        isListening = false;
    }

    @Override
    public final void onReadyForSpeech(Bundle params) {
        awaitingPermissionReturn = false;
        System.out.println("SpeechRecognizer is onReadyForSpeech");
    }

    @Override
    public final void onResults(Bundle results) {
        if (results != null) {
            try {
                ArrayList<String> result = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (result != null) {
                    if (result.size() > 0) {
                        handleSpeechResult(result.get(0));
                        System.out.println("SpeechRecognizer result not null");
                    } else
                        System.out.println("SpeechRecognizer result null");
                } else
                    System.out.println("SpeechRecognizer result null");
            } catch (Exception _tex) {
                _tex.printStackTrace();
            }
        } else {
            System.out.println("SpeechRecognizer is result null");
        }
        awaitingPermissionReturn = false;
        insideImage.clearAnimation();
    }


    @Override
    public final void onResume() {
        // The first resume after onCreate is ignored. Later resumes show the paused overlay and
        // resume button unless the return is from the permission dialog, in which case the flag is
        // just consumed.
        if (firstResume) {
            firstResume = false;
        } else if (awaitingPermissionReturn == false) {
            transparentOverlay.setVisibility(View.VISIBLE);
            pausedText.setVisibility(View.VISIBLE);
            resumeButton.setVisibility(View.VISIBLE);
            wasPaused = true;
            insideImage.clearAnimation();
        } else {
            awaitingPermissionReturn = false;
        }

        // After two or more denials the user was offered an open-settings dialog, so returning
        // here re-checks RECORD_AUDIO and records the grant synchronously with commit.
        if (prefs.getInt("location_pernission_deny_count", 0) >= 2) {
            if (PermissionHelper.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                audioPermissionGranted = true;
                prefsEditor.putBoolean("first_time_audio_permission_granted", true).commit();
            }
        }
        super.onResume();
    }

    @Override
    public final void onRmsChanged(float rmsdB) {
        System.out.println("SpeechRecognizer is onRmsChanged");
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onBackPressed() {
        // Back asks for confirmation in a non-cancelable dialog; the Yes and No handlers are
        // AudioGameDialogClickListener codes 1 and 0.
        new AlertDialog.Builder(this)
                .setMessage((CharSequence) messages.get("msgExit"))
                .setPositiveButton((CharSequence) messages.get("lblYesAlert"),
                        new AudioGameDialogClickListener(this, 1))
                .setNegativeButton((CharSequence) messages.get("lblNoAlert"),
                        new AudioGameDialogClickListener(this, 0)).setCancelable(false).show();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Request code 503 is the audio recording request; other codes fall through without
            // action.
            case 503: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The "tap the mic" hint is shown only on the first grant; afterwards
                    // audioPermissionGranted stays true.
                    if (audioPermissionGranted == false) {
                        ResourceHelper.showOffsetToast(this, (String) messages.get("lblClickMikemsg"));
                    }
                    audioPermissionGranted = true;
                    // Marks that the next onResume comes from the permission dialog, so it must
                    // not show the paused overlay.
                    awaitingPermissionReturn = true;
                    prefsEditor.putBoolean("first_time_audio_permission_granted", true).commit();
                } else {
                    // On Android 10 and later, denials are counted: the first denial gives count
                    // 1, shows a toast and finishes; the second makes count 2 and shows the
                    // settings dialog instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        int deny_count = prefs.getInt("location_pernission_deny_count", 0);
                        deny_count++;
                        prefsEditor.putInt("location_pernission_deny_count", deny_count).apply();
                        System.out.println("Contribute update : fragment : place : denied");

                        if (deny_count >= 2) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            TextView textView = new TextView(this);
                            textView.setText((CharSequence) messages.get("lblPermissionRequired"));
                            textView.setPadding(10, 10, 10, 10);
                            textView.setGravity(Gravity.CENTER);
                            textView.setBackgroundColor(getResources().getColor(R.color.title_bg));
                            textView.setTextColor(Color.WHITE);
                            textView.setTextSize(20);
                            builder.setCancelable(false)
                                    .setCustomTitle(textView)
                                    .setMessage((CharSequence) messages.get("msgNeedRecordPermission"))
                                    .setPositiveButton((CharSequence) messages.get("lblOpenSetting"), new PermissionDialogClickListener(this, 0))
                                    .setNegativeButton((CharSequence) messages.get("lblCancelAlert"), new PermissionDialogClickListener(this, 1));
                            AlertDialog dialog = builder.show();

                            // Clearing the transformation method shows the button labels in their
                            // own case rather than the theme's all-caps style.
                            Button yesBtn = (Button) dialog.findViewById(android.R.id.button1);
                            yesBtn.setTransformationMethod(null);
                            Button noBtn = (Button) dialog.findViewById(android.R.id.button2);
                            noBtn.setTransformationMethod(null);
                            TextView msgTv = (TextView) dialog.findViewById(android.R.id.message);
                            msgTv.setGravity(Gravity.CENTER);
                            dialog.show();
                        } else {
                            ResourceHelper.showLongToast(this, (String) messages.get("lblRecordPermissionMessage"));
                            finish();
                        }
                    } else {
                        ResourceHelper.showLongToast(this, (String) messages.get("lblRecordPermissionMessage"));
                        // Below Android 10 every denial ends the activity after a toast, without
                        // counting.
                        finish();
                    }
                }
            }
        }
    }

    public final void handleSpeechResult(String bestResult) {
        Handler handler;
        if (isListening) {
            isListening = false;
        }
        // Skip is disabled while the answer is graded and re-enabled by showNextQuestion for the
        // next question.
        skipButton.setEnabled(false);
        skipButton.setClickable(false);
        answerInput.setText(bestResult);

        String answer;
        // A Serbian target uses the separate serbianAnswer field; every other language uses
        // answer, and the chosen value is also shown as the correct answer.
        if (prefs.getString("target_language_name", "").equalsIgnoreCase("serbian")) {
            correctAnswerText.setText(currentQuestion.serbianAnswer);
            answer = currentQuestion.serbianAnswer;
        } else {
            correctAnswerText.setText(currentQuestion.answer);
            answer = currentQuestion.answer;
        }

        // Strip punctuation and spaces so the spoken text can be compared loosely
        String check = answer.replaceAll("…", "").replace("?", "")
                .replace(",", "").replace("(", "").replace(")", "")
                .replace("-", " ").replace(".", "").replace("/", "")
                .replace(" ", "").replace("!", "");

        // Only spaces are removed from the spoken text, so it matches when letters agree ignoring
        // case; e.g. answer "Dobro jutro!" becomes "Dobrojutro", and spoken "dobro jutro" becomes
        // "dobrojutro", which is equal.
        String result = bestResult.replace(" ", "");

        System.out.println("result of speech :- " + result + ", check :- " + check);
        System.out.println("SpeechRecognizer result of speech :- " + result + ", check :- " + check);

        // Both branches advance questionIndex, add pointsPerQuestion to totalTime, cancel the
        // timer and clear the time text; they differ in score update, sound, image and follow-up
        // code.
        if (result.equalsIgnoreCase(check)) {
            if (soundEnabled) {
                soundPlayer.playSound(R.raw.right);
            }
            // add at questionIndex needs at least questionIndex earlier entries in answerDetails,
            // otherwise it throws IndexOutOfBoundsException.
            answerDetails.add(questionIndex, currentQuestion.word + "|" + currentQuestion.detail + "|true");

            questionIndex++;
            totalTime += pointsPerQuestion;

            gameTimer.cancel();
            timeText.setText("");
            answerCount++;

            // The incremented answerCount is passed in before the score is read, and the displayed
            // score is the rounded result of getScore.
            scoreKeeper.addBonusIfSet(answerCount);
            scoreText.setText("" + Math.round(scoreKeeper.getScore()));

            resultImage.setVisibility(View.VISIBLE);
            resultImage.setImageDrawable(DrawableUtils.getDrawable(ActionBarHomeActivity.mainActivity.getBaseContext(),
                    R.drawable.right1));
            handler = new Handler();
            // Code 7 is posted 500 ms later, leaving the tick image and sound visible briefly
            // before the follow-up step.
            handler.postDelayed(new SpeechHandlerRunnable(this, 7), 500L);
        } else {
            wrongAttempts++;
            wrongAttemptsText.setText("" + wrongAttempts);

            answerDetails.add(questionIndex, currentQuestion.word + "|" + currentQuestion.detail + "|false");

            if (soundEnabled) {
                soundPlayer.playSound(R.raw.wrong);
            }
            questionIndex++;
            totalTime += pointsPerQuestion;

            gameTimer.cancel();
            timeText.setText("");

            // A wrong answer calls reduceCount instead of the bonus call, then shows the rounded
            // score.
            scoreKeeper.reduceCount();
            scoreText.setText("" + Math.round(scoreKeeper.getScore()));

            resultImage.setVisibility(View.VISIBLE);
            resultImage.setImageDrawable(DrawableUtils.getDrawable(ActionBarHomeActivity.mainActivity.getBaseContext(),
                    R.drawable.wrong));

            handler = new Handler();
            // Wrong answers use follow-up code 0 with the same 500 ms delay.
            handler.postDelayed(new SpeechHandlerRunnable(this, 0), 500L);
        }
    }

    public final void showNextQuestion() {
        // Reaching totalQuestions ends the game: the timer stops and all results, settings and the
        // original category extras are packed for the score card.
        if (questionIndex >= totalQuestions) {
            if (gameTimer != null) {
                gameTimer.cancel();
            }

            wrongAttemptsText.setText("" + wrongAttempts);
            int fscore = Math.round(scoreKeeper.getScore());
            Intent scoreIntent = new Intent(this, AudioQuizScoreCardActivity.class);
            // The score card receives questionCount, the originally requested total, not the
            // possibly smaller totalQuestions.
            scoreIntent.putExtra("totalQuestions", questionCount);
            scoreIntent.putExtra("level", level);
            scoreIntent.putExtra("totalTime", totalTime);
            scoreIntent.putExtra("score", fscore);
            scoreIntent.putExtra("praticular_game_sound_set", soundEnabled);
            scoreIntent.putExtra("wrongAttempts", wrongAttempts);
            scoreIntent.putExtra("details", answerDetails);
            scoreIntent.putExtra("selCategory", getIntent().getIntExtra("selCategory", 0));
            scoreIntent.putExtra("selGame", selectedGame);
            scoreIntent.putExtra("select_audio_cat", selectedAudioCategories);

            if (scoreCardLaunched == false) {
                scoreCardLaunched = true;
                // If fewer questions were played than requested, a notice dialog starts the score
                // card through StartActivityOnClickListener; otherwise it starts directly and this
                // activity finishes.
                if (totalQuestions < questionCount) {
                    new AlertDialog.Builder(this)
                            .setMessage(
                                    (CharSequence) messages.get("msgInsufficientQuestionInGame"))
                            .setPositiveButton((CharSequence) messages.get("lblOkAlert"),
                                    new StartActivityOnClickListener(this, scoreIntent, 2))
                            .setCancelable(false).show();
                } else {
                    startActivity(scoreIntent);
                    finish();
                }
            }
        } else {
            skipButton.setEnabled(true);
            skipButton.setClickable(true);
            // Questions are taken in list order by questionIndex.
            currentQuestion = (Question) questions.get(questionIndex);

            String s1 = (String) messages.get("lblAudioSpeechQuestionMsg");
            if (s1 != null) {
                // The template's '@' becomes the quoted, capitalized word; e.g. "Say @ in #" with
                // word "apple" becomes "Say 'Apple' in #".
                s1 = s1.replace(
                        "@",
                        "'"
                                + ResourceHelper.capitalizeFirstLetter(currentQuestion.word) + "'");

                StringBuilder lang = new StringBuilder();
                lang.append("'");

                String lang1 = null;

                String targerLangName = prefs.getString("target_language_name", "");

                ArrayList lList = new ArrayList();
                // Language items are read with HomeActivity.currentHome as context, so that static
                // must be set.
                LanguageManager.getInstance(HomeActivity.currentHome);
                lList = LanguageManager.getLanguages(HomeActivity.currentHome, ResourceHelper.userName);

                for (int i = 0; i < lList.size(); i++) {
                    System.out.println("extracting lang name : " + targerLangName + " " + ((LanguageItem) lList.get(i)).name + " "
                            + ((LanguageItem) lList.get(i)).displayName);
                    // Names are compared ignoring case and spaces; if several items match, the
                    // last one wins, and if none match lang1 stays null.
                    if (((LanguageItem) lList.get(i)).name.toLowerCase().replace(" ", "").equalsIgnoreCase(targerLangName.toLowerCase().replace(" ", ""))) {
                        lang1 = ((LanguageItem) lList.get(i)).displayName;
                    }
                }

                lang.append(ResourceHelper.capitalizeWords(lang1));
                lang.append("'");
                // '#' is replaced by the quoted display name, e.g. "Say 'Apple' in 'Serbian'"; the
                // line shown then becomes "3. Say 'Apple' in 'Serbian'." for questionIndex 2.
                s1 = s1.replace("#", lang.toString());
            }

            if (wasPaused) {
                wasPaused = false;
            }

            // If the template key is missing, s1 stays null and the line reads like "3. null.".
            String s = (questionIndex + 1) + ". "
                    + s1 + ".";

            answerInput.setHint((CharSequence) messages.get("lblAnswerText"));
            answerInput.setTextColor(getResources().getColor(R.color.title_color));
            correctAnswerText.setHint((CharSequence) messages.get("lblAnswerText"));

            questionText.setText(s);
            // Each question starts not listening with pointsPerQuestion reset to 1, before the new
            // timer is created.
            isListening = false;
            pointsPerQuestion = 1;
            gameTimer = new Timer();
            // A fresh Timer per question runs DelayedUiTask code 2 first after 500 ms and then
            // every 1000 ms until the next grading or the end of the game cancels it.
            gameTimer.scheduleAtFixedRate(new DelayedUiTask(this, 2), 500L, 1000L);
        }
    }

}
