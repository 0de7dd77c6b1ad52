/*
 * Runs a word matching game screen inside a Fragment. onAttach keeps the host Activity, and
 * onCreateView inflates the layout and opens the shared preferences and their editor.
 * onActivityCreated needs those preferences: it loads the labels and category list, derives
 * difficulty limits from the launching intent, binds five image views and six option views, sets
 * the sound state and starts a BackgroundTask to load the game. onPause, onResume and onStart
 * together show a paused overlay when the user comes back to the screen, and setOptionsEnabled
 * switches the option views according to which answers are already matched.
 */
package app.game;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

import app.sync.EmojiInitListener;
import app.sync.LanguageManager;
import app.sync.StackTraceTrimmer;
import app.sync.AppDatabase;
import app.billing.LanguageConfig;
import app.common.ResourceHelper;
import app.background.tasks.BackgroundTask;
import app.listeners.DialogCancelListener;
import app.hint.HintDialogBuilder;
import app.model.AnswerEntry;
import app.ui.DrawableUtils;
import app.util.AppUtils;

public class MatchTextGameFragment extends Fragment {
    public HashMap labels;
    public TextView[] optionViews;
    public ArrayList categoryList;
    public Button soundButton;
    public ImageView transparentOverlay;
    public Timer countdownTimer;
    public boolean isFinished = false;
    public TextView wrongAttemptsView;
    public TextView scoreView;
    public TextView timerView;
    public ArrayList<ViewRect> wordList;
    public StringBuffer selectedCategoryText;
    public RelativeLayout matchLayout;
    public int currentQuestion;
    public int score = 0;
    public int questionIndex;
    public int correctCount;
    public int elapsedSeconds;
    public Activity activity;
    public ProgressDialog loadingDialog;
    public int totalQuestions = 0;
    public Button resumeButton;
    public BackgroundTask loadTask = null;
    public ArrayList optionItems = null;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public boolean soundOn = true;
    public int gameLevel;
    /**
     * Level value that selects the easy limits in onActivityCreated, the same limits any level
     * other than 2 or the no-level resource gets.
     */
    public final int fixedLevel = 1;
    public EmojiInitListener dataStore;
    /**
     * Set to true by onPause and cleared in onResume only when returnedFromGame is true.
     */
    public boolean isResumed = false;
    public int wrongAttempts = 0;
    public int hintsUsed = 0;
    public StackTraceTrimmer gameHelper;
    public boolean isRetry = false;
    public TextView[] imageViews;
    /**
     * Makes onResume skip the pause overlay on the first resume after creation, so only later
     * returns to the screen appear paused.
     */
    public boolean skipFirstResume = true;
    public TextView pausedText;


    public String selectedCategory;
    public boolean isGameOver = false;
    /**
     * Bounds chosen from the level in onActivityCreated; both stay 0 when no level is selected.
     */
    public int lowerLimit = 0;
    public int upperLimit = 0;
    public int selectedGame = 0;
    public int attemptCount = 0;


    public HintDialogBuilder progressHelper;
    /**
     * One-shot switch: while it is true, the next setOptionsEnabled(true) keeps unmatched options
     * disabled as well, and that call then resets it to false.
     */
    public boolean optionsDisabled = false;
    public boolean returnedFromGame = false;
    public int streakCount;
    public float yOffset;
    public float xOffset;
    public int lastScore;
    public int pauseLayout;
    public float startX;
    public float startY;
    public float deltaX;
    public float deltaY;
    public float endX;
    public float endY;
    public float lastX;


