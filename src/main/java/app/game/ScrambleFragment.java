/*
 * Runs a word-scramble game: each word is shown as shuffled letter tiles that are dragged onto
 * hidden answer slots. onActivityCreated reads the level, loads and filters categories, binds
 * views and labels, and sizes the tiles. It then attaches the button listeners and starts a
 * BackgroundTask (argument 8) that loads the words. showNextQuestion builds the board for
 * `words[questionIndex]`; once `questionIndex` reaches `totalQuestions`, it cancels the timer and
 * opens ScoreCardActivity with the results. Game state lives in public fields, and each listener
 * and the load task is constructed with this fragment. Lifecycle callbacks cancel the timer on
 * destroy and show a pause overlay when the fragment resumes after its first start.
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

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.ScoreCardActivity;
import com.seltavik.ld.lang.russian.R;

import logging.LogUtils;
import app.sync.EmojiInitListener;
import app.sync.LanguageManager;
import app.sync.ScoreTracker;
import app.common.ResourceHelper;
import app.background.tasks.BackgroundTask;
import app.listeners.DialogCancelListener;
import app.billing.LanguageConfig;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

import app.util.AppUtils;
import app.model.Question2;

public class ScrambleFragment extends androidx.fragment.app.Fragment {
    public static final int defaultValue;
    public ImageView hintImage;
    /**
     * Letters of `currentWord` in random order. Entry i is the text of `letterViews[i]`.
     */
    public ArrayList<String> shuffledLetters;
    public EmojiInitListener soundPlayer;
    /**
     * Cancelled in onDestroy when non-null. The end-of-game branch of showNextQuestion cancels it
     * without a null check, so it must be assigned by then.
     */
    public Timer timer;
    /**
     * A cancel listener is set on it right after `loadTask.execute`, so it must already be
     * assigned when execute returns.
     */
    public ProgressDialog loadingDialog;
    public Activity activity;
    /**
     * 1 selects the easy limits and 2 the hard limits. Any other value except the "no level"
     * resource also gets the easy limits.
     */
    public int level = 0;
    /**
     * Upper word limit for the level, or 0 when no level was selected.
     */
    public int levelLimit = 0;
    public int totalTime;
    public int totalQuestions;
    /**
     * Index into both `words` and `details`. showNextQuestion reads it but never advances it.
     */
    public int questionIndex = 0;
    /**
     * Reset to 0 each time a new word is laid out.
     */
    public int answeredCount = 0;
    public ArrayList<String> categories;
    public boolean firstResume = true;
    public ArrayList<Question2> words;
    /**
     * One entry per question in the form "question|word|true". The whole list is passed to the
     * score card.
     */
    public ArrayList<String> details;
    public Question2 currentWordItem;
    public String currentWord = "";
    public String questionText = "";
    public ImageView transparentImage;
    public ScoreTracker scoreTracker;
    public int wrongAttempts = 0;
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences prefs;
    /**
     * Ensures the score card, or the insufficient-questions dialog, is started at most once, even
     * if showNextQuestion runs again after the last question.
     */
    public boolean finished = false;
    public boolean soundOn = false;
    /**
     * When true, the end of the game skips the `minWords` check and goes straight to the score
     * card.
     */
    public boolean skipMinCheck = false;
    public HashMap<String, String> labels;
    public ActionBarHomeActivity actionBarActivity;
    public BackgroundTask loadTask = null;
    public int minWords = 0;
    public boolean isStopped = false;
    public float density;
    /**
     * Width in pixels of every letter tile and answer slot.
     */
    public int tileSize;
    public LinearLayout rootLayout;
    public TextView pausedView;
    public Button resumeButton;
    public StringBuffer categoryList;
    public TextView scaledCharView;
    public LinearLayout questionRow1;
    public LinearLayout answerRow1;
    public LinearLayout questionRow2;
    public LinearLayout answerRow2;
    /**
     * Both arrays are sized to the current word's length and rebuilt for each question. Index i of
     * `slotViews` holds the correct letter for position i.
     */
    public TextView[] letterViews;
    public TextView[] slotViews;
    public TextView questionView;
    public Button skipButton;
    public TextView questionNumberView;
    public TextView scoreView;
    public TextView timeView;
    public TextView wrongAttemptsView;
    public TextView scrambleMessageView;
    public TextView wordLabel;
    public TextView timeLabel;
    public TextView scoreLabel;
    public TextView wrongAttemptsLabel;
    public Button shuffleButton;
    public Button pauseButton;
    public Button soundButton;

    static {
        defaultValue = 0;
    }

    /**
     * Order matters here. The views exist because onCreateView has already run, the labels are
     * loaded before any text is set, and the load task starts only after every view and listener
     * is ready.
     */
    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.labels = ActionBarHomeActivity.loadSettingsMap();
        this.actionBarActivity = new ActionBarHomeActivity();
        this.activity = getActivity();
        this.words = new ArrayList<>();
        this.scoreTracker = new ScoreTracker();
        this.soundPlayer = new EmojiInitListener(this.activity);
        AppUtils.trackScreen(this.activity, "scramble_challenge_page");
        Intent intent = this.activity.getIntent();
        // The level comes from the "level" intent extra, with the `default_level` integer resource
        // as fallback.
        this.level = AppUtils.getIntExtra(this.activity, R.integer.default_level, intent, "level");
        this.details = new ArrayList<>();
        // Mode 0 is Context.MODE_PRIVATE. The same editor is reused for all later writes.
        this.prefs = this.activity.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        this.prefsEditor = this.prefs.edit();
        // Fixed defaults: 100 for the time, 25 questions, and 25 as the minimum word count checked
        // at the end.
        this.totalTime = 100;
        this.totalQuestions = 25;
        this.minWords = 25;
        this.categories = new ArrayList<>();
        // Replaces the empty list created on the line above.
        this.categories = LanguageManager.getInstance(this.activity).getCategories();
        PrintStream printStream = System.out;
        StringBuilder sb = new StringBuilder("category list size before :- ");
        LogUtils.printListSize(this.categories, sb, printStream);
        String[] languages = LanguageConfig.languages;
        // Checks the first three entries of LanguageConfig.languages, so that array needs at least
        // three elements. A case-insensitive match with `userName` or `languageName`, together
        // with 76 or more categories, reloads the list via loadCategories. Later iterations test
        // the size of the reloaded list.
        for (int i = 0; i < 3; i++) {
            if ((languages[i].equalsIgnoreCase(ResourceHelper.userName) || languages[i].equalsIgnoreCase(ResourceHelper.languageName)) && this.categories.size() >= 76) {
                this.categories = LanguageManager.getInstance(this.activity).loadCategories(this.activity);
            }
        }
        System.out.println("category list size after :- " + this.categories.size());
        // Quoted, comma-separated list of the upper-case category names
        this.categoryList = new StringBuffer();
        // Locale.ENGLISH keeps upper-casing independent of the device locale. For example,
        // ["food","animals"] becomes 'FOOD','ANIMALS'; only the last entry has no trailing comma.
        // An empty category list leaves the buffer empty.
        for (int i = 0; i < this.categories.size(); i++) {
            String str = "'";
            if (i != this.categories.size() - 1) {
                StringBuilder entry = new StringBuilder("'");
                entry.append(this.categories.get(i).toUpperCase(Locale.ENGLISH));
                str = "',";
                entry.append(str);
                this.categoryList.append(entry.toString());
            } else {
                StringBuilder entry = new StringBuilder("'");
                entry.append(this.categories.get(i).toUpperCase(Locale.ENGLISH));
                entry.append(str);
                this.categoryList.append(entry.toString());
            }
        }
        System.out.println("selected categories : = " + this.categoryList);
        // The lower-limit resources are read but their values are discarded. Levels 1 and 2 are
        // tested before the "no level selected" value, so if that resource equalled 1 or 2, the
        // earlier branch would win.
        int selectedLevel = this.level;
        if (selectedLevel == 1) {
            this.activity.getResources().getInteger(R.integer.easy_lower_limit);
            this.levelLimit = this.activity.getResources().getInteger(R.integer.easy_upper_limit);
        } else if (selectedLevel == 2) {
            this.activity.getResources().getInteger(R.integer.hard_lower_limit);
            this.levelLimit = this.activity.getResources().getInteger(R.integer.hard_upper_limit);
        } else if (selectedLevel == this.activity.getResources().getInteger(R.integer.no_level_selected)) {
            this.levelLimit = 0;
        } else {
            this.activity.getResources().getInteger(R.integer.easy_lower_limit);
            this.levelLimit = this.activity.getResources().getInteger(R.integer.easy_upper_limit);
        }
        // 4 is View.INVISIBLE.
        getView().findViewById(R.id.tv_slash).setVisibility(4);
        this.wrongAttemptsView = (TextView) getView().findViewById(R.id.tv_wrong_attempts);
        // Shows the starting count of wrong attempts, 0.
        LogUtils.setTextWithNumber(new StringBuilder(""), this.wrongAttempts, this.wrongAttemptsView);
        this.questionNumberView = (TextView) getView().findViewById(R.id.tv_ques_no);
        this.timeView = (TextView) getView().findViewById(R.id.tv_time);
        this.scoreView = (TextView) getView().findViewById(R.id.tv_score);
        this.questionView = (TextView) getView().findViewById(R.id.tv_question);
        this.questionView.setMovementMethod(new ScrollingMovementMethod());
        this.skipButton = (Button) getView().findViewById(R.id.btn_skip);
        this.scrambleMessageView = (TextView) getView().findViewById(R.id.tv_msg_scramble);
        this.timeLabel = (TextView) getView().findViewById(R.id.tv_time_txt);
        this.scoreLabel = (TextView) getView().findViewById(R.id.tv_score_text);
        this.wordLabel = (TextView) getView().findViewById(R.id.tv_word_txt);
        this.wrongAttemptsLabel = (TextView) getView().findViewById(R.id.tv_wrongatempt_txt);
        this.shuffleButton = (Button) getView().findViewById(R.id.btn_shuffle);
        this.pauseButton = (Button) getView().findViewById(R.id.btn_pause);
        this.questionRow1 = (LinearLayout) getView().findViewById(R.id.ll_question);
        this.answerRow1 = (LinearLayout) getView().findViewById(R.id.ll_answer);
        this.questionRow2 = (LinearLayout) getView().findViewById(R.id.ll_question1);
        this.answerRow2 = (LinearLayout) getView().findViewById(R.id.ll_answer1);
        this.rootLayout = (LinearLayout) getView().findViewById(R.id.ll_parent);
        this.pausedView = (TextView) getView().findViewById(R.id.tv_paused);
        this.resumeButton = (Button) getView().findViewById(R.id.btn_resume);
        this.transparentImage = (ImageView) getView().findViewById(R.id.iv_transparent);
        this.soundButton = (Button) getView().findViewById(R.id.btn_sound);
        this.hintImage = (ImageView) getView().findViewById(R.id.iv_hint);
        this.scaledCharView = (TextView) getView().findViewById(R.id.tv_scaled_char);
        AppUtils.setButtonDrawable(this.activity, R.drawable.pause, this.pauseButton);
        AppUtils.setButtonDrawable(this.activity, R.drawable.btn_sound_on, this.soundButton);
        AppUtils.setButtonDrawable(this.activity, R.drawable.btn_shuffle, this.shuffleButton);
        TextView textView = this.timeLabel;
        // Each caption becomes its localized label followed by ": ".
        AppUtils.setJoinedText(new StringBuilder(), this.labels.get("lblGameTime"), ": ", textView);
        TextView textView2 = this.wrongAttemptsLabel;
        AppUtils.setJoinedText(new StringBuilder(), this.labels.get("lblGameWrongAtempt"), ": ", textView2);
        TextView textView3 = this.scoreLabel;
        AppUtils.setJoinedText(new StringBuilder(), this.labels.get("lblGameScore"), ": ", textView3);
        TextView textView4 = this.wordLabel;
        AppUtils.setJoinedText(new StringBuilder(), this.labels.get("lblWord"), ": ", textView4);
        this.scrambleMessageView.setText(this.labels.get("lblGameScrambleHint"));
        this.pausedView.setText(this.labels.get("lblGamePaused"));
        this.resumeButton.setText(this.labels.get("lblResume"));
        this.skipButton.setText(this.labels.get("lblGameSkip"));
        this.density = this.activity.getResources().getDisplayMetrics().density;
        // A width below 600, including the default 0 when the preference is missing, selects the
        // smaller tile sizes.
        int screenWidth = this.prefs.getInt("screenWidth", 0);
        float f;
        int currentLevel = this.level;
        // Tile size in dp: 40 for hard level on wide screens, 50 for any other level on wide
        // screens, 25 for hard level on narrow screens, 30 otherwise.
        if (screenWidth >= 600) {
            if (currentLevel == 2) {
                f = 40.0f;
            } else {
                f = 50.0f;
            }
        } else if (currentLevel == 2) {
            f = 25.0f;
        } else {
            f = 30.0f;
        }
        // Letter tile size in pixels
        this.tileSize = (int) ((f * this.density) + 0.5f);
        // The global game-sound preference defaults to on; when it is on, the start sound plays
        // immediately.
        if (this.prefs.getBoolean("sp_set_game_sound", true)) {
            this.soundOn = true;
            AppUtils.setButtonDrawable(this.activity, R.drawable.btn_sound_on, this.soundButton);
            this.soundPlayer.playSound(R.raw.gamestart);
        } else {
            this.soundOn = false;
            AppUtils.setButtonDrawable(this.activity, R.drawable.btn_sound_off, this.soundButton);
        }
        // Set when the game is reopened from the score card. The flag is cleared first so it
        // applies only once. The "praticular_game_sound_set" intent extra, defaulting to true,
        // then overrides the global sound setting.
        if (this.prefs.getBoolean("activity_call_by_scorecard", false)) {
            this.prefsEditor.putBoolean("activity_call_by_scorecard", false).apply();
            if (this.activity.getIntent().getBooleanExtra("praticular_game_sound_set", true)) {
                this.soundOn = true;
                AppUtils.setButtonDrawable(this.activity, R.drawable.btn_sound_on, this.soundButton);
                this.soundPlayer.playSound(R.raw.gamestart);
            } else {
                this.soundOn = false;
                AppUtils.setButtonDrawable(this.activity, R.drawable.btn_sound_off, this.soundButton);
            }
        }
        // Each button gets the same listener class with a different argument: pause 0, shuffle 1,
        // resume 2, sound 3, skip 4.
        this.pauseButton.setOnClickListener(new GameButtonClickListener(this, 0));
        this.shuffleButton.setOnClickListener(new GameButtonClickListener(this, 1));
        this.resumeButton.setOnClickListener(new GameButtonClickListener(this, 2));
        this.soundButton.setOnClickListener(new GameButtonClickListener(this, 3));
        this.skipButton.setOnClickListener(new GameButtonClickListener(this, 4));
        // Loads the game data asynchronously. It is started last so that the views and listeners
        // it may touch already exist.
        this.loadTask = new BackgroundTask(this, 8);
        this.loadTask.execute(new Void[0]);
        // Cancelling the loading dialog is handled by DialogCancelListener with argument 11.
        this.loadingDialog.setOnCancelListener(new DialogCancelListener(this, 11));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_scramble, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.isStopped = true;
    }

    @Override
    public final void onResume() {
        if (this.firstResume) {
            this.firstResume = false;
        } else {
            this.transparentImage.setVisibility(0);
            this.pausedView.setVisibility(0);
            this.resumeButton.setVisibility(0);
            ResourceHelper.disableViewGroup(this.rootLayout);
        }
        super.onResume();
    }

    @Override
    public final void onStart() {
        ResourceHelper.enableViewGroup(this.rootLayout);
        super.onStart();
    }

    /**
     * Lays out the word at `questionIndex` while questions remain; otherwise it ends the game.
     * `words` must hold at least `questionIndex + 1` entries, or `words.get` throws.
     */
    public final void showNextQuestion() {
        int i = 0;
        if (this.questionIndex < this.totalQuestions) {
            this.shuffleButton.setVisibility(0);
            this.hintImage.setVisibility(4);
            this.scaledCharView.setVisibility(4);
            this.questionRow1.removeAllViews();
            this.answerRow1.removeAllViews();
            this.questionRow2.removeAllViews();
            this.answerRow2.removeAllViews();
            ResourceHelper.enableViewGroup(this.rootLayout);
            // -1 is MATCH_PARENT for the height, and each tile gets a 5 px right margin. This one
            // params object is shared by every tile and slot of the question.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.tileSize, -1);
            layoutParams.setMargins(0, 0, 5, 0);
            this.answeredCount = 0;
            this.currentWordItem = this.words.get(this.questionIndex);
            // Lower-casing uses the default locale, and the resulting length sets how many tiles
            // and slots are built.
            this.currentWord = this.currentWordItem.word.toLowerCase();
            int length = this.currentWord.length();
            String template = this.labels.get("lblGuessTheWordQuestion");
            // The question text is updated only when the template contains the translation marker;
            // otherwise the previous question's text, initially "", stays. For the template "Guess
            // X" with marker X and translation "dog", the result is "Guess 'dog'.".
            if (template.contains(getString(R.string.translation_identifier))) {
                this.questionText = template.replace(getString(R.string.translation_identifier), "'" + this.currentWordItem.translation) + "'.";
            }
            // Inserts at position `questionIndex`, so `details` must already hold at least that
            // many entries. An entry looks like "Guess 'dog'.|hund|true".
            this.details.add(this.questionIndex, this.questionText + "|" + this.currentWord + "|true");
            this.letterViews = new TextView[length];
            this.slotViews = new TextView[length];
            this.questionView.setText(this.questionText);
            // Shown one-based, so index 0 appears as "1".
            this.questionNumberView.setText("" + (this.questionIndex + 1));
            // The tracked score is rounded to a whole number for display.
            this.scoreView.setText("" + Math.round(this.scoreTracker.score));
            this.shuffledLetters = new ArrayList<>();
            for (int j = 0; j < length; j++) {
                this.shuffledLetters.add("" + this.currentWord.charAt(j));
            }
            // Shuffling can leave the letters in their original order, especially for short words.
            Collections.shuffle(this.shuffledLetters);
            while (i < length) {
                this.letterViews[i] = new TextView(this.activity);
                this.letterViews[i].setLayoutParams(layoutParams);
                TextView textView = this.letterViews[i];
                LogUtils.setBackgroundDrawable(this.activity, R.drawable.key, textView);
                ActionBarHomeActivity.setConditionalFontText(this.activity, this.letterViews[i], this.shuffledLetters.get(i));
                // Uses the same 600 width threshold as the tile size to pick larger text.
                if (this.prefs.getInt("screenWidth", 0) >= 600) {
                    this.letterViews[i].setTextSize(20.0f);
                }
                this.letterViews[i].setTextColor(this.activity.getResources().getColor(R.color.white));
                this.letterViews[i].setGravity(17);
                // Each letter tile gets its own drag listener, built with this fragment.
                this.letterViews[i].setOnTouchListener(new DragTouchListener(this));
                // Letters after the tenth go to the second row
                if (i < 10) {
                    this.questionRow1.addView(this.letterViews[i]);
                } else {
                    this.questionRow2.addView(this.letterViews[i]);
                }
                // Each slot holds the correct letter for its position, drawn in a transparent
                // colour so it stays hidden. Its tag starts as the string "false", and drops on it
                // are handled by DragAnswerListener.
                this.slotViews[i] = new TextView(this.activity);
                this.slotViews[i].setLayoutParams(layoutParams);
                TextView textView2 = this.slotViews[i];
                LogUtils.setBackgroundDrawable(this.activity, R.drawable.key_fill, textView2);
                this.slotViews[i].setTextColor(this.activity.getResources().getColor(android.R.color.transparent));
                this.slotViews[i].setText("" + this.currentWord.charAt(i));
                if (this.prefs.getInt("screenWidth", 0) >= 600) {
                    this.slotViews[i].setTextSize(20.0f);
                }
                this.slotViews[i].setGravity(17);
                this.slotViews[i].setTag("false");
                this.slotViews[i].setOnDragListener(new DragAnswerListener(this));
                if (i < 10) {
                    this.answerRow1.addView(this.slotViews[i]);
                } else {
                    this.answerRow2.addView(this.slotViews[i]);
                }
                i++;
            }
            return;
        }
        // The game ends only while the fragment still has an activity; otherwise nothing happens.
        Activity activity = this.activity;
        if (activity != null) {
            // Disabling the board and stopping the timer come before the results screen is built.
            ResourceHelper.disableViewGroup(this.rootLayout);
            this.timer.cancel();
            Intent intent = new Intent(this.activity, ScoreCardActivity.class);
            intent.putExtra("totalQuestions", this.totalQuestions);
            intent.putExtra("level", this.level);
            // The total time is passed as the literal 100, not the `totalTime` field.
            intent.putExtra("totalTime", 100);
            intent.putExtra("score", this.scoreTracker.score);
            intent.putExtra("wrongAttempts", this.wrongAttempts);
            // `details` travels as a Serializable ArrayList.
            intent.putExtra("details", this.details);
            intent.putExtra("praticular_game_sound_set", this.soundOn);
            // The category and game ids are fixed. Game id 4 is also what GameChildClickListener
            // stores for child position 1 in its variants 0 and 1.
            intent.putExtra("selCategory", 1);
            intent.putExtra("selGame", 4);
            if (!this.finished) {
                this.finished = true;
                // With the defaults (25 questions, minimum 25) the dialog is not shown, and it
                // appears only if `totalQuestions` has been lowered, for example to 18. The dialog
                // cannot be cancelled, and its OK button passes the prepared intent to
                // IntentDialogClickListener.
                if (this.totalQuestions < this.minWords && !this.skipMinCheck) {
                    new AlertDialog.Builder(this.activity).setMessage(this.labels.get("msgInsufficientQuestionInGame")).setPositiveButton(this.labels.get("lblOkAlert"), new IntentDialogClickListener(this, intent, 4)).setCancelable(false).show();
                    return;
                } else {
                    // Uses request code 709, then finishes the host activity right away.
                    startActivityForResult(intent, 709);
                    this.activity.finish();
                    return;
                }
            }
        }
    }
}
