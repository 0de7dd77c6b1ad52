/*
 * Runs a timed audio matching quiz. onCreate reads the quiz size, level and categories from the
 * launching intent and builds a quoted, comma-separated category string. It picks the level
 * limits, wires the views and click listeners, and starts a QuestionLoadTask. loadNextQuestion
 * either shows the next question, with shuffled options and a fresh one-second Timer, or, once
 * questionIndex reaches totalQuestions, hands the results to AudioQuizScoreCardActivity. The
 * static onMatchFound and onMatchNotFound share per-question counters with loadNextQuestion. When
 * either ends a question, it records a "translation|answer|true/false" entry, disables the layout,
 * cancels the timer and posts an AudioGameDelayRunnable one second later.
 */
package com.seltavik.ld.lang.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.seltavik.ld.lang.russian.R;

import app.sync.EmojiInitListener;
import app.sync.LanguageManager;
import app.sync.StackTraceTrimmer;
import app.sync.AppDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

import app.common.ResourceHelper;

import app.listeners.AudioGameClickListener;
import app.listeners.AudioGameDelayRunnable;
import app.listeners.AudioOptionClickListener;
import app.listeners.DelayedUiTask;
import app.listeners.DialogCancelListener;
import app.listeners.ExitGameDialogListener;
import app.listeners.QuestionLoadTask;
import app.listeners.StartActivityOnClickListener;

import app.billing.LanguageConfig;

import app.model.Question;

import app.ui.DrawableUtils;

public class AudioGameSample2 extends ActionBarHomeActivity {
    /**
     * Static, so it is shared by every instance. It grows with each match and each counted wrong
     * attempt, is reset to 0 when a question loads or after the third wrong attempt, and is passed
     * to addLevelBonus on a match.
     */
    public static int attemptCounter;
    public Button audioButton;
    public Button soundToggleButton;
    public Question currentQuestion;
    public MediaPlayer mediaPlayer;
    public ArrayList<Question> questions;
    public ProgressDialog progressDialog;
    public SharedPreferences.Editor editor;
    public HashMap<String, String> labels;
    public ArrayList categoryList;
    public StringBuffer selectedCategories;
    public ArrayList selectedAudioCategories;
    public Button[] optionButtons;
    public TextView[] optionTextViews;
    public TextView[] optionLabels;
    public LinearLayout parentLayout;
    public TextView timeTextView;
    public TextView scoreTextView;
    public TextView wrongAttemptsTextView;
    public TextView pausedTextView;
    public TextView questionTextView;
    public Timer timer;
    public SharedPreferences preferences;
    public StackTraceTrimmer adSystem;
    public EmojiInitListener soundPlayer;
    public ImageView transparentImageView;
    public ArrayList detailsList;
    public Button skipButton;
    public Button pauseButton;
    public Button resumeButton;
    public boolean answered = false;
    public boolean paused = false;
    public int totalQuestions = 0;
    public int level = 0;
    public int lowerLimit = 0;
    public int upperLimit = 0;
    /**
     * Added to totalTime when a question ends, and reset to 1 whenever a question is shown.
     */
    public int points = 1;
    /**
     * Indexes questions and is also the insert position in detailsList, so it advances exactly
     * once per finished question.
     */
    public int questionIndex = 0;
    /**
     * Starts at -1 and is reset to 0 for each question, so onMatchFound finishes a question only
     * on its first match; later matches push it to 2, 3 and so on without recording again.
     */
    public int matchCount = -1;
    public int wrongAttempts = 0;
    public int totalTime = 0;
    public int selectedGame = 0;
    public int questionWrongAttempts = 0;
    public boolean isPlaying = false;
    public boolean firstResume = true;
    public boolean gameSoundEnabled = true;
    public QuestionLoadTask loadTask = null;
    public boolean quizFinished = false;
    /**
     * Keeps the size asked for by the intent; totalQuestions starts equal to it, and
     * loadNextQuestion compares the two to detect a shortfall.
     */
    public int requestedQuestions = 0;
    /**
     * The four selection flags are cleared each time a new question is shown.
     */
    public boolean option0Selected = false;
    public boolean option1Selected = false;
    public boolean option2Selected = false;
    public boolean option3Selected = false;

