/*
 * Runs a timed word game: the player sees a translation and rebuilds the hidden word from 26
 * lettered keys that carry touch listeners, dropping them on answer tiles that carry drag
 * listeners. onActivityCreated loads labels, preferences, the level and the selected categories.
 * It builds a quoted category list, sizes the keys for the screen, sets the sound state, wires the
 * control buttons and starts a background task. showNextQuestion either lays out one tile per
 * letter of words[currentIndex] and records a detail entry, or, once currentIndex reaches
 * totalQuestions, cancels the timer and sends score, wrong attempts and details to
 * ScoreCardActivity. onStart and onResume share parentLayout and firstResume so that returning to
 * the screen shows the pause overlay.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.DragTouchListener;
import androidx.fragment.app.Fragment;

import app.billing.LanguageConfig;
import app.common.ResourceHelper;
import app.listeners.DialogCancelListener;
import app.sync.EmojiInitListener;
import app.sync.LanguageManager;
import app.sync.ScoreTracker;
import app.sync.AppDatabase;
import app.background.tasks.BackgroundTask;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.ScoreCardActivity;
import com.seltavik.ld.lang.russian.R;

import logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

import app.util.AppUtils;

import app.model.Question2;

import app.ui.DrawableUtils;

public class GuessWordFragment extends Fragment {

    public static final int ZERO = 0;

    public Activity activity;
    /**
     * One entry per question in the form "title|WORD|true|translation", inserted at the question's
     * index by showNextQuestion.
     */
    public ArrayList questionDetails;
    public Timer gameTimer;
    public int totalTime;
    public int totalQuestions;
    public Button skipButton;

    public LinearLayout parentLayout;
    public TextView scaledCharText;
    public TextView wordLabel;
    public TextView timeText;
    public TextView scoreText;
    public Button soundButton;

    public Button pauseButton;
    public LinearLayout answerLayout;
    public LinearLayout answerLayout1;
    public LinearLayout answerLayout2;
    public TextView questionNumberText;
    public TextView wrongAttemptsText;

    public TextView questionText;
    /**
     * The 26 letter keys, A at index 0 through Z at index 25, filled in onActivityCreated.
     */
    public TextView[] optionViews;
    /**
     * One tile per letter of the current word, replaced with a new array on each question.
     */
    public TextView[] answerViews;

    public int wrongAttempts;
    public HashMap labels;
    public Question2 currentWord;
    public ArrayList words;
    public ProgressDialog progressDialog;

    /**
     * True until the first onResume, so only later resumes bring up the pause overlay.
     */
    public boolean firstResume;
    public TextView timeLabel;
    public TextView scoreLabel;
    public int minQuestions;
    /**
     * Set the first time the end of the game is reached, so the score card or
     * insufficient-questions dialog is started at most once.
     */
    public boolean finished;
    public TextView scrambleHintText;
    public TextView pausedText;
    public BackgroundTask loadTask;
    public ImageView hintImage;

    public int level;
    public SharedPreferences prefs;
    public boolean ignoreMinimum;
    public ScoreTracker scoreHolder;

    /**
     * Pixel width of each answer tile, computed from a dp size and the screen density.
     */
    public int optionWidth;
    public int upperLimit;
    /**
     * Comma-separated, single-quoted, upper-case category names, such as 'FRUIT','COLOR'.
     */
    public StringBuffer categoryList;
    public TextView wrongAttemptLabel;
    public SharedPreferences.Editor prefsEditor;
    public ImageView transparentOverlay;
    public ArrayList categories;
    public Button resumeButton;
    public EmojiInitListener soundPlayer;
    public float density;

    public boolean paused;
    public int attemptsOnQuestion;
    /**
     * Index of the question being shown, into both words and questionDetails.
     */
    public int currentIndex;
    public boolean soundOn;
    public String currentWordText;

    public String questionTitle;


    /**
     * Starts counters at zero and flags at their pre-game values; onActivityCreated later replaces
     * level, upperLimit and minQuestions.
     */
    public GuessWordFragment() {
        this.level = 0;
        this.upperLimit = 0;
        this.currentIndex = 0;
        this.attemptsOnQuestion = 0;
        this.wrongAttempts = 0;
        this.paused = false;
        this.firstResume = true;
        this.soundOn = false;
        this.currentWordText = "";
        this.questionTitle = "";
        this.loadTask = null;
        this.finished = false;
        this.minQuestions = ZERO;
        this.ignoreMinimum = false;
    }


    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        View Q = getView();
        this.labels = ActionBarHomeActivity.loadSettingsMap();
        this.activity = getActivity();
        this.words = new ArrayList();
        this.scoreHolder = new ScoreTracker();
        this.soundPlayer = new EmojiInitListener(this.activity);
        AppDatabase.getInstance(this.activity).logEvent("guess_the_word_challenge_page");
        this.questionDetails = new ArrayList();
        this.prefs = this.activity.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        this.prefsEditor = this.prefs.edit();
        this.categories = new ArrayList();
        this.categories = LanguageManager.getInstance(this.activity).getSelectedCategories();
        System.out.println("category list size before :- " + this.categories.size());
        // For the languages listed in LanguageConfig, a list of 76 or more categories is replaced by the limited list
        for (int i = 0; i < 3; i++) {
            // True when userName or languageName equals, ignoring case, one of the first three
            // entries of LanguageConfig.languages; the array must hold at least three entries.
            if (LanguageConfig.languages[i].equalsIgnoreCase(ResourceHelper.userName) || LanguageConfig.languages[i].equalsIgnoreCase(ResourceHelper.languageName)) {
                if (this.categories.size() >= 76) {
                    this.categories = LanguageManager.getInstance(this.activity).getLimitedCategories(this.activity);
                }
            }
        }
        System.out.println("category list size after :- " + this.categories.size());
        this.categoryList = new StringBuffer();
        // Only the last name lacks a trailing comma. Locale.ENGLISH keeps upper-casing independent
        // of the device locale; ["fruit", "color"] gives 'FRUIT','COLOR'.
        for (int i2 = 0; i2 < this.categories.size(); i2++) {
            if (i2 != this.categories.size() - 1) {
                this.categoryList.append(String.valueOf("'") + ((String) this.categories.get(i2)).toUpperCase(Locale.ENGLISH) + "',");
            } else {
                this.categoryList.append(String.valueOf("'") + ((String) this.categories.get(i2)).toUpperCase(Locale.ENGLISH) + "'");
            }
        }
        System.out.println("selected categories : = " + ((Object) this.categoryList));
        // With these values a game has 25 questions and meets the 25-question minimum that
        // showNextQuestion checks, unless totalQuestions is lowered.
        this.totalTime = 100;
        this.totalQuestions = 25;
        this.minQuestions = 25;
        // Read from the intent extra "level", with the default_level resource used when the extra
        // is missing.
        this.level = AppUtils.getIntExtra(this.activity, R.integer.default_level, this.activity.getIntent(), "level");
        // Level 1 and any value not otherwise matched take the easy upper limit, level 2 the hard
        // one, and the no_level_selected value gives 0; branches are tried in order, so 1 and 2
        // win even if the resource equals them.
        if (this.level == 1) {
            this.activity.getResources().getInteger(R.integer.easy_lower_limit);
            this.upperLimit = this.activity.getResources().getInteger(R.integer.easy_upper_limit);
        } else if (this.level == 2) {
            this.activity.getResources().getInteger(R.integer.hard_lower_limit);
            this.upperLimit = this.activity.getResources().getInteger(R.integer.hard_upper_limit);
        } else if (this.level == this.activity.getResources().getInteger(R.integer.no_level_selected)) {
            this.upperLimit = 0;
        } else {
            this.activity.getResources().getInteger(R.integer.easy_lower_limit);
            this.upperLimit = this.activity.getResources().getInteger(R.integer.easy_upper_limit);
        }
        Q.findViewById(R.id.tv_slash).setVisibility(4);
        this.wrongAttemptsText = (TextView) Q.findViewById(R.id.tv_wrong_attempts);
        this.wrongAttemptsText.setText("" + this.wrongAttempts);
        this.questionNumberText = (TextView) Q.findViewById(R.id.tv_ques_no);
        this.timeText = (TextView) Q.findViewById(R.id.tv_time);
        this.scoreText = (TextView) Q.findViewById(R.id.tv_score);
        this.timeLabel = (TextView) Q.findViewById(R.id.tv_time_txt);
        this.scoreLabel = (TextView) Q.findViewById(R.id.tv_score_text);
        this.wordLabel = (TextView) Q.findViewById(R.id.tv_word_txt);
        this.scrambleHintText = (TextView) Q.findViewById(R.id.tv_msg_scramble);
        this.wrongAttemptLabel = (TextView) Q.findViewById(R.id.tv_wrongatempt_txt);
        this.questionText = (TextView) Q.findViewById(R.id.tv_question);
        // Lets a long question scroll inside its TextView instead of being cut off.
        this.questionText.setMovementMethod(new ScrollingMovementMethod());
        this.skipButton = (Button) Q.findViewById(R.id.btn_skip);
        this.pauseButton = (Button) Q.findViewById(R.id.btn_pause);
        this.answerLayout = (LinearLayout) Q.findViewById(R.id.ll_answer);
        this.answerLayout1 = (LinearLayout) Q.findViewById(R.id.ll_answer1);
        this.answerLayout2 = (LinearLayout) Q.findViewById(R.id.ll_answer2);
        this.parentLayout = (LinearLayout) Q.findViewById(R.id.ll_parent);
        this.pausedText = (TextView) Q.findViewById(R.id.tv_paused);
        this.resumeButton = (Button) Q.findViewById(R.id.btn_resume);
        this.transparentOverlay = (ImageView) Q.findViewById(R.id.iv_transparent);
        this.soundButton = (Button) Q.findViewById(R.id.btn_sound);
        this.hintImage = (ImageView) Q.findViewById(R.id.iv_hint);
        this.scaledCharText = (TextView) Q.findViewById(R.id.tv_scaled_char);

        AppUtils.setDrawableBackground(this.activity, R.drawable.btn_sound_on, this.soundButton);
        AppUtils.setDrawableBackground(this.activity, R.drawable.pause, this.pauseButton);
        AppUtils.appendAndSetText(new StringBuilder(), (String) this.labels.get("lblGameTime"), ": ", this.timeLabel);
        AppUtils.appendAndSetText(new StringBuilder(), (String) this.labels.get("lblGameWrongAtempt"), ": ", this.wrongAttemptLabel);
        AppUtils.appendAndSetText(new StringBuilder(), (String) this.labels.get("lblGameScore"), ": ", this.scoreLabel);
        AppUtils.appendAndSetText(new StringBuilder(), (String) this.labels.get("lblWord"), ": ", this.wordLabel);

        this.scrambleHintText.setText((CharSequence) this.labels.get("lblGameScrambleHint"));
        this.pausedText.setText((CharSequence) this.labels.get("lblGamePaused"));
        this.resumeButton.setText((CharSequence) this.labels.get("lblResume"));
        this.skipButton.setText((CharSequence) this.labels.get("lblGameSkip"));
        this.optionViews = new TextView[26];
        this.optionViews[0] = (TextView) Q.findViewById(R.id.tv_option_a);
        this.optionViews[1] = (TextView) Q.findViewById(R.id.tv_option_b);
        this.optionViews[2] = (TextView) Q.findViewById(R.id.tv_option_c);
        this.optionViews[3] = (TextView) Q.findViewById(R.id.tv_option_d);
        this.optionViews[4] = (TextView) Q.findViewById(R.id.tv_option_e);
        this.optionViews[5] = (TextView) Q.findViewById(R.id.tv_option_f);
        this.optionViews[6] = (TextView) Q.findViewById(R.id.tv_option_g);
        this.optionViews[7] = (TextView) Q.findViewById(R.id.tv_option_h);
        this.optionViews[8] = (TextView) Q.findViewById(R.id.tv_option_i);
        this.optionViews[9] = (TextView) Q.findViewById(R.id.tv_option_j);
        this.optionViews[10] = (TextView) Q.findViewById(R.id.tv_option_k);
        this.optionViews[11] = (TextView) Q.findViewById(R.id.tv_option_l);
        this.optionViews[12] = (TextView) Q.findViewById(R.id.tv_option_m);
        this.optionViews[13] = (TextView) Q.findViewById(R.id.tv_option_n);
        this.optionViews[14] = (TextView) Q.findViewById(R.id.tv_option_o);
        this.optionViews[15] = (TextView) Q.findViewById(R.id.tv_option_p);
        this.optionViews[16] = (TextView) Q.findViewById(R.id.tv_option_q);
        this.optionViews[17] = (TextView) Q.findViewById(R.id.tv_option_r);
        this.optionViews[18] = (TextView) Q.findViewById(R.id.tv_option_s);
        this.optionViews[19] = (TextView) Q.findViewById(R.id.tv_option_t);
        this.optionViews[20] = (TextView) Q.findViewById(R.id.tv_option_u);
        this.optionViews[21] = (TextView) Q.findViewById(R.id.tv_option_v);
        this.optionViews[22] = (TextView) Q.findViewById(R.id.tv_option_w);
        this.optionViews[23] = (TextView) Q.findViewById(R.id.tv_option_x);
        this.optionViews[24] = (TextView) Q.findViewById(R.id.tv_option_y);
        this.optionViews[25] = (TextView) Q.findViewById(R.id.tv_option_z);
        // Every key id must exist in fragment_guess_word, or these loops throw on a null view.
        for (int i3 = 0; i3 < this.optionViews.length; i3++) {
            this.optionViews[i3].setBackground(DrawableUtils.getDrawable(this.activity.getBaseContext(), R.drawable.key));
        }
        for (int i4 = 0; i4 < this.optionViews.length; i4++) {
            // Each key gets its own DragTouchListener holding this fragment.
            this.optionViews[i4].setOnTouchListener(new DragTouchListener(this));
        }

        this.density = this.activity.getResources().getDisplayMetrics().density;
        // Screens with a stored screenWidth of 600 or more get wider keys, and level 2 gets
        // narrower ones than other levels. For example, a narrow screen at level 1 gives 30 dp; at
        // density 1.5 that is 45 + 0.5 = 45.5, truncated to 45 px.
        float f = prefs.getInt("screenWidth", 0) >= 600 ? this.level == 2 ? 40.0f : 50.0f : this.level == 2 ? 25.0f : 30.0f;
        this.optionWidth = (int) ((f * this.density) + 0.5f);

        // The saved preference, which defaults to on, sets the sound unless the scorecard branch
        // below overrides it.
        if (this.prefs.getBoolean("sp_set_game_sound", true)) {
            this.soundOn = true;
            AppUtils.setDrawableBackground(this.activity, R.drawable.btn_sound_on, this.soundButton);
            this.soundPlayer.playSound(R.raw.gamestart);
        } else {
            this.soundOn = false;
            AppUtils.setDrawableBackground(this.activity, R.drawable.btn_sound_off, this.soundButton);
        }
        // The flag is cleared at once, so the override applies only to this start. The sound state
        // then comes from the intent extra of the same name that showNextQuestion passes to
        // ScoreCardActivity.
        if (this.prefs.getBoolean("activity_call_by_scorecard", false)) {
            this.prefsEditor.putBoolean("activity_call_by_scorecard", false).apply();
            if (this.activity.getIntent().getBooleanExtra("praticular_game_sound_set", true)) {
                this.soundOn = true;
                AppUtils.setDrawableBackground(this.activity, R.drawable.btn_sound_on, this.soundButton);
                this.soundPlayer.playSound(R.raw.gamestart);
            } else {
                this.soundOn = false;
                AppUtils.setDrawableBackground(this.activity, R.drawable.btn_sound_off, this.soundButton);
            }
        }
        // Each control button gets its own action code on a GameButtonListener2 bound to this
        // fragment.
        this.pauseButton.setOnClickListener(new GameButtonListener2(this, 0));
        this.resumeButton.setOnClickListener(new GameButtonListener2(this, 1));
        this.soundButton.setOnClickListener(new GameButtonListener2(this, 2));
        this.skipButton.setOnClickListener(new GameButtonListener2(this, 3));
        this.loadTask = new BackgroundTask(this, 4);
        this.loadTask.execute(new Void[0]);
        // progressDialog must already be non-null here; nothing in this class assigns it, and
        // without it this line throws.
        this.progressDialog.setOnCancelListener(new DialogCancelListener(this, 5));
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the host early; onActivityCreated reassigns it from getActivity().
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return layoutInflater.inflate(R.layout.fragment_guess_word, viewGroup, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer may not exist yet if the fragment is destroyed before a game starts.
        if (this.gameTimer != null) {
            this.gameTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    public void onResume() {
        // Every resume after the first acts as a pause. onStart runs just before this and enables
        // parentLayout, and this branch disables it again until the resume button is used.
        if (this.firstResume) {
            this.firstResume = false;
        } else {
            this.transparentOverlay.setVisibility(0);
            this.pausedText.setVisibility(0);
            this.resumeButton.setVisibility(0);
            ResourceHelper.disableViewGroup(this.parentLayout);
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        // Runs before onResume on each start, so controls end up enabled on the first start and
        // re-disabled by onResume on later ones.
        ResourceHelper.enableViewGroup(this.parentLayout);
        super.onStart();
    }


    public final void showNextQuestion() {
        // End-of-game branch. It needs a non-null activity and a gameTimer that has already been
        // created, since cancel is called on it directly.
        if (this.currentIndex >= this.totalQuestions) {
            if (this.activity != null) {
                ResourceHelper.disableViewGroup(this.parentLayout);

                this.gameTimer.cancel();
                Intent intent = new Intent(this.activity, ScoreCardActivity.class);

                intent.putExtra("totalQuestions", this.totalQuestions);
                intent.putExtra("level", this.level);
                // The time sent is the fixed 100 rather than the totalTime field.
                intent.putExtra("totalTime", 100);
                intent.putExtra("score", this.scoreHolder.score);
                intent.putExtra("wrongAttempts", this.wrongAttempts);
                intent.putExtra("details", this.questionDetails);
                intent.putExtra("praticular_game_sound_set", this.soundOn);
                intent.putExtra("selCategory", 1);
                intent.putExtra("selGame", 3);

                // Guards against repeated calls, such as a skip arriving after the last question,
                // starting the score card twice.
                if (!this.finished) {
                    this.finished = true;
                    // Passes when the game had at least minQuestions questions or ignoreMinimum is
                    // set; otherwise the player must acknowledge a message first.
                    if (this.totalQuestions >= this.minQuestions || this.ignoreMinimum) {

                        startActivityForResult(intent, 709);
                        // Finishing right after the start removes the game from the back stack, so
                        // Back from the score card does not return to it.
                        this.activity.finish();
                    } else {

                        // Not cancelable, so the only way on is the OK button, whose
                        // IntentDialogClickListener receives the prepared score-card intent.
                        new AlertDialog.Builder(this.activity).setMessage((CharSequence) this.labels.get("msgInsufficientQuestionInGame")).setPositiveButton((CharSequence) this.labels.get("lblOkAlert"), new IntentDialogClickListener(this, intent, 0)).setCancelable(false).show();
                    }

                }
            }
        } else {
            // Clears the previous question's hint, enlarged letter and all three tile rows before
            // building the new ones.
            this.hintImage.setVisibility(4);
            this.scaledCharText.setVisibility(4);
            this.answerLayout.removeAllViews();
            this.answerLayout1.removeAllViews();
            this.answerLayout2.removeAllViews();
            ResourceHelper.enableViewGroup(this.parentLayout);
            // Tiles are optionWidth pixels wide and fill the row height (-1 is MATCH_PARENT), with
            // a 5-pixel right margin between them.
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(this.optionWidth, -1);
            layoutParams.setMargins(0, 0, 5, 0);
            // Attempts are counted per question, so they start again from zero here.
            this.attemptsOnQuestion = 0;
            this.currentWord = (Question2) this.words.get(this.currentIndex);
            // Upper-cased with Locale.US so each character lines up with the A–Z keys; its length
            // sets the tile count.
            this.currentWordText = this.currentWord.word.toUpperCase(Locale.US);
            int length = this.currentWordText.length();
            String str = (String) this.labels.get("lblGuessTheWordQuestion");
            // The translation_identifier placeholder in the label is replaced. For example, a
            // label "Spell TOKEN" with TOKEN as the identifier and translation "cat" gives "Spell
            // 'cat'.". If the label lacks the identifier, questionTitle keeps its previous value,
            // which starts as "".
            if (str.contains(getString(R.string.translation_identifier))) {
                this.questionTitle = str.replace(getString(R.string.translation_identifier), "'" + this.currentWord.translation) + "'.";
            }
            // Inserts at currentIndex, which requires the list to hold at least currentIndex
            // entries. The third field starts as "true", and a skip rewrites it to "false".
            this.questionDetails.add(this.currentIndex, String.valueOf(this.questionTitle) + "|" + this.currentWordText + "|true|" + this.currentWord.translation);
            this.answerViews = new TextView[length];
            this.questionText.setText(this.questionTitle);
            // Shown 1-based, so index 0 displays as question 1.
            this.questionNumberText.setText("" + (this.currentIndex + 1));
            this.scoreText.setText("" + Math.round(this.scoreHolder.score));
            for (int i = 0; i < length; i++) {
                this.answerViews[i] = new TextView(this.activity);
                this.answerViews[i].setLayoutParams(layoutParams);
                TextView textView = this.answerViews[i];
                LogUtils.applyBackground(this.activity, R.drawable.key_fill, textView);
                // Each tile holds its letter, but the text colour is transparent so the answer
                // stays hidden.
                this.answerViews[i].setTextColor(this.activity.getResources().getColor(android.R.color.transparent));
                this.answerViews[i].setText("" + this.currentWordText.charAt(i));
                if (this.prefs.getInt("screenWidth", 0) >= 600) {
                    this.answerViews[i].setTextSize(20.0f);
                }
                // Gravity 17 is Gravity.CENTER, centring the letter in the tile.
                this.answerViews[i].setGravity(17);
                // Each new tile starts with the string tag "false".
                this.answerViews[i].setTag("false");
                // Each tile gets its own DragAnswerListener bound to this fragment, so it can
                // accept dropped keys.
                this.answerViews[i].setOnDragListener(new DragAnswerListener(this));
                // The first ten letters go to the first row, every later letter to the second row
                if (i < 10) {
                    this.answerLayout.addView(this.answerViews[i]);
                } else if (i > 10 || i < 20) {
                    this.answerLayout1.addView(this.answerViews[i]);
                } else if (i > 20 || i < 30) {
                    this.answerLayout2.addView(this.answerViews[i]);
                }
            }
        }
    }
}
