/*
 * Runs one screen of an image matching game as an Android fragment, where five images are paired
 * against six text options drawn from a shuffled question list. The lifecycle sets things up in
 * order: onAttach stores the activity, onCreateView inflates the layout and opens the preferences
 * editor, and onActivityCreated reads level and sound settings, wires the views and starts a
 * BackgroundTask that loads the data. startGame then fills the option texts and either shows a
 * one-time hint or starts a once-per-second countdown. Pause and resume cover the board with an
 * overlay and resume button, and setOptionsEnabled keeps matched options locked.
 */
package app.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.russian.R;

import androidx.fragment.app.Fragment;

import app.gesture.CallbackRouter;
import app.util.AppUtils;
import app.billing.LanguageConfig;
import app.ui.DrawableUtils;
import app.sync.EmojiInitListener;
import app.sync.LanguageManager;
import app.sync.StackTraceTrimmer;
import app.sync.AppDatabase;
import app.hint.ChallengeHelper;
import app.hint.HintDialogBuilder;
import app.listeners.DelayedUiTask;
import app.listeners.DialogCancelListener;
import app.model.AnswerEntry;
import app.background.tasks.BackgroundTask;
import app.common.ResourceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

public class ImageMatchFragment2 extends Fragment {
    /**
     * Preference key whose stored flag defaults to true, meaning the first-play hint has not been
     * shown yet; startGame clears it.
     */
    private static final String HINT_CALL_FOR_IMAGE_MATCH_GAME = "HINT_CALL_FOR_IMAGE_MATCH_GAME";
    public final int baseLevel = 1;
    public ArrayList<String> answerList;
    public BackgroundTask loadTask = null;
    public Activity activity;
    public int wrongAttempts = 0;
    public String selectedTag;
    public Timer countdownTimer;
    public float touchX;
    public float touchY;
    public float scaleX;
    public float scaleY;
    public float dragStartX;
    public float dragStartY;
    public float dragEndX;
    public float dragEndY;
    public int scrollOffset;
    /**
     * Created in onCreateView from prefs, so it already exists when onActivityCreated and
     * startGame write through it.
     */
    public SharedPreferences.Editor globalEditor;
    public SharedPreferences prefs;
    public boolean isHit = false;
    public boolean isLoaded = false;
    public boolean isPaused = false;
    public boolean isRunning = false;

    /**
     * Five images but six option texts; after startGame optionViews[i] shows questions[i], and
     * setOptionsEnabled relies on that same index pairing.
     */
    public ImageView[] optionImages;
    public TextView[] optionViews;
    public int pendingCount;
    public int mAlpha;
    public int matchMaybeFlags;
    public int matchState = 0;
    public int attemptCount;
    /**
     * Range chosen from the level in onActivityCreated; both stay zero when no level was selected.
     */
    public int lowerLimit = 0, upperLimit = 0;
    public int totalQuestions = 0;

    public HashMap<String, String> labels;
    public HintDialogBuilder hintBuilder;
    public ChallengeHelper hintPopup;

    public RelativeLayout matchLayout;
    public ImageView transparentView;
    public int score = 0;
    public TextView scoreView;
    public TextView wrongAttemptsView;
    public TextView timeView;
    /**
     * Filled before startGame runs; startGame and setOptionsEnabled read its first six entries, so
     * it must hold at least six.
     */
    public ArrayList<AnswerEntry> questions = null;
    public int correctCount;
    public int questionIndex;
    public int level;
    public Button resumeButton;
    public StackTraceTrimmer resultHelper;
    public EmojiInitListener storage;
    public int selectedGame = 0;
    public int retryCount;
    public int loadedResults;
    public int pendingHints = 0;
    public int totalOptions, timeLeft, slotWidth, slotHeight, pendingCounter;
    public boolean answerLocked, flagReserved, countGenerated, isAnswered;
    public int hintCount = 0;
    public ArrayList<String> category;
    public boolean errorShown = false;
    /**
     * Category names as upper-case quoted items joined by commas, for example 'FRUIT','ANIMAL'.
     */
    public StringBuffer categoryQuery;

    public boolean hintAfterGameOver = false;

    public ArrayList<ViewBounds> tempList;

    public String voicePath;
    public Button soundButton;
    public boolean soundOn = true;
    /**
     * The first onResume follows the initial start rather than a return from pause, so it must not
     * show the pause overlay.
     */
    public boolean skipFirstResume = true;
    /**
     * Set when the first-play hint popup is shown; onResume then removes the overlay and
     * re-enables the options instead of leaving the game paused.
     */
    public boolean showHint = false;
    // While set, the next enabling pass keeps the remaining options locked
    public boolean lockOptions = false;

    public ProgressDialog loadingDialog;

