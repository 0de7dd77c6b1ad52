/*
 * Runs an image-matching challenge screen: onActivityCreated reads preferences and intent extras,
 * builds a quoted category list, picks score limits from the level, binds five image views and six
 * option texts, then starts a BackgroundTask to load the questions. startRound shuffles the loaded
 * questions into the options and then either shows a one-time hint or starts a one-second
 * countdown. Helper listeners built with this fragment and a type number read and write its public
 * fields directly, so those fields act as shared game state. openScoreCard stops the timer and
 * hands the results to the score card activity once. Pausing and resuming cover the board with an
 * overlay and a resume button.
 */
package app.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

import androidx.fragment.app.Fragment;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.MatchScoreCardActivity;
import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

import app.sync.EmojiInitListener;
import app.sync.LanguageManager;
import app.sync.StackTraceTrimmer;
import app.common.ResourceHelper;
import app.billing.LanguageConfig;
import app.background.tasks.BackgroundTask;
import app.listeners.DelayedUiTask;
import app.listeners.DialogCancelListener;
import app.gesture.CallbackRouter;
import app.util.AppUtils;
import app.hint.ChallengeHelper;
import app.hint.HintDialogBuilder;
import app.model.AnswerEntry;
import app.ui.DrawableUtils;

public class ImageMatchFragment extends Fragment {

    /**
     * Set in onAttach and set again from getActivity in onActivityCreated; every dialog,
     * preference and intent call goes through it.
     */
    public Activity activity;
    public ImageView[] imageViews;
    public TextView[] optionViews;
    public float downX, downY, scaleX, scaleY, lastX, lastY;
    public int totalQuestions, level;
    public Button resumeButton, soundButton;
    public boolean isRunning = false;
    /**
     * Both counters start at 0 and are handed to the score card unchanged by this class.
     */
    public int wrongAttempts = 0, totalAttempts = 0;
    public TextView wrongAttemptsView;
    public TextView scoreView;
    public TextView timeView;
    /**
     * Null until startRound takes the no-hint path, which is why onDestroy and openScoreCard check
     * it before cancelling.
     */
    public Timer countdownTimer;
    public int timeLeft;
    public BackgroundTask loadTask = null;
    public ArrayList<AnswerEntry> questions = null;
    /**
     * Holds the category names upper-cased, single-quoted and comma-joined, e.g. food and home
     * give 'FOOD','HOME'.
     */
    public StringBuffer categoryQuery;
    public ArrayList categories;
    public ArrayList<LineSegment> categoryList;
    public ArrayList answeredNames;
    public float offsetX, offsetY;
    /**
     * Range picked from the level in onActivityCreated; both stay 0 when no level was selected.
     */
    public int lowerLimit = 0, upperLimit = 0,
            elapsedTime = 0;
    /**
     * Set on every pause; onResume clears it only when the hint has been shown.
     */
    public boolean isHidden = false;
    /**
     * Guards openScoreCard so the activity is finished and the score card started only once.
     */
    public boolean isFinishing = false;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * The first onResume follows creation, not a real pause, so it must not cover the board.
     */
    public boolean skipFirstResume = true;
    public StackTraceTrimmer scoreCounter;
    public EmojiInitListener adManager;
    public final int initialStage = 1;
    public int selectedGame, totalTime;
    public boolean isAnswering = false;
    public String voicePath;
    public String gameTitle;
    public int roundScore, bonusScore, streak, penalty,
            retryCount, correctCount, questionIndex;
    public boolean soundOn = true;
    public ProgressDialog loadingDialog;
    public AlertDialog errorDialog;

    public HintDialogBuilder hintBuilder;

    public ChallengeHelper hintDialog;

    /**
     * Once true, every later onResume removes the overlay and re-enables the options at once.
     */
    public boolean hintShown;
    public TextView matchedOptionView;
    public boolean countGenerated;

    public int matchedCount = 0, pendingCount = 0;

    public RelativeLayout matchList;
    public ImageView transparentOverlay;

