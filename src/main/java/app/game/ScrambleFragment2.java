/*
 * Runs one session of a timed word-scramble game inside an Android fragment. onActivityCreated
 * reads labels, preferences, intent extras and the category list, binds the layout views and sizes
 * the letter tiles. It then wires five buttons to GameButtonListener with action codes 0 to 4 and
 * starts a BackgroundTask built with code 9. loadNextQuestion either ends the session by opening
 * the score card, or builds a row of shuffled draggable letter tiles over a row of drop slots and
 * starts a one-second Timer. The listeners receive this fragment and work on its public fields, so
 * the counters, view arrays and flags are state shared with them.
 */
package app.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.DragTouchListener;
import androidx.fragment.app.Fragment;

import app.background.tasks.BackgroundTask;
import app.billing.LanguageConfig;
import app.common.ResourceHelper;
import app.listeners.DelayedUiTask;
import app.listeners.DialogCancelListener;
import app.model.Question2;
import app.sync.EmojiInitListener;
import app.sync.AppDatabase;
import app.sync.LanguageManager;
import app.sync.ScoreTracker;
import app.util.AppUtils;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.ScoreCardActivity;
import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

public class ScrambleFragment2 extends Fragment {

    /**
     * Set in both onAttach and onActivityCreated, so it is the host activity from attach onward.
     */
    public Activity activity;

    public static final int NO_VALUE =0;
    /**
     * Display density, used to turn the tile width in dp into pixels.
     */
    public float density;
    public ProgressDialog progressDialog;

    /**
     * Raw map from loadSettingsMap, read by keys such as "lblGameTime"; values are cast to String
     * or CharSequence where they are used.
     */
    public HashMap labels;

    public ImageView hintImage;
    public ImageView transparentImage;

    public Timer timer;

    public TextView wrongAttemptsView;
    public TextView questionNumberView;
    public TextView totalQuestionsView;
    public TextView timeView;

    public TextView timeLabel;
    public TextView wrongAttemptLabel;
    public TextView scoreLabel;
    public TextView wordLabel;
    public TextView scrambleHintView;
    public TextView scoreView;
    public TextView questionView;
    public TextView pausedView;

    public TextView scaledCharView;

    public Button pauseButton;
    public Button shuffleButton;
    public Button resumeButton;
    public Button skipButton;
    public Button soundButton;
    public LinearLayout questionRow;
    public LinearLayout answerRow;
    public LinearLayout questionRow2;
    public LinearLayout answerRow2;
    public LinearLayout parentLayout;

    /**
     * Shuffled, draggable letter tiles for the current word, one per letter and rebuilt on each
     * question.
     */
    public TextView[] letterViews;
    public ActionBarHomeActivity homeActivity;
    /**
     * Drop targets for the current word, index-aligned with the word's letters rather than with
     * letterViews.
     */
    public TextView[] slotViews;
    /**
     * totalQuestions keeps the requested count, so the insufficient-questions alert in
     * loadNextQuestion shows only when questionCount ends up below it; questionIndex selects the
     * current entry of questions.
     */
    public int questionCount = 0,
            level = 0,
            levelUpperLimit = 0,
            currentTick = 1,
            questionIndex = 0,
            answeredCount = 0,
            wrongAttempts = 0,
            totalTime = 0,
            tileWidth;

    /**
     * skipResume starts true so the onResume that follows creation does not raise the pause
     * overlay.
     */
    public boolean stopped = false,
            skipResume = true,
            soundOn = false;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * Comma-separated list of the category names, upper-cased and wrapped in single quotes; for
     * NOUNS and VERBS it holds 'NOUNS','VERBS'.
     */
    public StringBuffer selectedCategories;

    public Question2 currentQuestion;
    public String  currentWord = "",
            questionPrompt = "";

    public ArrayList shuffledLetters;
    public ArrayList questions;
    /**
     * One string per question of the form prompt|word|true, sent to the score card as the
     * "details" extra.
     */
    public ArrayList details;

    public BackgroundTask loadTask = null;

    public ScoreTracker scoreTracker;
    public EmojiInitListener soundPlayer;
    public ArrayList categories;