    public ImageMatchFragment2() {
    }

    /**
     * Static entry point that takes the fragment explicitly and must run after questions is
     * loaded; shuffling the whole list first randomizes which six questions land in the option
     * slots.
     */
    public static void startGame(ImageMatchFragment2 mFragment2) {

        Collections.shuffle(mFragment2.questions);

        for (int i = 0; i < mFragment2.optionViews.length; i++) {
            System.out.println("match quiz question: " + mFragment2.questions.get(i).text);
            mFragment2.optionViews[i].setText(mFragment2.questions.get(i).text);
        }

        // allow touch at first time
        mFragment2.matchMaybeFlags = 1;

        // Show the hint dialog only the first time the game is played
        if (mFragment2.prefs.getBoolean(mFragment2.HINT_CALL_FOR_IMAGE_MATCH_GAME, true)) {
            // The flag is cleared before the popup is built, so the hint does not come back on the
            // next game however this one ends.
            mFragment2.globalEditor.putBoolean(mFragment2.HINT_CALL_FOR_IMAGE_MATCH_GAME, false).apply();

            mFragment2.hintBuilder = new HintDialogBuilder(mFragment2.activity);
            mFragment2.hintBuilder.text = mFragment2.labels.get("lblImageHintFirst");
            mFragment2.hintBuilder.anchorPosition = 2;
            mFragment2.hintBuilder.shape = 1;
            mFragment2.hintBuilder.anchorView = mFragment2.optionImages[0];
            // The hint's listener routes back to this fragment through CallbackRouter with code
            // 27; this branch does not create countdownTimer.
            mFragment2.hintBuilder.listener = new CallbackRouter(mFragment2, 27);
            mFragment2.hintPopup = mFragment2.hintBuilder.build();
            mFragment2.hintPopup.show();
            mFragment2.showHint = true;
        } else {
            // Without the hint the countdown starts at once: DelayedUiTask with code 8 first runs
            // after 500 ms and then every 1000 ms on the Timer's own thread.
            mFragment2.countdownTimer = new Timer();
            mFragment2.countdownTimer.scheduleAtFixedRate(
                    new DelayedUiTask(mFragment2, 8), 500, 1000);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();

        AppDatabase.getInstance(activity).logEvent(
                "image_match_practice_page");

        labels = ActionBarHomeActivity.loadSettingsMap();
        resultHelper = new StackTraceTrimmer(1);
        storage = new EmojiInitListener(getContext());
        AnimationUtils.loadAnimation(activity, R.anim.zoomout);
        // Defaults to 10 when the launching intent carries no selGame extra.
        selectedGame=activity.getIntent().getIntExtra("selGame",10);

        tempList = new ArrayList<>();
        category = new ArrayList<>();
        category = LanguageManager.getInstance(this.activity).getCategoryList();
        System.out.println("category list size before :- " + category.size());
        // Checks the first three configured languages; when one equals the user or language name
        // and the list has 76 or more entries, loadCategories replaces the list. The size test is
        // rerun per index on the current list, so a reload that still leaves 76 or more entries
        // can happen again for a later matching language.
        for(int i = 0; i < 3; i++){
            if(!LanguageConfig.languages[i].equalsIgnoreCase(ResourceHelper.userName) && !LanguageConfig.languages[i].equalsIgnoreCase(ResourceHelper.languageName)){
                continue;
            }else if(category.size() >= 76){
                category = LanguageManager.getInstance(this.activity).loadCategories(this.activity);
            }
        }
        System.out.println("category list size after :- " + category.size());

        // Build a quoted, comma separated category list
        categoryQuery = new StringBuffer();
        // Each name is upper-cased with Locale.ENGLISH so the result does not depend on the device
        // locale, and only the last item omits the trailing comma: [fruit, animal] gives
        // 'FRUIT','ANIMAL'.
        for (int i = 0; i < category.size(); i++) {
            categoryQuery.append("'"
                    + category.get(i).toUpperCase(Locale.ENGLISH) + ((i != category.size() - 1) ? "'," : "'"));
        }
        // Both values fall back to integer resources when the intent lacks the extra.
        totalQuestions = activity.getIntent().getIntExtra("totalQuestions",
                activity.getResources().getInteger(R.integer.default_questions));
        level = activity.getIntent().getIntExtra("level",
                activity.getResources().getInteger(R.integer.default_level));

        prefs = activity.getSharedPreferences(
                "com.seltavik.ld.lang.german.myPref", 0);

        voicePath = prefs.getString(
                "extractionPath", "") + "voice/";
        // Level 1 maps to the easy range, 2 to the hard range, the no-level resource value to
        // 0..0, and any other level falls back to easy; since 1 and 2 are tested first, they win
        // if the no-level value ever equals one of them.
        if (level == 1) {
            lowerLimit = activity.getResources().getInteger(R.integer.easy_lower_limit);
            upperLimit = activity.getResources().getInteger(R.integer.easy_upper_limit);
        } else if (level == 2) {
            lowerLimit = activity.getResources().getInteger(R.integer.hard_lower_limit);
            upperLimit = activity.getResources().getInteger(R.integer.hard_upper_limit);
        }else if(level == activity.getResources().getInteger(R.integer.no_level_selected)){
            lowerLimit = 0;
            upperLimit = 0;
        }

        else {
            lowerLimit = activity.getResources().getInteger(R.integer.easy_lower_limit);
            upperLimit = activity.getResources().getInteger(R.integer.easy_upper_limit);
        }

        optionImages = new ImageView[5];
        optionViews = new TextView[6];
        answerList = new ArrayList<>();
        matchLayout = (RelativeLayout) getView()
                .findViewById(R.id.match_list);
        transparentView = (ImageView) getView()
                .findViewById(R.id.iv_transparent);

        optionImages[0] = (ImageView) getView()
                .findViewById(R.id.image1);
        optionImages[1] = (ImageView) getView()
                .findViewById(R.id.image2);
        optionImages[2] = (ImageView) getView()
                .findViewById(R.id.image3);
        optionImages[3] = (ImageView) getView()
                .findViewById(R.id.image4);
        optionImages[4] = (ImageView) getView()
                .findViewById(R.id.image5);

        optionViews[0] = (TextView) getView()
                .findViewById(R.id.tv_option_a);
        optionViews[1] = (TextView) getView()
                .findViewById(R.id.tv_option_b);
        optionViews[2] = (TextView) getView()
                .findViewById(R.id.tv_option_c);
        optionViews[3] = (TextView) getView()
                .findViewById(R.id.tv_option_d);
        optionViews[4] = (TextView) getView()
                .findViewById(R.id.tv_option_e);
        optionViews[5] = (TextView) getView()
                .findViewById(R.id.tv_option_f);

        wrongAttemptsView = (TextView) getView()
                .findViewById(R.id.tv_wrong_attempts);
        // wrongAttempts is still 0 here, so the counter starts at 0.
        wrongAttemptsView.setText("" + wrongAttempts);
        timeView = (TextView) getView()
                .findViewById(R.id.tv_time);

        scoreView = (TextView) getView()
                .findViewById(R.id.tv_score);
        scoreView.setText("0");

        resumeButton = (Button) getView()
                .findViewById(R.id.btn_resume);

        soundButton = (Button) getView()
                .findViewById(R.id.btn_sound);
        AppUtils.setIconResource(activity, R.drawable.btn_sound_on,
                soundButton);

        resumeButton.setText(labels.get("lblResume"));

        // Lets long option texts scroll inside their views.
        for (int i = 0; i < optionViews.length; i++) {
            optionViews[i].setMovementMethod(new ScrollingMovementMethod());
        }

        // Game sound is on by default
        if (prefs.getBoolean(
                "sp_set_game_sound", true)) {
            soundOn = true;
            soundButton.setBackground(DrawableUtils.getDrawable(activity
                    .getBaseContext(), R.drawable.btn_sound_on));
        } else {
            soundOn = false;
            soundButton.setBackground(DrawableUtils.getDrawable(activity
                    .getBaseContext(), R.drawable.btn_sound_off));
        }

        // When opened from the score card, the sound setting comes with the intent
        boolean isCall = prefs.getBoolean(
                "activity_call_by_scorecard", false);
        // The scorecard flag is cleared right away so only this one launch takes the sound setting
        // from the intent; later launches read sp_set_game_sound again, which this branch leaves
        // unchanged.
        if (isCall) {
            globalEditor
                    .putBoolean("activity_call_by_scorecard",
                            false).apply();
            boolean particularGamecall = activity.getIntent()
                    .getBooleanExtra("praticular_game_sound_set",
                            true);
            if (particularGamecall) {
                soundOn = true;
                soundButton.setBackground(DrawableUtils.getDrawable(activity
                        .getBaseContext(), R.drawable.btn_sound_on));
            } else {
                soundOn = false;
                soundButton.setBackground(DrawableUtils.getDrawable(activity
                        .getBaseContext(), R.drawable.btn_sound_off));
            }
        }

        // Both buttons share OptionClickListener, whose second argument picks the action: 0 here,
        // 1 for sound, and setOptionsEnabled uses 2 for the options.
        resumeButton.setOnClickListener(new OptionClickListener(this, 0));

        soundButton.setOnClickListener(new OptionClickListener(this, 1));

        // loadingDialog is dereferenced right after execute, so it must already be assigned by the
        // time execute returns.
        loadTask = new BackgroundTask(this);
        loadTask.execute();
        loadingDialog.setOnCancelListener(new DialogCancelListener(this, 10));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreateView, which needs activity to open the preferences.
        this.activity = (Activity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_match_image_game, container, false);
        // Same preference file that onActivityCreated opens again; globalEditor comes from this
        // instance.
        prefs = activity.getSharedPreferences(
                "com.seltavik.ld.lang.german.myPref", 0);
        globalEditor = prefs.edit();

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A Timer keeps its thread until cancelled, so the countdown would keep firing after the
        // fragment is gone; it stays null when the hint branch ran or the game never started.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only records the pause; the overlay is shown on the next onResume.
        isPaused = true;
    }

    @Override
    public final void onResume() {
        // Every resume after the first shows the transparent overlay and resume button and
        // disables the whole match layout, so play waits for the resume button.
        if (skipFirstResume) {
            skipFirstResume = false;
        } else {
            transparentView.setVisibility(View.VISIBLE);
            resumeButton.setVisibility(View.VISIBLE);
            ResourceHelper.disableViewGroup(matchLayout);
        }
        // While the first-play hint is up, the pause state is undone: overlay hidden, isPaused
        // cleared and unmatched options re-enabled.
        if(showHint){
            transparentView.setVisibility(View.INVISIBLE);
            resumeButton.setVisibility(View.INVISIBLE);
            isPaused = false;
            setOptionsEnabled(true);
            ResourceHelper.enableViewGroup(matchLayout);
        }

        super.onResume();
    }

    @Override
    public final void onStart() {
        // matchLayout is already set here because onActivityCreated runs before onStart.
        ResourceHelper.enableViewGroup(matchLayout);
        super.onStart();
    }

    /**
     * Disabling turns off and unclicks all six options. Enabling acts per index: an unmatched
     * question gets its view enabled with a fresh OptionClickListener, which also makes the view
     * clickable again, while matched ones stay disabled.
     */
    public final void setOptionsEnabled(boolean enable) {
        if (!enable) {
            for (int i = 0; i < optionViews.length; i++) {
                optionViews[i].setEnabled(enable);
                optionViews[i].setClickable(enable);
            }
            return;
        }

        for (int i = 0; i < optionViews.length; i++) {
            if (!questions.get(i).matched) {
                // lockOptions turns this pass into a full lock even for unmatched options.
                if (!lockOptions) {
                    optionViews[i].setEnabled(true);
                    optionViews[i].setOnClickListener(new OptionClickListener(this, 2, 0));
                } else {
                    optionViews[i].setEnabled(false);
                    optionViews[i].setClickable(false);
                }
            } else {
                optionViews[i].setEnabled(false);
                optionViews[i].setClickable(false);
            }
        }
        // The lock lasts for one enabling pass only; the disable path returns earlier and leaves
        // lockOptions unchanged.
        lockOptions = false;
    }

    public final void showInternetErrorDialog() {
        // errorShown makes this a once-only dialog; it is set even when the activity is finishing
        // and nothing was shown, so later calls do nothing.
        if (!errorShown) {
            System.out.print("BMP is null");
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

            TextView titleText = new TextView(activity);
            titleText.setText("HEY !");
            titleText.setBackgroundColor(activity.getResources().getColor(
                    R.color.bg_action_bar));
            titleText.setPadding(10, 10, 10, 10);
            titleText.setGravity(Gravity.CENTER);
            titleText.setTextColor(Color.WHITE);
            titleText.setTextSize(20);
            alertDialogBuilder.setCustomTitle(titleText);
            alertDialogBuilder.setMessage(labels.get("msgInternetErrorAlert"));
            // Not cancelable, so the user must choose OK or Retry.
            alertDialogBuilder.setCancelable(false);

            // DialogClickListener gets code 1 for OK and 0 for Retry.
            alertDialogBuilder.setNegativeButton(
                    labels.get("lblOkAlert"),
                    new DialogClickListener(this, 1));
            alertDialogBuilder.setPositiveButton(
                    labels.get("lblGameScoreCardRetry"),
                    new DialogClickListener(this, 0));

            AlertDialog alert = null;
            // Showing a dialog over a finishing activity is skipped, which leaves alert null.
            if (!activity.isFinishing()) {
                alert = alertDialogBuilder.show();
            }
            errorShown = true;

            if (alert != null) {
                // The message view exists only after the dialog has been shown, so centering it
                // has to happen here.
                TextView alertMessage = (TextView) alert
                        .findViewById(android.R.id.message);
                alertMessage.setGravity(Gravity.CENTER);
                if (!activity.isFinishing()) {
                    alert.show();
                }
            }
        }
    }

}