    /**
     * Handles a correct pick: plays the right sound if enabled and bumps both counters. Only the
     * first match on a question records it as true and schedules the delayed follow-up.
     */
    public static void onMatchFound(AudioGameSample2 activity) {
        if (activity.gameSoundEnabled) {
            activity.soundPlayer.playSound(R.raw.right);
        }
        activity.matchCount++;
        attemptCounter++;
        System.out.println("buttonClick matchfound :- " + activity.questionWrongAttempts);
        if (activity.matchCount == 1) {
            activity.detailsList.add(activity.questionIndex,
                    activity.currentQuestion.translationOptionA + "|" + activity.currentQuestion.optionA + "|true");
            ResourceHelper.disableViewGroup(activity.parentLayout);
            activity.questionIndex++;
            activity.totalTime += activity.points;
            activity.timer.cancel();
            // attemptCounter counts the tries on this question including the match. For example,
            // two counted wrong picks then a right one pass 3.
            activity.adSystem.addLevelBonus(attemptCounter);
            new Handler()
                    .postDelayed(new AudioGameDelayRunnable(activity, 0), 1000);
        }
    }

    /**
     * Only i == 1 counts as a wrong attempt. Other values still refresh the wrong-attempt label,
     * play the wrong sound and re-check the limit.
     */
    public static void onMatchNotFound(AudioGameSample2 activity, int i) {
        if (i == 1) {
            activity.questionWrongAttempts++;
            activity.wrongAttempts++;
            attemptCounter++;
        }
        activity.wrongAttemptsTextView.setText("" + activity.wrongAttempts);
        if (activity.gameSoundEnabled) {
            activity.soundPlayer.playSound(R.raw.wrong);
        }
        System.out.println("buttonClick matchnotfound :- " + activity.questionWrongAttempts);
        // The third counted wrong attempt ends the question as false. The equality test means it
        // fires when the count reaches exactly 3.
        if (activity.questionWrongAttempts == 3) {
            activity.detailsList.add(activity.questionIndex,
                    activity.currentQuestion.translationOptionA + "|"
                            + activity.currentQuestion.optionA + "|false");
            // Cleared here because this question is closing without a match, so nothing is passed
            // to addLevelBonus.
            attemptCounter = 0;
            ResourceHelper.disableViewGroup(activity.parentLayout);
            activity.questionIndex++;
            activity.totalTime += activity.points;
            activity.timer.cancel();
            new Handler().postDelayed(
                    new AudioGameDelayRunnable(activity, 1), 1000);
        }
    }