    /**
     * Makes sure the score card or the insufficient-questions alert is produced only once, even if
     * loadNextQuestion is reached again after the session ends.
     */
    public boolean resultShown = false;
    public int totalQuestions = 0;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        labels = ActionBarHomeActivity.loadSettingsMap();
        homeActivity = new ActionBarHomeActivity();

        activity = getActivity();

        questions = new ArrayList();
        scoreTracker = new ScoreTracker();
        soundPlayer = new EmojiInitListener(activity);
        AppDatabase.getAnalyticsInstance(activity).logEvent("scramble_practice_page");

        categories=new ArrayList();
        categories=LanguageManager.getInstance(activity).getCategoryList();

        System.out.println("category list size before :- "+categories.size());

        int i=0;

        // switch to the limited category list when a matching name is configured and the list is large
        do {
            // Checks the first three entries of languageNames against userName and languageName,
            // ignoring case. When one matches and the list has at least 76 entries, the limited
            // list replaces it. The size test then applies to the new list, so a limited list with
            // fewer than 76 entries is not replaced again.
            if((LanguageConfig.languageNames[i].equalsIgnoreCase(ResourceHelper.userName) || LanguageConfig.languageNames[i].equalsIgnoreCase(ResourceHelper.languageName)) && categories.size()>=76)
                categories=LanguageManager.getInstance(activity).getLimitedCategoryList(activity);
            i++;
        } while(i<3);

        System.out.println("category list size after :- "+categories.size());
        selectedCategories=new StringBuffer();

        // The last name gets no trailing comma; an empty category list leaves selectedCategories
        // empty.
        for (int j = 0; j < categories.size(); j++) {

            if (j!=categories.size()-1)
                selectedCategories.append("\'"+ ((String) categories.get(j)).toUpperCase(Locale.ENGLISH)+"\',");
            else
                selectedCategories.append("\'"+ ((String) categories.get(j)).toUpperCase(Locale.ENGLISH)+"\'");
        }

        System.out.println("selected categories : = "+selectedCategories);

        // The requested question count and level come from intent extras, with integer resources
        // as defaults.
        questionCount = AppUtils.getIntExtra(activity, R.integer.default_questions, activity.getIntent(), "totalQuestions");
        totalQuestions = questionCount;
        level = AppUtils.getIntExtra(activity, R.integer.default_level, activity.getIntent(), "level");

        details = new ArrayList();