    public HashMap labels;
    /**
     * When true, the next setOptionsEnabled(true) also leaves unmatched options disabled, then
     * clears the flag.
     */
    public boolean lastRoundPending = false;
    /**
     * Stops showInternetError from stacking a second dialog; only code outside that method resets
     * it.
     */
    public boolean errorShown = false;
    public boolean resetPending = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_image_game,
                container, false);
        // Preferences and their editor are created here, so they exist before onActivityCreated
        // writes to them.
        prefs = activity.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View Q = getView();
        labels = ActionBarHomeActivity.loadSettingsMap();
        prefsEditor.putBoolean("FROM_IMAGE_MATCH_CHALLENGE", true).apply();

        activity = getActivity();
        scoreCounter = new StackTraceTrimmer(1);
        adManager = new EmojiInitListener(getContext());

        AppUtils.logPage(activity, "image_match_challenge_page");
        AnimationUtils.loadAnimation(activity,
                R.anim.zoomout);
        // Defaults to 10 when the extra is missing; the value is forwarded to the score card.
        selectedGame = activity.getIntent().getIntExtra("selGame", 10);
        categoryList = new ArrayList();
        categories = new ArrayList();
        LanguageManager.getInstance(activity);
        categories = LanguageManager.getCategories();

        System.out.println("category list size before :- " +
                categories.size());
        // Checks the first three configured languages against the user and language names, and
        // reloads the categories when one matches and the list has at least 76 entries. The loop
        // has no break, so a second match reloads again, tested against the new size.
        for (int i = 0; i < 3; i++) {
            if ((LanguageConfig.languages[i]
                    .equalsIgnoreCase(ResourceHelper.userName)
                    || LanguageConfig.languages[i]
                    .equalsIgnoreCase(ResourceHelper.languageName))
                    && categories.size() >= 76) {
                categories = LanguageManager.getInstance(activity).loadCategories(
                        activity);

            }

        }
        System.out.println("category list size after :- " +
                categories.size());
        categoryQuery = new StringBuffer();

        // Every name but the last is followed by a comma; an empty list leaves the buffer empty.
        for (int i = 0; i < categories.size(); i++) {

            if (i != (categories.size() - 1)) {
                categoryQuery.append("'"
                        + ((String) categories.get(i)).toUpperCase(Locale
                        .ENGLISH) + "',");
            } else {
                categoryQuery.append("'"
                        + ((String) categories.get(i)).toUpperCase(Locale
                        .ENGLISH) + "'");
            }

        }
        totalQuestions = AppUtils.getIntExtra(activity,
                R.integer.default_questions, activity.getIntent(), "totalQuestions");
        level = AppUtils.getIntExtra(activity, R.integer.default_level,
                activity.getIntent(), "level");

        // Image names are appended directly to this path, so it must end in a separator; with no
        // stored extraction path it becomes the relative "voice/".
        voicePath = prefs.getString("extractionPath", "") + "voice/";

        // Level 1 uses the easy limits and level 2 the hard ones; the no-level value gives 0 and
        // 0, and any other level falls back to easy, e.g. level 5 gets the easy range.
        if (level == 1) {
            lowerLimit = activity.getResources().getInteger(
                    R.integer.easy_lower_limit);
            upperLimit = activity.getResources().getInteger(
                    R.integer.easy_upper_limit);
        } else if (level == 2) {
            lowerLimit = activity.getResources().getInteger(
                    R.integer.hard_lower_limit);
            upperLimit = activity.getResources().getInteger(
                    R.integer.hard_upper_limit);
        } else {
            if (level == activity.getResources().getInteger(
                    R.integer.no_level_selected)) {
                lowerLimit = 0;
                upperLimit = 0;
            } else {
                lowerLimit = activity.getResources().getInteger(
                        R.integer.easy_lower_limit);
                upperLimit = activity.getResources().getInteger(
                        R.integer.easy_upper_limit);
            }
        }
        // startRound reads one question per option view, so at least six questions must be loaded.
        imageViews = new ImageView[5];
        optionViews = new TextView[6];
        answeredNames = new ArrayList();

        matchList = Q.findViewById(R.id.match_list);
        transparentOverlay = Q.findViewById(R.id.iv_transparent);
        imageViews[0] = Q.findViewById(R.id.image1);
        imageViews[1] = Q.findViewById(R.id.image2);
        imageViews[2] = Q.findViewById(R.id.image3);
        imageViews[3] = Q.findViewById(R.id.image4);
        imageViews[4] = Q.findViewById(R.id.image5);
        optionViews[0] = Q.findViewById(R.id.tv_option_a);
        optionViews[1] = Q.findViewById(R.id.tv_option_b);
        optionViews[2] = Q.findViewById(R.id.tv_option_c);
        optionViews[3] = Q.findViewById(R.id.tv_option_d);
        optionViews[4] = Q.findViewById(R.id.tv_option_e);
        optionViews[5] = Q.findViewById(R.id.tv_option_f);
        wrongAttemptsView = Q
                .findViewById(R.id.tv_wrong_attempts);

        wrongAttemptsView.setText(wrongAttempts + "");

        timeView = (TextView) Q.findViewById(R.id.tv_time);

        scoreView = (TextView) Q.findViewById(R.id.tv_score);

        scoreView.setText("0");
        resumeButton = (Button) Q.findViewById(R.id.btn_resume);

        soundButton = (Button) Q.findViewById(R.id.btn_sound);

        AppUtils.applyDrawable(activity,
                R.drawable.btn_sound_on, soundButton);
        resumeButton.setText((CharSequence) labels.get("lblResume"));

        // Lets option text that is too long scroll inside its view.
        for (int i = 0; i < optionViews.length; i++) {
            optionViews[i].setMovementMethod(new ScrollingMovementMethod());
        }

        // The stored sound setting defaults to on; the block below may override it.
        if (prefs.getBoolean("sp_set_game_sound", true)) {
            soundOn = true;
            soundButton.setBackground(DrawableUtils.getDrawable(
                    activity.getBaseContext(), R.drawable.btn_sound_on));
        } else {
            soundOn = false;
            soundButton.setBackground(DrawableUtils.getDrawable(
                    activity.getBaseContext(), R.drawable.btn_sound_off));
        }

        // When the score card opened this screen, its one-shot flag is cleared right away and the
        // sound state is taken from the intent, the same extra openScoreCard sends out.
        if (prefs.getBoolean("activity_call_by_scorecard", false)) {

            prefsEditor.putBoolean("activity_call_by_scorecard",
                    false).apply();

            if (activity.getIntent().getBooleanExtra(
                    "praticular_game_sound_set", true)) {
                soundOn = true;
                soundButton.setBackground(DrawableUtils.getDrawable(
                        activity.getBaseContext(), R.drawable.btn_sound_on));
            } else {
                soundOn = false;
                soundButton.setBackground(DrawableUtils.getDrawable(
                        activity.getBaseContext(), R.drawable.btn_sound_off));
            }
        }

        // The same listener class is used with type 0 for resume, 1 for sound, and a third
        // argument for the options.
        resumeButton.setOnClickListener(new GameButtonListener4(this, 0));

        soundButton.setOnClickListener(new GameButtonListener4(this, 1));
        loadTask = new BackgroundTask(this);
        loadTask.execute();
        // loadingDialog is never assigned in this class, so the task must set it during
        // construction or execute, before this line.
        loadingDialog.setOnCancelListener(new DialogCancelListener(
                this, 9));
    }


    public void startRound() {
        System.out.println(" timer start count ");
        // Shuffling in place puts a different set of questions first each round; option i shows
        // question i's name, the pairing setOptionsEnabled relies on.
        Collections.shuffle(questions);
        for (int i = 0; i < optionViews.length; i++) {
            AnswerEntry entry = questions.get(i);

            optionViews[i].setText(entry.name);
        }
        // Both are set to 50 so the score card can compare the time left with the full time.
        totalTime = 50;
        timeLeft = 50;
        // The flag defaults to true and is set to false at once, so the hint appears only the
        // first time; in that branch no countdown is started here.
        if (prefs.getBoolean("HINT_CALL_FOR_IMAGE_MATCH_CHALLENGE", true)) {
            prefsEditor.putBoolean("HINT_CALL_FOR_IMAGE_MATCH_CHALLENGE", false).apply();
            hintBuilder = new HintDialogBuilder(activity);
            hintBuilder.message = (String) labels.get("lblImageHintFirst");
            hintBuilder.orientation = 2;
            hintBuilder.shape = 1;

            hintBuilder.target = imageViews[0];
            hintBuilder.listener = new CallbackRouter(this, 26);
            hintDialog = hintBuilder.build();
            hintDialog.show();
            hintShown = true;
        } else {
            countdownTimer = new Timer();
            // The first tick comes after 500 ms and later ones every 1000 ms, all on the Timer's
            // own background thread.
            countdownTimer.scheduleAtFixedRate(new DelayedUiTask(this, 7), 500, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from reaching a fragment that is gone.
        if (countdownTimer != null) countdownTimer.cancel();
    }

    public void openScoreCard() {
        if (countdownTimer != null)
            countdownTimer.cancel();

        // Math.round on a float rounds halves up, so 12.5 gives 13 and 12.4 gives 12.
        int scoreIn = Math.round(scoreCounter.getScore());
        Intent scoreIntent = new Intent(activity, MatchScoreCardActivity.class);
        scoreIntent.putExtra("totalQuestions", totalQuestions);
        scoreIntent.putExtra("totalTime", totalTime);
        scoreIntent.putExtra("leftTime", timeLeft);
        scoreIntent.putExtra("score", scoreIn);
        scoreIntent.putExtra("wrongAttempts",
                wrongAttempts);
        scoreIntent.putExtra("totalAttempts", totalAttempts);
        scoreIntent.putExtra("praticular_game_sound_set", soundOn);
        scoreIntent.putExtra("level", level);
        // Passes on the category the screen was opened with, 0 when none was given.
        scoreIntent.putExtra("selCategory", activity.getIntent()
                .getIntExtra("selCategory", 0));
        scoreIntent.putExtra("selGame", selectedGame);
        // Later calls still cancel the timer but start no second score card.
        if (!isFinishing) {
            isFinishing = true;
            activity.finish();
            startActivity(scoreIntent);
        }
    }

    /**
     * When enabling, matched options stay disabled, and unmatched ones get a fresh listener, which
     * also makes them clickable again, unless lastRoundPending disables them for this call.
     * Disabling turns off all six.
     */
    public void setOptionsEnabled(boolean enable) {
        if (enable) {
            for (int i = 0; i < optionViews.length; i++) {
                if ((questions.get(i).matched)) {
                    optionViews[i].setEnabled(false);
                    optionViews[i].setClickable(false);
                } else if (!lastRoundPending) {
                    optionViews[i].setEnabled(true);
                    optionViews[i].setOnClickListener(new GameButtonListener4(this, 2, 0));
                } else {
                    optionViews[i].setEnabled(false);
                    optionViews[i].setClickable(false);
                }
            }
            lastRoundPending = false;
        } else {
            for (int i = 0; i < optionViews.length; i++) {
                optionViews[i].setEnabled(false);
                optionViews[i].setClickable(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isHidden = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Later resumes cover the board with the overlay and resume button and disable the match
        // list until the player resumes.
        if (skipFirstResume) {
            skipFirstResume = false;
        } else {
            transparentOverlay.setVisibility(View.VISIBLE);
            resumeButton.setVisibility(View.VISIBLE);
            ResourceHelper.disableViewGroup(matchList);
        }
        // Once the hint has been shown, the cover is removed at once and the options are enabled
        // again.
        if (hintShown) {
            transparentOverlay.setVisibility(View.INVISIBLE);
            resumeButton.setVisibility(View.INVISIBLE);
            isHidden = false;
            setOptionsEnabled(true);
            ResourceHelper.enableViewGroup(matchList);
        }
    }

    @Override
    public void onStart() {
        // matchList is bound in onActivityCreated, which runs before onStart, so it is not null
        // here.
        ResourceHelper.enableViewGroup(matchList);
        super.onStart();
    }

    public void showInternetError() {
        if (!errorShown) {
            System.out.print("BMP is null");
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            TextView title = new TextView(activity);
            // You Can Customise your Title here
            title.setText("HEY !");
            title.setBackgroundColor(activity.getResources().getColor(R.color.bg_action_bar));
            title.setPadding(10, 10, 10, 10);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(Color.WHITE);
            title.setTextSize(20);
            builder.setCustomTitle(title);
            builder.setMessage((CharSequence) labels.get("msgInternetErrorAlert"));
            builder.setCancelable(false);
            // Type 1 handles the OK button and type 0 the retry button; since the dialog cannot be
            // cancelled, the player must pick one.
            builder.setNegativeButton((CharSequence) labels.get("lblOkAlert"),
                    new DialogClickListener2(this, 1));
            builder.setPositiveButton((CharSequence) labels.get("lblGameScoreCardRetry"),
                    new DialogClickListener2(this, 0));
            // Showing a dialog on a finishing activity fails, so the dialog is only shown while
            // the activity is live.
            if (!activity.isFinishing()) {
                errorDialog = builder.show();
            }
            // Set even when no dialog was shown, which blocks further attempts until it is reset.
            errorShown = true;

            // errorDialog may still hold a dialog from an earlier call; its message view exists
            // only after show, so it is centered afterwards.
            if (errorDialog != null) {

                TextView msgTxt = errorDialog.findViewById(android.R.id.message);
                msgTxt.setGravity(Gravity.CENTER);
                if (!activity.isFinishing()) {
                    errorDialog.show();
                }
            }
        }
    }
}