    public MatchTextGameFragment() {

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The root view returned by onCreateView; every view lookup below goes through it.
        View Q = getView();
        Activity activity = getActivity();
        this.activity = activity;
        AppDatabase.getInstance(activity).logEvent("word_match_practice_page");
        labels = ActionBarHomeActivity.loadSettingsMap();

        gameHelper = new StackTraceTrimmer(1);
        dataStore = new EmojiInitListener(getContext());
        AnimationUtils.loadAnimation(activity, R.anim.zoomout);
        Intent intent = activity.getIntent();
        // Falls back to 10 when the intent carries no "selGame" extra.
        selectedGame = intent.getIntExtra("selGame", 10);
        wordList = new ArrayList();
        categoryList = new ArrayList();
        // Replaces the empty list created just above with the language manager's list.
        categoryList = LanguageManager.getInstance(activity).getCategoryList();
        System.out.println("category list size before :- " + categoryList.size());
        // a large category list for one of the configured languages is reloaded from the language manager
        for (int i = 0; i < 3; i++) {
            // The loop checks the first three configured language codes, so languageCodes must
            // hold at least three entries. After a reload, the size test on later passes uses the
            // new list.
            if ((LanguageConfig.languageCodes[i].equalsIgnoreCase(ResourceHelper.userName)
                    || LanguageConfig.languageCodes[i].equalsIgnoreCase(ResourceHelper.languageName)) &&
                    categoryList.size() >= 76) {
                this.categoryList = LanguageManager.getInstance(activity).loadCategoryList(activity);
            }
        }
        System.out.println("category list size after :- " + (this.categoryList.size()));
        selectedCategoryText = new StringBuffer();
        // Builds a quoted, comma-separated list: ["food", "animals"] becomes 'FOOD','ANIMALS'.
        // Only the last entry has no trailing comma, and an empty list leaves the buffer empty.
        // Locale.ENGLISH keeps the upper-casing independent of the device locale.
        for (int i = 0; i < categoryList.size(); i++) {
            if (i != categoryList.size() - 1) {
                selectedCategoryText.append("'" + ((String) categoryList.get(i)).toUpperCase(Locale.ENGLISH) + "',");
            } else {
                selectedCategoryText.append("'" + ((String) categoryList.get(i)).toUpperCase(Locale.ENGLISH) + "'");
            }
        }
        System.out.println("selected categories : = " + selectedCategoryText);
        Intent intent2 = this.activity.getIntent();


        Activity activity2 = activity;
        totalQuestions = AppUtils.getIntExtraOrDefault(activity2, R.integer.default_questions, intent2, "totalQuestions");
        Intent intent3 = activity.getIntent();
        Activity activity3 = activity;
        gameLevel = AppUtils.getIntExtraOrDefault(activity3, R.integer.default_level, intent3, "level");
        // Level 2 takes the hard limits, the no_level_selected value sets both limits to 0, and
        // every other value, fixedLevel included, takes the easy limits.
        if (gameLevel != fixedLevel) {
            if (gameLevel == 2) {
                lowerLimit =
                        activity
                                .getResources()
                                .getInteger(R.integer.hard_lower_limit);
                upperLimit =
                        activity
                                .getResources()
                                .getInteger(R.integer.hard_upper_limit);
            } else {
                if (gameLevel
                        == activity
                        .getResources()
                        .getInteger(R.integer.no_level_selected)) {
                    upperLimit = 0;
                    lowerLimit = 0;

                } else {
                    lowerLimit =
                            activity
                                    .getResources()
                                    .getInteger(R.integer.easy_lower_limit);
                    upperLimit =
                            activity
                                    .getResources()
                                    .getInteger(R.integer.easy_upper_limit);
                }
            }
        } else {
            lowerLimit =
                    activity.getResources().getInteger(R.integer.easy_lower_limit);
            upperLimit =
                    activity.getResources().getInteger(R.integer.easy_upper_limit);
        }
        // The arrays are sized to the five image views and six option views bound below;
        // setOptionsEnabled walks all six option views.
        this.imageViews = new TextView[5];

        this.optionViews = new TextView[6];

        this.matchLayout = (RelativeLayout) Q.findViewById(R.id.match_list);

        this.transparentOverlay = (ImageView) Q.findViewById(R.id.iv_transparent);

        this.imageViews[0] = (TextView) Q.findViewById(R.id.image1);

        this.imageViews[1] = (TextView) Q.findViewById(R.id.image2);
        this.imageViews[2] = (TextView) Q.findViewById(R.id.image3);
        this.imageViews[3] = (TextView) Q.findViewById(R.id.image4);
        this.imageViews[4] = (TextView) Q.findViewById(R.id.image5);
        this.optionViews[0] = (TextView) Q.findViewById(R.id.tv_option_a);
        this.optionViews[1] = (TextView) Q.findViewById(R.id.tv_option_b);
        this.optionViews[2] = (TextView) Q.findViewById(R.id.tv_option_c);
        this.optionViews[3] = (TextView) Q.findViewById(R.id.tv_option_d);
        this.optionViews[4] = (TextView) Q.findViewById(R.id.tv_option_e);
        this.optionViews[5] = (TextView) Q.findViewById(R.id.tv_option_f);
        this.wrongAttemptsView = (TextView)
                Q.findViewById(R.id.tv_wrong_attempts);
        this.wrongAttemptsView.setText("" + wrongAttempts);

        this.timerView = (TextView)
                Q.findViewById(R.id.tv_time);
        this.scoreView = (TextView)
                Q.findViewById(R.id.tv_score);

        this.resumeButton = (Button) Q.findViewById(R.id.btn_resume);
        this.soundButton = (Button) Q.findViewById(R.id.btn_sound);
        AppUtils.setBackgroundDrawable(activity, R.drawable.btn_sound_on, this.soundButton);


        this.resumeButton.setText((CharSequence) labels.get("lblResume"));

        int i = 0;
        while (i < this.imageViews.length) {
            // ScrollingMovementMethod lets long text scroll inside each view instead of being cut
            // off.
            this.imageViews[i].setMovementMethod(new ScrollingMovementMethod());
            i++;
        }
        int j = 0;
        while (j < this.optionViews.length) {
            this.optionViews[j].setMovementMethod(new ScrollingMovementMethod());
            j++;
        }
        // The stored sound preference counts as on when it was never saved.
        if (preferences.getBoolean("sp_set_game_sound", true)) {
            this.soundOn = true;
            this.soundButton.setBackground(DrawableUtils.getDrawable(activity.getBaseContext(), R.drawable.btn_sound_on));
        } else {
            this.soundOn = false;
            this.soundButton.setBackground(DrawableUtils.getDrawable(activity.getBaseContext(), R.drawable.btn_sound_off));
        }

        // This flag is used once: it is reset to false at once, and for this launch the intent
        // extra overrides the stored sound preference.
        if (preferences.getBoolean("activity_call_by_scorecard", false)) {
            preferencesEditor.putBoolean("activity_call_by_scorecard", false).apply();
            /*set sound on or off according to the sound set at the time of play particular game*/
            if (activity.getIntent().getBooleanExtra("praticular_game_sound_set", true)) {
                this.soundOn = true;
                this.soundButton.setBackground(DrawableUtils.getDrawable(activity.getBaseContext(), R.drawable.btn_sound_on));
            } else {
                this.soundOn = false;
                this.soundButton.setBackground(DrawableUtils.getDrawable(activity.getBaseContext(), R.drawable.btn_sound_off));
            }
        }

        // The resume and sound buttons share one listener class and are told apart by the code
        // passed as the second argument.
        this.resumeButton.setOnClickListener(new GameAnswerClickListener(this, 0));
        this.soundButton.setOnClickListener(new GameAnswerClickListener(this, 1));

        this.loadTask = new BackgroundTask(this);
        this.loadTask.execute(new Void[0]);
        // loadingDialog must already be non-null when this line runs, because it is dereferenced
        // right after the task starts.
        this.loadingDialog.setOnCancelListener(new DialogCancelListener(this, 16));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because onCreateView reads this.activity to open the preferences, and
        // onAttach runs before onCreateView.
        this.activity = (Activity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View fragmentView = layoutInflater.inflate(R.layout.fragment_match_text_game, viewGroup, false);
        // Mode 0 is Context.MODE_PRIVATE. The editor kept here is the one onActivityCreated uses
        // to clear the scorecard flag.
        this.preferences = activity.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        this.preferencesEditor = this.preferences.edit();
        return fragmentView;
    }


    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // The timer may never have been created, so it is cancelled only when present; cancelling
        // drops its pending tasks once the fragment is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }


    @Override
    public final void onPause()
    {
        super.onPause();
        isResumed = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first resume follows creation rather than a return, so it only clears the flag.
        if (skipFirstResume) {
            skipFirstResume = false;
        } else {
            // On later resumes the screen comes back paused: the overlay and resume button are
            // shown, and the match layout stays disabled until resume is pressed.
            transparentOverlay.setVisibility(View.VISIBLE);
            resumeButton.setVisibility(View.VISIBLE);
            ResourceHelper.disableViewGroup(matchLayout);
        }
        // Coming back from a game undoes that pause at once and re-enables the options.
        // returnedFromGame is not reset here, so this repeats on each resume while it stays true.
        if (returnedFromGame) {
            transparentOverlay.setVisibility(View.INVISIBLE);
            resumeButton.setVisibility(View.INVISIBLE);
            isResumed = false;
            setOptionsEnabled(true);
            ResourceHelper.enableViewGroup(matchLayout);

        }
    }


    @Override
    public final void onStart()
    {
        super.onStart();
        // onStart runs before onResume, so when onResume disables the layout, that disabled state
        // is the one that stays.
        ResourceHelper.enableViewGroup(matchLayout);
    }

    public final void setOptionsEnabled(boolean z) {
        int i2 = 0;
        // Disabling needs no answer data and turns off every option view.
        if (!z) {
            int j = 0;
            while (j < this.optionViews.length) {
                this.optionViews[j].setClickable(false);
                this.optionViews[j].setEnabled(false);
                j++;
            }
            return;
        }
        while (i2 < this.optionViews.length) {
            // optionItems must hold at least six AnswerEntry items, one for each option view, in
            // the same order.
            AnswerEntry answer = (AnswerEntry) this.optionItems.get(i2);
            // For example, with entry 0 matched, entry 1 unmatched and optionsDisabled false,
            // option 0 is disabled and option 1 is enabled with a fresh listener of code 2.
            if (!answer.matched) {
                if (!this.optionsDisabled) {
                    this.optionViews[i2].setEnabled(true);
                    this.optionViews[i2].setOnClickListener(new GameAnswerClickListener(this, 2, 0));
                } else {
                    this.optionViews[i2].setEnabled(false);
                    this.optionViews[i2].setClickable(false);
                }
            } else {
                this.optionViews[i2].setEnabled(false);
                this.optionViews[i2].setClickable(false);
            }
            i2++;
        }
        // Reset after the pass, so a later call enables unmatched options again.
        this.optionsDisabled = false;
    }
}