        prefs = activity.getSharedPreferences("com.seltavik.ld.lang.german.myPref",
                Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();


        // Level 1 takes the easy upper limit and level 2 the hard one. The no_level_selected value
        // sets the limit to 0, and any other value falls back to the easy limit.
        switch (level) {
            case 1:
                activity.getResources()
                        .getInteger(R.integer.easy_lower_limit);
                levelUpperLimit = activity.getResources()
                        .getInteger(R.integer.easy_upper_limit);
                break;
            case 2:
                activity.getResources()
                        .getInteger(R.integer.hard_lower_limit);
                levelUpperLimit = activity.getResources()
                        .getInteger(R.integer.hard_upper_limit);
                break;
            default:
                if (level == activity.getResources()
                        .getInteger(R.integer.no_level_selected)) {
                    levelUpperLimit = 0;
                } else {
                    activity.getResources()
                            .getInteger(R.integer.easy_lower_limit);
                    levelUpperLimit = activity.getResources()
                            .getInteger(R.integer.easy_upper_limit);
                }
                break;
        }

        // getView() is non-null here because onCreateView has already inflated fragment_scramble.
        wrongAttemptsView = (TextView) getView().findViewById(R.id.tv_wrong_attempts);
        wrongAttemptsView.setText("" + wrongAttempts);

        questionNumberView = (TextView) getView().findViewById(R.id.tv_ques_no);
        totalQuestionsView = (TextView) getView().findViewById(R.id.tv_total_ques);
        timeView = (TextView) getView().findViewById(R.id.tv_time);

        timeLabel = (TextView) getView().findViewById(R.id.tv_time_txt);
        scoreLabel = (TextView) getView().findViewById(R.id.tv_score_text);
        wordLabel = (TextView) getView().findViewById(R.id.tv_word_txt);
        wrongAttemptLabel = (TextView) getView().findViewById(R.id.tv_wrongatempt_txt);
        scrambleHintView = (TextView) getView().findViewById(R.id.tv_msg_scramble);

        scoreView = (TextView) getView().findViewById(R.id.tv_score);
        questionView = (TextView) getView().findViewById(R.id.tv_question);
        questionView.setMovementMethod(new ScrollingMovementMethod());
        skipButton = (Button) getView().findViewById(R.id.btn_skip);
        shuffleButton = (Button) getView().findViewById(R.id.btn_shuffle);
        pauseButton = (Button) getView().findViewById(R.id.btn_pause);
        questionRow = (LinearLayout) getView().findViewById(R.id.ll_question);
        answerRow = (LinearLayout) getView().findViewById(R.id.ll_answer);

        questionRow2= (LinearLayout) getView().findViewById(R.id.ll_question1);
        answerRow2= (LinearLayout) getView().findViewById(R.id.ll_answer1);

        parentLayout = (LinearLayout) getView().findViewById(R.id.ll_parent);

        pausedView = (TextView) getView().findViewById(R.id.tv_paused);
        resumeButton = (Button) getView().findViewById(R.id.btn_resume);
        transparentImage = (ImageView) getView().findViewById(R.id.iv_transparent);
        soundButton = (Button) getView().findViewById(R.id.btn_sound);
        hintImage = (ImageView) getView().findViewById(R.id.iv_hint);
        scaledCharView = (TextView) getView().findViewById(R.id.tv_scaled_char);

        AppUtils.setButtonBackground(activity, R.drawable.pause, pauseButton);
        AppUtils.setButtonBackground(activity, R.drawable.btn_sound_on, soundButton);
        AppUtils.setButtonBackground(activity, R.drawable.btn_shuffle,shuffleButton);
        AppUtils.setLabelText(new StringBuilder(), (String) labels.get("lblGameTime"), ": ", timeLabel);
        AppUtils.setLabelText(new StringBuilder(), (String) labels.get("lblGameWrongAtempt"), ": ", wrongAttemptLabel);
        AppUtils.setLabelText(new StringBuilder(), (String) labels.get("lblGameScore"), ": ", scoreLabel);
        AppUtils.setLabelText(new StringBuilder(), (String) labels.get("lblWord"), ": ", wordLabel);
        scrambleHintView.setText((CharSequence) labels.get("lblGameScrambleHint"));
        pausedView.setText((CharSequence) labels.get("lblGamePaused"));
        skipButton.setText((CharSequence) labels.get("lblGameSkip"));
        resumeButton.setText((CharSequence) labels.get("lblResume"));
        density = activity.getResources().getDisplayMetrics().density;
        //get Tile width
        int screenWidth = prefs.getInt("screenWidth", 0);
        float tileWidthDp = 0;
        // Wide screens (600 or more) get 50 dp tiles, or 40 at level 2; narrower screens get 30
        // dp, or 25 at level 2.
        if (screenWidth >= 600) {
            tileWidthDp = ((level == 2) ? 40 : 50);
        } else {
            tileWidthDp = ((level == 2) ? 25 : 30);
        }
        // Converts dp to pixels, rounding to nearest; 30 dp at density 1.5 gives 45.5, truncated
        // to 45.
        tileWidth = (int) (tileWidthDp * density + 0.5f);
        totalQuestionsView.setText("" + questionCount);

        // The global sound preference, true by default, sets the first sound state and plays the
        // start sound when it is on.
        if (prefs.getBoolean("sp_set_game_sound", true)) {
            soundOn = true;
            AppUtils.setButtonBackground(activity, R.drawable.btn_sound_on, soundButton);
            soundPlayer.playSound(R.raw.gamestart);
        } else {
            soundOn = false;
            AppUtils.setButtonBackground(activity, R.drawable.btn_sound_off, soundButton);
        }

        // A return from the score card overrides the global preference with the per-game sound
        // extra. The flag is cleared with apply first, so the override affects only this one
        // launch.
        if (prefs.getBoolean("activity_call_by_scorecard", false)) {
            prefsEditor.putBoolean("activity_call_by_scorecard", false).apply();

            if (activity.getIntent().getBooleanExtra("praticular_game_sound_set", true)) {
                soundOn = true;
                AppUtils.setButtonBackground(activity, R.drawable.btn_sound_on, soundButton);
                soundPlayer.playSound(R.raw.gamestart);
            } else {
                soundOn = false;
                AppUtils.setButtonBackground(activity, R.drawable.btn_sound_off, soundButton);
            }
        }

        // Each button shares GameButtonListener and is told apart by its action code: pause 0,
        // shuffle 1, resume 2, sound 3, skip 4.
        pauseButton.setOnClickListener(new GameButtonListener(this, 0));
        shuffleButton.setOnClickListener(new GameButtonListener(this, 1));
        resumeButton.setOnClickListener(new GameButtonListener(this, 2));
        soundButton.setOnClickListener(new GameButtonListener(this, 3));
        skipButton.setOnClickListener(new GameButtonListener(this, 4));


        loadTask = new BackgroundTask(this, 9);
        loadTask.execute();

        // progressDialog must already be non-null when this line runs, right after execute(), or
        // the call throws.
        progressDialog.setOnCancelListener(new DialogCancelListener(this, 12));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        activity = (Activity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {

        return layoutInflater.inflate(R.layout.fragment_scramble, container, false);
    }

    @Override
    public final void onDestroy() {
        // Cancelling stops the running timer task from reaching the fragment after it is
        // destroyed.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Marks the game as stopped whenever the fragment leaves the foreground.
        stopped = true;
    }

    @Override
    public final void onResume() {

        // Every resume after the first shows the transparent cover, the paused text and the resume
        // button and disables the game layout. The game then waits for the resume button.
        if (skipResume) {
            skipResume = false;
        } else {
            transparentImage.setVisibility(View.VISIBLE);
            pausedView.setVisibility(View.VISIBLE);
            resumeButton.setVisibility(View.VISIBLE);
            ResourceHelper.disableViewGroup(parentLayout);
        }
        super.onResume();
    }

    @Override
    public final void onStart() {
        // onStart runs before onResume, so on a return from the background the layout enabled here
        // is disabled again by onResume.
        ResourceHelper.enableViewGroup(parentLayout);
        super.onStart();
    }

    /**
     * Shows the question at questionIndex or, once all questions are used, ends the session.
     */
    public final void loadNextQuestion() {
        // questionIndex reaching questionCount ends the game: the timer is cancelled and the score
        // card intent carries the totals, score, details and sound state.
        if (questionIndex >= questionCount) {
            if (activity != null) {
                ResourceHelper.disableViewGroup(parentLayout);
                timer.cancel();
                Intent scoreCardIntent = new Intent(activity, ScoreCardActivity.class);
                scoreCardIntent.putExtra("totalQuestions", totalQuestions);
                scoreCardIntent.putExtra("level", level);
                scoreCardIntent.putExtra("totalTime", totalTime);
                scoreCardIntent.putExtra("score", scoreTracker.score);
                scoreCardIntent.putExtra("wrongAttempts", wrongAttempts);
                scoreCardIntent.putExtra("details", details);
                scoreCardIntent.putExtra("praticular_game_sound_set", soundOn);
                scoreCardIntent.putExtra("selCategory", 3);
                scoreCardIntent.putExtra("selGame", 4);
                if (!resultShown) {
                    resultShown = true;
                    // If questionCount is below the requested totalQuestions, an alert must be
                    // acknowledged before the score card opens. Otherwise the score card starts at
                    // once and this activity finishes.
                    if (questionCount < totalQuestions) {
                        new AlertDialog.Builder(activity).setMessage((CharSequence) labels.get("msgInsufficientQuestionInGame"))
                                .setPositiveButton((CharSequence) labels.get("lblOkAlert"), new IntentDialogClickListener(this, scoreCardIntent, 5))
                                .setCancelable(false).show();
                    } else {
                        startActivityForResult(scoreCardIntent, 709);
                        activity.finish();
                    }
                }
            }
            return;
        }

        // Resets the previous question's tiles, slots, hint image and enlarged letter before
        // building the next one.
        shuffleButton.setVisibility(View.VISIBLE);
        hintImage.setVisibility(View.INVISIBLE);
        scaledCharView.setVisibility(View.INVISIBLE);
        questionRow.removeAllViews();
        answerRow.removeAllViews();
        questionRow2.removeAllViews();
        answerRow2.removeAllViews();
        ResourceHelper.enableViewGroup(parentLayout);

        // One params object serves every tile and slot: fixed tile width, full row height and a
        // 5-pixel right margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tileWidth, LinearLayout.LayoutParams.FILL_PARENT);
        layoutParams.setMargins(0, 0, 5, 0);

        // Restarts the count of answered letters for the new word.
        answeredCount = 0;

        currentQuestion = (Question2) questions.get(questionIndex);
        // The word is lower-cased, so tiles and slot texts compare in lower case.
        currentWord = currentQuestion.word.toLowerCase();
        int wordLength = currentWord.length();

        // The prompt is rebuilt only when the label contains the translation placeholder. The
        // placeholder becomes a quote followed by the translation, and "'." is added at the end of
        // the whole prompt. Without the placeholder, questionPrompt keeps its previous value,
        // initially "".
        String priTrans = (String) labels.get("lblGuessTheWordQuestion");
        if (priTrans.contains(getString(R.string.translation_identifier))) {
            questionPrompt = priTrans.replace(getString(R.string.translation_identifier), "\'" + currentQuestion.translation)+"\'.";
        }

        // Inserting at questionIndex requires details to hold at least questionIndex entries,
        // which holds when each earlier question added its own entry.
        details.add(questionIndex, questionPrompt + "|" + currentWord + "|true");
        letterViews = new TextView[wordLength];
        slotViews = new TextView[wordLength];

        questionView.setText(questionPrompt);
        questionNumberView.setText("" + (questionIndex + 1));
        scoreView.setText("" + Math.round(scoreTracker.score));

        // One string per character, shuffled; a word with repeated letters yields duplicate tiles.
        shuffledLetters = new ArrayList();
        for (int i = 0; i < wordLength; i++) {
            shuffledLetters.add("" + currentWord.charAt(i));

        }
        Collections.shuffle(shuffledLetters);

        for (int i = 0; i < wordLength; i++) {
            letterViews[i] = new TextView(activity);
            letterViews[i].setLayoutParams(layoutParams);
            letterViews[i].setBackgroundResource(R.drawable.key);
            // Tile text is set through setConditionalFontText rather than setText directly.
            homeActivity.setConditionalFontText(activity, letterViews[i], (String) shuffledLetters.get(i));

            //set text size based on the screen width

            int screenWidth = prefs.getInt("screenWidth", 0);
            if (screenWidth >= 600) {
                letterViews[i].setTextSize(30);
            } else {
                letterViews[i].setTextSize(20);
            }

            letterViews[i].setTextColor(activity.getResources().getColor(R.color.white));
            letterViews[i].setGravity(Gravity.CENTER);
            letterViews[i].setOnTouchListener(new DragTouchListener(this));

            // The first ten tiles fill the upper row and the rest go to the second row; a
            // 13-letter word gives rows of 10 and 3. Slots are split the same way below.
            if(i<10) {
                questionRow.addView(letterViews[i]);
            } else {
                questionRow2.addView(letterViews[i]);
            }

            slotViews[i] = new TextView(activity);
            slotViews[i].setLayoutParams(layoutParams);
            slotViews[i].setBackgroundResource(R.drawable.key_fill);
            // Each slot already holds its correct letter in a transparent colour, so it stays
            // hidden until shown. The "false" tag is the slot's initial state.
            slotViews[i].setTextColor(activity.getResources().getColor(android.R.color.transparent));
            slotViews[i].setText("" + currentWord.charAt(i));

            // Slot text size changes only on wide screens; narrow screens keep the default.
            screenWidth = prefs.getInt("screenWidth", 0);
            if (screenWidth >= 600) {
                slotViews[i].setTextSize(20);
            }
            slotViews[i].setGravity(Gravity.CENTER);
            slotViews[i].setTag("false");
            slotViews[i].setOnDragListener(new DragAnswerListener(this));

            if(i<10) {
                answerRow.addView(slotViews[i]);
            } else {
                answerRow2.addView(slotViews[i]);
            }
        }

        // A new Timer is created for each question; its first tick runs after 500 ms and then
        // every 1000 ms, with currentTick restarting at 1.
        currentTick = 1;
        timer = new Timer();
        timer.scheduleAtFixedRate(new DelayedUiTask(this, 10), 500, 1000);
    }
}