    /**
     * Moves the quiz forward, so call it only after questionIndex has been advanced (or is 0 at
     * the start). When the index has reached totalQuestions it builds the score card intent;
     * otherwise it resets per-question state and shows questions[questionIndex].
     */
    public final void loadNextQuestion() {
        if (questionIndex >= totalQuestions) {
            ResourceHelper.disableViewGroup(parentLayout);
            if (timer != null) {
                timer.cancel();
            }
            Intent intent = new Intent(AudioGameSample2.this,
                    AudioQuizScoreCardActivity.class);
            intent.putExtra("totalQuestions", requestedQuestions);
            intent.putExtra("level", level);
            intent.putExtra("totalTime", totalTime);
            intent.putExtra("score", adSystem.getScore());
            intent.putExtra("wrongAttempts", wrongAttempts);
            intent.putExtra("details", detailsList);
            intent.putExtra("praticular_game_sound_set", gameSoundEnabled);
            intent.putExtra("selCategory",
                    getIntent().getIntExtra("selCategory", 0));
            intent.putExtra("selGame", selectedGame);
            intent.putExtra("select_audio_cat", selectedAudioCategories);
            System.out.println("selected game id : " + selectedGame);
            // Guards the end-of-quiz path so repeated calls cannot open the score card or the
            // alert twice.
            if (quizFinished == false) {
                quizFinished = true;
                // A shortfall of loaded questions shows a non-cancelable alert first; its OK
                // button is given the intent to start. With enough questions the score card starts
                // directly and this activity finishes.
                if (totalQuestions < requestedQuestions) {
                    new AlertDialog.Builder(this)
                            .setMessage(
                                    (CharSequence) labels.get("msgInsufficientQuestionInGame"))
                            .setPositiveButton((CharSequence) labels.get("lblOkAlert"),
                                    new StartActivityOnClickListener(this,
                                            intent, 1)).setCancelable(false)
                            .show();
                } else {
                    startActivity(intent);
                    finish();
                }
            }
        } else {

            ResourceHelper.enableViewGroup(parentLayout);
            // Sets matchCount to 0 so the next match lands on 1, the value onMatchFound waits for.
            matchCount = 0;
            questionWrongAttempts = 0;
            System.out.println("buttonClick quiz :- " + questionWrongAttempts);
            attemptCounter = 0;

            // Resets each option text view to a hidden, unselected look carrying the select label.
            for (int i = 0; i < optionButtons.length; i++) {
                optionTextViews[i].setBackground(DrawableUtils.getDrawable(this,
                        R.drawable.audio_options_disable));
                optionTextViews[i].setVisibility(View.GONE);
                optionTextViews[i].setBackgroundResource(R.drawable.unfilled_button);
                optionTextViews[i].setTextColor(getResources().getColor(
                        R.color.audio_text_darkgrey_white));
                ActionBarHomeActivity.setFontText(AudioGameSample2.this, optionTextViews[i], (String) labels
                        .get("lblAudioGameSelectButton"));
            }
            // Raises IndexOutOfBoundsException if questions holds fewer items than questionIndex +
            // 1, which is why the upper-bound test above uses totalQuestions.
            currentQuestion = (Question) questions.get(questionIndex);
            option0Selected = false;
            option1Selected = false;
            option2Selected = false;
            option3Selected = false;
            String questionTemplate = (String) labels.get("lblSoundDiceQuestionText");
            String questionText = "";
            // The text is filled only when the template contains the translation marker; otherwise
            // the question view is set to an empty string. For questionIndex 0 and translation
            // "dog", the marker is replaced by 'dog', giving "1. …'dog'…." with a full stop added.
            if (questionTemplate.contains(getString(R.string.translation_identifier))) {
                questionText = (questionIndex + 1) + ". "
                        + questionTemplate.replace(
                        getString(R.string.translation_identifier),
                        "'" + currentQuestion.translationOptionA + "'") + ".";
            }
            questionTextView.setText(questionText);

            scoreTextView.setText(Math.round(adSystem.getScore()) + "");
            // The correct answer plus the distractors in translationKeys, shuffled so the right
            // option's position changes for each question.
            ArrayList optionList = new ArrayList();
            optionList.add(currentQuestion.optionA);
            optionList.addAll(currentQuestion.translationKeys);
            Collections.shuffle(optionList);
            System.out.println("size of OlOptions " + optionList.size());

            // All eight listeners share one shuffled list. The distinct codes (6, 7, 0, 1 for the
            // buttons and 2 to 5 for the text views) tell AudioOptionClickListener which view was
            // tapped.
            optionButtons[0].setOnClickListener(new AudioOptionClickListener(
                    AudioGameSample2.this, optionList, 6));
            optionButtons[1].setOnClickListener(new AudioOptionClickListener(
                    AudioGameSample2.this, optionList, 7));
            optionButtons[2].setOnClickListener(new AudioOptionClickListener(
                    AudioGameSample2.this, optionList, 0));
            optionButtons[3].setOnClickListener(new AudioOptionClickListener(
                    AudioGameSample2.this, optionList, 1));

            optionTextViews[0].setOnClickListener(new AudioOptionClickListener(
                    AudioGameSample2.this, optionList, 2));
            optionTextViews[1].setOnClickListener(new AudioOptionClickListener(
                    AudioGameSample2.this, optionList, 3));
            optionTextViews[2].setOnClickListener(new AudioOptionClickListener(
                    AudioGameSample2.this, optionList, 4));
            optionTextViews[3].setOnClickListener(new AudioOptionClickListener(
                    AudioGameSample2.this, optionList, 5));


            points = 1;
            // A new Timer is needed because the previous one was cancelled, and a cancelled
            // java.util.Timer cannot schedule tasks. The task first runs after 500 ms and then
            // every 1000 ms.
            timer = new Timer();
            DelayedUiTask timerTask = new DelayedUiTask(this, 1);
            timer.scheduleAtFixedRate(timerTask, 500, 1000);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ResourceHelper.installCrashHandler();

        // A guard value of 0 sends the user to the splash screen and returns before any setup or
        // layout is done.
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(AudioGameSample2.this);
            finish();
            return;
        } else {
            AppDatabase.getInstance(this).logEvent("sound_dice_page");
            // The preference file is shared with the sound setting and the scorecard flag read
            // later in onCreate.
            preferences = getSharedPreferences("com.seltavik.ld.lang.german.myPref",
                    MODE_PRIVATE);
            editor = preferences.edit();
            questions = new ArrayList();
            adSystem = new StackTraceTrimmer(0);
            this.detailsList = new ArrayList();
            this.soundPlayer = new EmojiInitListener(this);
            labels = ActionBarHomeActivity.loadSettingsMap();

            // get preferences, specifically level to determine values to use
            // from resources
            Intent intent = getIntent();
            // Both counters start from the intent value, falling back to the default_questions
            // resource.
            requestedQuestions = totalQuestions = intent.getIntExtra("totalQuestions", this
                    .getResources().getInteger(R.integer.default_questions));
            level = intent.getIntExtra("level", this.getResources()
                    .getInteger(R.integer.default_level));
            selectedGame = getIntent().getIntExtra("selGame", 0);
            selectedAudioCategories = (ArrayList) getIntent()
                    .getSerializableExtra("select_audio_cat");
            categoryList = new ArrayList();
            // An explicit non-empty category selection from the intent wins; otherwise every
            // category is used.
            if ((selectedAudioCategories != null) && (selectedAudioCategories.size() > 0)) {
                categoryList = selectedAudioCategories;
            } else {
                categoryList = LanguageManager.getInstance(this)
                        .getAllCategories();
            }
            System.out.println("category list size before :- " + categoryList.size());
            // For the configured languages, a list of 76 or more categories is replaced
            for (int i = 0; i < 3; i++) {
                String[] languages = LanguageConfig.languages;
                if ((languages[i].equalsIgnoreCase(ResourceHelper.userName)
                        || languages[i].equalsIgnoreCase(ResourceHelper.languageName))
                        && categoryList.size() >= 76) {
                    categoryList = LanguageManager.getInstance(this)
                            .getLimitedCategories(this);
                }
            }

            System.out.println("category list size after :- " + categoryList.size());
            selectedCategories = new StringBuffer();
            // Builds a quoted, comma-separated list with no trailing comma. For example, ["food",
            // "animals"] becomes 'FOOD','ANIMALS'; an empty list leaves the buffer empty.
            // Locale.ENGLISH keeps the uppercasing independent of the device locale.
            for (int category = 0; category < categoryList.size(); category++) {
                if (category != categoryList.size() - 1) {
                    selectedCategories.append("'"
                            + ((String) categoryList.get(category))
                            .toUpperCase(Locale.ENGLISH) + "',");
                } else {
                    selectedCategories.append("'"
                            + ((String) categoryList.get(category))
                            .toUpperCase(Locale.ENGLISH) + "'");
                }
            }

            System.out.println("selected categories : = " + selectedCategories);
            // Level 1 uses the easy limits and level 2 the hard limits. The no_level_selected
            // value gives 0 and 0, and any other level falls back to the easy limits. Because 1
            // and 2 are tested first, they win if no_level_selected has one of those values.
            if (level == 1) {
                lowerLimit = this.getResources().getInteger(
                        R.integer.easy_lower_limit);
                upperLimit = this.getResources().getInteger(
                        R.integer.easy_upper_limit);
            } else if (level == 2) {
                lowerLimit = this.getResources().getInteger(
                        R.integer.hard_lower_limit);
                upperLimit = this.getResources().getInteger(
                        R.integer.hard_upper_limit);
            } else if (level == this.getResources().getInteger(
                    R.integer.no_level_selected)) {
                lowerLimit = 0;
                upperLimit = 0;
            } else {
                lowerLimit = this.getResources().getInteger(
                        R.integer.easy_lower_limit);
                upperLimit = this.getResources().getInteger(
                        R.integer.easy_upper_limit);
            }
        }

        setContentView(R.layout.activity_audiogame_sample2);
        loadBannerAd();
        Toolbar ac = (Toolbar) findViewById(R.id.custom_toolbar);
        String lbl = (String) labels.get("lblAudioGameSoundDIce");

        setToolbarTitle(lbl, ac);

        optionButtons = new Button[4];
        optionTextViews = new TextView[4];
        // optionLabels is the same array object as optionTextViews, not a copy.
        optionLabels = optionTextViews;
        wrongAttemptsTextView = (TextView) findViewById(R.id.tv_wrong_attempts);
        questionTextView = (TextView) findViewById(R.id.tv_question);
        wrongAttemptsTextView.setText(wrongAttempts + "");
        timeTextView = (TextView) findViewById(R.id.tv_time);
        scoreTextView = (TextView) findViewById(R.id.tv_score);
        skipButton = (Button) findViewById(R.id.btn_skip);
        audioButton = (Button) findViewById(R.id.btn_sound);
        pauseButton = (Button) findViewById(R.id.btn_pause);
        transparentImageView = (ImageView) findViewById(R.id.iv_transparent);
        pausedTextView = (TextView) findViewById(R.id.tv_paused);
        resumeButton = (Button) findViewById(R.id.btn_resume);
        soundToggleButton = (Button) findViewById(R.id.btn_sound_on);
        audioButton.setBackground(DrawableUtils.getDrawable(this,
                R.drawable.audio_quiz_enabled));
        soundToggleButton.setBackground(DrawableUtils.getDrawable(this,
                R.drawable.btn_sound_on));
        pauseButton.setBackground(DrawableUtils.getDrawable(this, R.drawable.stop_button));
        skipButton.setBackground(DrawableUtils.getDrawable(this, R.drawable.skip_audio_button));
        parentLayout = (LinearLayout) findViewById(R.id.ll_parent);
        optionButtons[0] = (Button) findViewById(R.id.btn_option0);
        optionButtons[1] = (Button) findViewById(R.id.btn_option1);
        // Array slots 2 and 3 take btn_option3 and btn_option4; the ids skip btn_option2.
        optionButtons[2] = (Button) findViewById(R.id.btn_option3);
        optionButtons[3] = (Button) findViewById(R.id.btn_option4);
        optionTextViews[0] = (TextView) findViewById(R.id.tv_1);
        optionTextViews[1] = (TextView) findViewById(R.id.tv_2);
        optionTextViews[2] = (TextView) findViewById(R.id.tv_3);
        optionTextViews[3] = (TextView) findViewById(R.id.tv_4);
        for (int i = 0; i < optionButtons.length; i++) {
            optionButtons[i].setBackground(DrawableUtils.getDrawable(this,
                    R.drawable.audio_option_enable));
        }
        optionTextViews[0].setTag(labels.get("lblAudioGameSelectButton"));
        optionTextViews[1].setTag(labels.get("lblAudioGameSelectButton"));
        optionTextViews[2].setTag(labels.get("lblAudioGameSelectButton"));
        optionTextViews[3].setTag(labels.get("lblAudioGameSelectButton"));
        ActionBarHomeActivity.setFontText(this, resumeButton, (String) labels.get("lblResume"));
        ActionBarHomeActivity.setFontText(this, pausedTextView, (String) labels.get("lblGamePaused"));

        // The stored preference sets the sound state first, defaulting to on.
        if (preferences.getBoolean("sp_set_game_sound", true)) {
            gameSoundEnabled = true;
            soundToggleButton.setBackground(DrawableUtils.getDrawable(this,
                    R.drawable.btn_sound_on));
        } else {
            gameSoundEnabled = false;
            soundToggleButton.setBackground(DrawableUtils.getDrawable(this,
                    R.drawable.btn_sound_off));
        }
        // When the scorecard has set this flag, the game's own sound choice from the intent
        // overrides the preference. The flag is cleared first, so only this launch is affected.
        if (preferences.getBoolean("activity_call_by_scorecard", false)) {
            editor.putBoolean("activity_call_by_scorecard", false).apply();
            if (getIntent().getBooleanExtra("praticular_game_sound_set", true)) {
                gameSoundEnabled = true;
                soundToggleButton.setBackground(DrawableUtils.getDrawable(this,
                        R.drawable.btn_sound_on));
            } else {
                gameSoundEnabled = false;
                soundToggleButton.setBackground(DrawableUtils.getDrawable(this,
                        R.drawable.btn_sound_off));
            }
        }

        // Codes 0 to 3 route sound toggle, pause, resume and skip through the shared
        // AudioGameClickListener.
        soundToggleButton.setOnClickListener(new AudioGameClickListener(this, 0));
        pauseButton.setOnClickListener(new AudioGameClickListener(this, 1));
        resumeButton.setOnClickListener(new AudioGameClickListener(this, 2));
        skipButton.setOnClickListener(new AudioGameClickListener(this, 3));
        // Questions load asynchronously through this task.
        loadTask = new QuestionLoadTask(AudioGameSample2.this,
                1);
        loadTask.execute();

        progressDialog.setOnCancelListener(
               new DialogCancelListener(this, 1));
    }



    /**
     * Back never leaves directly: it opens a non-cancelable yes/no dialog whose buttons go to
     * ExitGameDialogListener with 1 for yes and 0 for no.
     */
    @Override
    public final void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage((CharSequence) labels.get("msgExit"))
                .setPositiveButton((CharSequence) labels.get("lblYesAlert"),
                        new ExitGameDialogListener(this, 1))
                .setNegativeButton((CharSequence) labels.get("lblNoAlert"),
                        new ExitGameDialogListener(this, 0))
                .setCancelable(false).show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Cancelling stops the timer's background thread from firing further tasks once the
        // activity is destroyed. timer is still null if no question was ever shown.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        // The first onResume follows onCreate and is skipped. Every later resume shows the paused
        // overlay and disables the layout, so play continues only through the resume button.
        if (firstResume) {
            firstResume = false;
        } else {
            transparentImageView.setVisibility(View.VISIBLE);
            pausedTextView.setVisibility(View.VISIBLE);
            resumeButton.setVisibility(View.VISIBLE);
            ResourceHelper.disableViewGroup(parentLayout);
        }
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

}
