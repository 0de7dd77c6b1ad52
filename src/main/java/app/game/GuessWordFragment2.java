/*
 * Runs a guess-the-word game in which letter keys are dragged onto hidden answer tiles.
 * onActivityCreated reads settings and intent extras, builds a quoted category list and a
 * level-based upperLimit, binds the views, wires 26 letter keys to DragTouchListener and four
 * buttons to GuessWordButtonListener, then starts BackgroundTask mode 5. showNextQuestion builds
 * one drop-target tile per letter of the current word, each with a DragAnswerListener, and starts
 * a one-second DelayedUiTask timer. Once questionNumber reaches totalQuestions, it opens
 * ScoreCardActivity with the collected statistics. The public fields are shared state that those
 * helper classes read and change.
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

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.ScoreCardActivity;
import com.seltavik.ld.lang.russian.R;

import app.common.ResourceHelper;
import app.billing.LanguageConfig;
import app.sync.EmojiInitListener;
import app.sync.LanguageManager;
import app.sync.ScoreTracker;
import app.ui.DrawableUtils;
import logging.LogUtils;
import app.listeners.DelayedUiTask;
import app.listeners.DialogCancelListener;
import app.model.Question2;
import app.background.tasks.BackgroundTask;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

public class GuessWordFragment2 extends Fragment {
    public static final int INITIAL_VALUE = 0;
    /**
     * showNextQuestion reads the item at questionNumber, so the list must hold at least
     * totalQuestions items.
     */
    public ArrayList<Question2> questions;
    /**
     * Starts equal to requestedQuestions; at game end a smaller value triggers the
     * insufficient-questions alert.
     */
    public int totalQuestions = 0;
    public Button pauseButton;
    public Button soundButton;
    public Button skipButton;
    public Timer timer;
    public TextView[] options;
    public Question2 currentQuestion;
    public int level = 0;
    public int upperLimit = 0;
    /**
     * Pixel width of each answer tile, computed from a dp width and the screen density.
     */
    public int value = 0;
    /**
     * Holds the categories upper-cased, quoted and comma-separated, for example 'FOOD','ANIMALS'.
     */
    public StringBuffer buffer;
    public LinearLayout parentLayout;
    public int questionNumber = 0;
    public int wrongAttempts = 0;
    public int totalTime = 0;
    public boolean isPaused = false;
    public HashMap labels;
    public ScoreTracker scoreTracker;
    public Activity activity;
    public boolean soundOn = false;
    public String answer = "";
    /**
     * onActivityCreated calls setOnCancelListener on this right after starting asyncTask, so it
     * must be non-null by then.
     */
    public ProgressDialog progressDialog;
    public String question = "";
    public EmojiInitListener soundPlayer;
    public ImageView overlay;
    public TextView pausedText;
    public ImageView hintImage;
    public Button resumeButton;
    public SharedPreferences.Editor prefsEditor;
    public TextView scaledCharTextView;
    public LinearLayout answerLayout, answerLayout2, answerLayout3;
    public TextView[] textViews;
    public TextView wrongAttemptsText;
    public TextView questionNoText;
    public TextView totalQuestionText;
    public TextView timeText;
    public TextView gameTimeText;
    public TextView scoreText;
    public TextView question_view;
    public TextView scoreValue;
    public TextView wordText;
    public TextView wrongGuessText;
    public TextView hintText;
    /**
     * Starts true so the first onResume after creation skips the paused overlay.
     */
    public boolean isResumed = true;
    public int consecutiveWrong = 0;
    /**
     * One pipe-separated string per question, inserted at the question's index and sent to the
     * score card.
     */
    public ArrayList details;
    /**
     * Set to 1 whenever a question's timer starts.
     */
    public int resumeState = 1;
    public BackgroundTask asyncTask = null;
    public int requestedQuestions = 0;
    public SharedPreferences preferences;
    public ArrayList categories;
    public float scale;
    /**
     * Makes the end-of-game dialog or score-card launch happen at most once.
     */
    public boolean isFinishButtonClicked = false;


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Root view inflated in onCreateView; every findViewById below depends on it.
        View Q = getView();

        labels = ActionBarHomeActivity.loadSettingsMap();
        activity = getActivity();
        questions = new ArrayList<>();
        scoreTracker = new ScoreTracker();
        soundPlayer = new EmojiInitListener(activity);
        AppUtils.logEvent(activity, "guess_the_word_practice_page");
        Intent intent = activity.getIntent();
        // The chained assignment keeps the requested count in requestedQuestions even if
        // totalQuestions changes later.
        requestedQuestions = totalQuestions = AppUtils.getIntOrDefault(activity, R.integer.default_questions, intent, "totalQuestions");
        level = AppUtils.getIntOrDefault(activity, R.integer.default_level, activity.getIntent(), "level");
        details = new ArrayList();
        preferences = activity.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        prefsEditor = preferences.edit();

        categories = new ArrayList<>();
        categories = LanguageManager.getInstance(activity).loadCategories();
        LogUtils.printListSize(categories, new StringBuilder("category list size before :- "), System.out);
        // Checks the first three language names against the user or language name; on a match with
        // 76 or more categories the list is reloaded, once per matching index.
        for (int i = 0; i < 3; i++) {
            if (LanguageConfig.languageNames[i].equalsIgnoreCase(ResourceHelper.userName) || LanguageConfig.languageNames[i].equalsIgnoreCase(ResourceHelper.languageName)) {
                if (categories.size() >= 76) {
                    categories = LanguageManager.getInstance(activity).reloadCategories(activity);
                }
            }
        }
        System.out.println("category list size after :- " + categories.size());

        buffer = new StringBuffer();
        // Every entry except the last gets a trailing comma; an empty list leaves the buffer
        // empty.
        for (int i = 0; i < categories.size(); i++) {
            buffer.append(i != categories.size() - 1 ? "'" + ((String) categories.get(i)).toUpperCase(Locale.ENGLISH) + "'," : "'" + ((String) categories.get(i)).toUpperCase(Locale.ENGLISH) + "'");
        }
        // Level 1 uses the easy upper limit and level 2 the hard one; other values fall to the
        // default branch.
        switch (level) {
            case 1:
                this.activity.getResources().getInteger(R.integer.easy_lower_limit);
                upperLimit = this.activity.getResources().getInteger(R.integer.easy_upper_limit);
                break;
            case 2:
                this.activity.getResources().getInteger(R.integer.hard_lower_limit);
                upperLimit = this.activity.getResources().getInteger(R.integer.hard_upper_limit);
                break;
            default:
                // The no-level value sets upperLimit to 0; any other unknown level uses the easy
                // limit.
                if (level == this.activity.getResources().getInteger(R.integer.no_level_selected)) {
                    upperLimit = 0;
                } else {
                    this.activity.getResources().getInteger(R.integer.easy_lower_limit);
                    upperLimit = this.activity.getResources().getInteger(R.integer.easy_upper_limit);
                }
                break;
        }
        wrongAttemptsText = (TextView) Q.findViewById(R.id.tv_wrong_attempts);
        LogUtils.setIntText(new StringBuilder(""), wrongAttempts, wrongAttemptsText);
        questionNoText = (TextView) Q.findViewById(R.id.tv_ques_no);
        totalQuestionText = (TextView) Q.findViewById(R.id.tv_total_ques);
        timeText = (TextView) Q.findViewById(R.id.tv_time);
        gameTimeText = (TextView) Q.findViewById(R.id.tv_time_txt);
        scoreText = (TextView) Q.findViewById(R.id.tv_score_text);
        wordText = (TextView) Q.findViewById(R.id.tv_word_txt);
        wrongGuessText = (TextView) Q.findViewById(R.id.tv_wrongatempt_txt);
        hintText = (TextView) Q.findViewById(R.id.tv_msg_scramble);
        scoreValue = (TextView) Q.findViewById(R.id.tv_score);
        question_view = (TextView) Q.findViewById(R.id.tv_question);
        question_view.setMovementMethod(new ScrollingMovementMethod());
        skipButton = (Button) Q.findViewById(R.id.btn_skip);
        pauseButton = (Button) Q.findViewById(R.id.btn_pause);
        answerLayout = (LinearLayout) Q.findViewById(R.id.ll_answer);
        answerLayout2 = (LinearLayout) Q.findViewById(R.id.ll_answer1);
        answerLayout3 = (LinearLayout) Q.findViewById(R.id.ll_answer2);
        parentLayout = (LinearLayout) Q.findViewById(R.id.ll_parent);
        pausedText = (TextView) Q.findViewById(R.id.tv_paused);
        resumeButton = (Button) Q.findViewById(R.id.btn_resume);
        overlay = (ImageView) Q.findViewById(R.id.iv_transparent);
        soundButton = (Button) Q.findViewById(R.id.btn_sound);
        hintImage = (ImageView) Q.findViewById(R.id.iv_hint);
        scaledCharTextView = (TextView) Q.findViewById(R.id.tv_scaled_char);
        AppUtils.setButtonBackground(activity, R.drawable.btn_sound_on, soundButton);
        AppUtils.setButtonBackground(activity, R.drawable.pause, pauseButton);
        AppUtils.setLabelText(new StringBuilder(), (String) labels.get("lblGameTime"), ": ", gameTimeText);
        AppUtils.setLabelText(new StringBuilder(), (String) labels.get("lblGameWrongAtempt"), ": ", wrongGuessText);
        AppUtils.setLabelText(new StringBuilder(), (String) labels.get("lblGameScore"), ": ", scoreText);
        AppUtils.setLabelText(new StringBuilder(), (String) labels.get("lblWord"), ": ", wordText);
        hintText.setText((CharSequence) labels.get("lblGameScrambleHint"));
        pausedText.setText((CharSequence) labels.get("lblGamePaused"));
        resumeButton.setText((CharSequence) labels.get("lblResume"));
        skipButton.setText((CharSequence) labels.get("lblGameSkip"));

        // The 26 keys a to z share one key drawable and are made draggable through
        // DragTouchListener.
        options = new TextView[26];
        options[0] = (TextView) Q.findViewById(R.id.tv_option_a);
        options[1] = (TextView) Q.findViewById(R.id.tv_option_b);
        options[2] = (TextView) Q.findViewById(R.id.tv_option_c);
        options[3] = (TextView) Q.findViewById(R.id.tv_option_d);
        options[4] = (TextView) Q.findViewById(R.id.tv_option_e);
        options[5] = (TextView) Q.findViewById(R.id.tv_option_f);
        options[6] = (TextView) Q.findViewById(R.id.tv_option_g);
        options[7] = (TextView) Q.findViewById(R.id.tv_option_h);
        options[8] = (TextView) Q.findViewById(R.id.tv_option_i);
        options[9] = (TextView) Q.findViewById(R.id.tv_option_j);
        options[10] = (TextView) Q.findViewById(R.id.tv_option_k);
        options[11] = (TextView) Q.findViewById(R.id.tv_option_l);
        options[12] = (TextView) Q.findViewById(R.id.tv_option_m);
        options[13] = (TextView) Q.findViewById(R.id.tv_option_n);
        options[14] = (TextView) Q.findViewById(R.id.tv_option_o);
        options[15] = (TextView) Q.findViewById(R.id.tv_option_p);
        options[16] = (TextView) Q.findViewById(R.id.tv_option_q);
        options[17] = (TextView) Q.findViewById(R.id.tv_option_r);
        options[18] = (TextView) Q.findViewById(R.id.tv_option_s);
        options[19] = (TextView) Q.findViewById(R.id.tv_option_t);
        options[20] = (TextView) Q.findViewById(R.id.tv_option_u);
        options[21] = (TextView) Q.findViewById(R.id.tv_option_v);
        options[22] = (TextView) Q.findViewById(R.id.tv_option_w);
        options[23] = (TextView) Q.findViewById(R.id.tv_option_x);
        options[24] = (TextView) Q.findViewById(R.id.tv_option_y);
        options[25] = (TextView) Q.findViewById(R.id.tv_option_z);
        for (TextView tv : options) {
            tv.setBackground(DrawableUtils.getDrawable(this.activity.getBaseContext(), R.drawable.key));
        }
        for (View view : options) {
            TextView textView = (TextView) view;
            textView.setOnTouchListener(new DragTouchListener(this));
        }
        scale = activity.getResources().getDisplayMetrics().density;
        // A missing screenWidth defaults to 0, so the narrow sizes of 30 or 25 dp apply.
        int screenWidth = preferences.getInt("screenWidth", 0);
        float width;

        if (screenWidth >= 600)
            width = level != 2 ? 50f : 40f;
        else
            width = level != 2 ? 30f : 25f;
        // Converts dp to pixels with rounding: 30 dp at density 2.0 gives 60.5, truncated to 60.
        value = (int) ((width * scale) + 0.5f);
        LogUtils.setIntText(new StringBuilder(""), totalQuestions, totalQuestionText);
        // Sound defaults to on when the preference is absent, and the start sound plays right
        // away.
        if (preferences.getBoolean("sp_set_game_sound", true)) {
            soundOn = true;
            AppUtils.setButtonBackground(activity, R.drawable.btn_sound_on, soundButton);
            soundPlayer.playSound(R.raw.gamestart);
        } else {
            soundOn = false;
            AppUtils.setButtonBackground(activity, R.drawable.btn_sound_off, soundButton);
        }
        // When the game is reopened from the score card, this one-shot flag is cleared and the
        // intent's sound extra overrides the stored preference.
        if (preferences.getBoolean("activity_call_by_scorecard", false)) {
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
        // Listener modes 0 to 3 select pause, resume, sound and skip behaviour.
        pauseButton.setOnClickListener(new GuessWordButtonListener(this, 0));
        resumeButton.setOnClickListener(new GuessWordButtonListener(this, 1));
        soundButton.setOnClickListener(new GuessWordButtonListener(this, 2));
        skipButton.setOnClickListener(new GuessWordButtonListener(this, 3));
        // The cancel listener is attached only after the task has started.
        asyncTask = new BackgroundTask(this, 5);
        asyncTask.execute();
        progressDialog.setOnCancelListener(new DialogCancelListener(this, 6));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // activity is also set here so it is available before onActivityCreated runs.
        activity = (Activity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewgroup, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guess_word, viewgroup, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.isPaused = true;
    }

    @Override
    public final void onResume() {
        // After the first resume, later resumes show the paused overlay and lock the layout until
        // the resume button is pressed.
        if (isResumed) {
            isResumed = false;
        } else {
            overlay.setVisibility(View.VISIBLE);
            pausedText.setVisibility(View.VISIBLE);
            resumeButton.setVisibility(View.VISIBLE);
            ResourceHelper.disableViewGroup(parentLayout);
        }
        super.onResume();
    }

    @Override
    public final void onStart() {
        // Unlocks the layout on each start; onResume may lock it again just after.
        ResourceHelper.enableViewGroup(parentLayout);
        super.onStart();
    }

    public final void showNextQuestion() {
        // Builds a question while any remain; otherwise it moves to the end-of-game path.
        if (this.questionNumber < totalQuestions) {
            this.hintImage.setVisibility(View.INVISIBLE);
            this.scaledCharTextView.setVisibility(View.INVISIBLE);
            this.answerLayout.removeAllViews();
            this.answerLayout2.removeAllViews();
            this.answerLayout3.removeAllViews();
            ResourceHelper.enableViewGroup(this.parentLayout);

            // Each tile is value pixels wide, fills the row height and has a 5-pixel right margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(value, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 5, 0);
            this.consecutiveWrong = 0;
            Question2 question2 = this.questions.get(this.questionNumber);
            this.currentQuestion = question2;
            this.answer = question2.word.toUpperCase(Locale.US);
            int length = this.answer.length();
            String lblGuessTheWordQuestion = (String) labels.get("lblGuessTheWordQuestion");
            // The label's marker is replaced by a quote plus the question text, and a closing
            // quote and period are added; if the label has no marker, the question text from the
            // previous question is kept.
            if (lblGuessTheWordQuestion.contains(getString(R.string.translation_identifier))) {
                String replaceAll = lblGuessTheWordQuestion.replace(getString(R.string.translation_identifier), "'" + this.currentQuestion.question);
                question = replaceAll + "'.";
            }
            // The entry takes the form question|answer|true|question text and is stored at this
            // question's index, so each earlier index must already be filled.
            this.details.add(this.questionNumber, question + "|" + this.answer + "|true|" + this.currentQuestion.question);
            this.textViews = new TextView[length];
            this.question_view.setText(this.question);
            this.questionNoText.setText("" + (this.questionNumber + 1));
            this.scoreValue.setText("" + Math.round(this.scoreTracker.score));
            for (int i = 0; i < length; i++) {
                this.textViews[i] = new TextView(this.activity);
                this.textViews[i].setLayoutParams(layoutParams);
                TextView textView = this.textViews[i];
                LogUtils.setBackgroundDrawable(this.activity, R.drawable.key_fill, textView);
                // Each tile holds its letter in transparent text, so it looks empty; its tag
                // starts as "false".
                this.textViews[i].setTextColor(this.activity.getResources().getColor(android.R.color.transparent));
                this.textViews[i].setText("" + this.answer.charAt(i));
                // Tiles on screens at least 600 wide get 20sp text.
                if (preferences.getInt("screenWidth", 0) >= 600) {
                    textViews[i].setTextSize(20.0f);
                }
                this.textViews[i].setGravity(Gravity.CENTER);
                this.textViews[i].setTag("false");
                this.textViews[i].setOnDragListener(new DragAnswerListener(this));
                // the middle branch never matches, so every letter from the tenth onward goes to the second row
                if (i < 10) {
                    this.answerLayout.addView(this.textViews[i]);
                } else if (i <= 10 && i >= 20) {
                    if (i <= 20 && i >= 30) {
                        continue;
                    }
                    this.answerLayout3.addView(this.textViews[i]);
                } else {
                    this.answerLayout2.addView(this.textViews[i]);
                }
            }
            // A new Timer per question runs DelayedUiTask mode 4 first after 500 ms, then every
            // 1000 ms.
            this.resumeState = 1;
            this.timer = new Timer();
            this.timer.scheduleAtFixedRate(new DelayedUiTask(this, 4), 500L, 1000L);
        } else if (activity != null) {
            ResourceHelper.disableViewGroup(parentLayout);
            // Stops the last question's timer before leaving the screen.
            timer.cancel();
            Intent intent = new Intent(activity, ScoreCardActivity.class);
            intent.putExtra("totalQuestions", requestedQuestions);
            intent.putExtra("level", level);
            intent.putExtra("totalTime", totalTime);
            intent.putExtra("score", scoreTracker.score);
            intent.putExtra("wrongAttempts", wrongAttempts);
            intent.putExtra("details", details);
            intent.putExtra("praticular_game_sound_set", soundOn);
            // Both selection extras are fixed at 3 for this game.
            intent.putExtra("selCategory", 3);
            intent.putExtra("selGame", 3);
            if (!isFinishButtonClicked) {
                isFinishButtonClicked = true;
                // When fewer questions loaded than were requested, an alert that cannot be
                // cancelled is shown, and its OK button receives the prepared intent.
                if (totalQuestions < requestedQuestions) {
                    AlertDialog.Builder alertDialog3 = (new AlertDialog.Builder(activity))
                            .setMessage((CharSequence) labels.get("msgInsufficientQuestionInGame"))
                            .setPositiveButton((CharSequence) labels.get("lblOkAlert"), new IntentDialogClickListener(this, intent, 1))
                            .setCancelable(false);
                    alertDialog3.show();
                } else {
                    // Opens the score card with request code 709, then finishes the host activity.
                    startActivityForResult(intent, 709);
                    activity.finish();
                }
            }
        }
    }

}
