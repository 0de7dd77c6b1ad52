/*
 * Runs a quiz that shows a word and four pictures to choose from. onActivityCreated reads the
 * labels, the category list, the level limits and the sound setting, binds the views, wires the
 * control buttons and starts QuestionLoadTask. nextQuestion shows the question at questionIndex,
 * loads each option picture from a local file or over the network with Picasso, and starts a
 * per-question timer. Once questionIndex reaches totalQuestions, nextQuestion packs the results
 * into an intent for ImageScoreCardActivity, guarded by finished so this happens once. The
 * lifecycle callbacks lock input on pause and show a paused overlay when the fragment returns.
 */
package app.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.ImageScoreCardActivity;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

import app.callbacks.AckCallback;

import app.billing.LanguageConfig;

import app.common.ResourceHelper;

import app.listeners.DelayedUiTask;
import app.listeners.DialogCancelListener;
import app.listeners.QuestionLoadTask;

import app.sync.EmojiInitListener;
import app.sync.LanguageManager;
import app.sync.StackTraceTrimmer;

import logging.LogUtils;

import app.text.QueryBuilder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.util.AppUtils;

import app.model.Question;

import app.ui.DrawableUtils;

public class TextImageGameFragment extends androidx.fragment.app.Fragment {
    /**
     * Static, so all instances share it; nextQuestion resets it to 0 for every question.
     */
    public static int sessionCount;
    public TextView questionText;
    public Button soundButton;
    public Button pauseButton;
    public Button skipButton;
    public TextView wrongAttemptsText;
    public Timer timer;
    public TextView timeText;
    public TextView pausedText;
    public Button resumeButton;
    public Question currentQuestion;
    public ArrayList questions;
    public Activity activity;
    public ArrayList details;
    /**
     * Reset to 0 for each option image that nextQuestion starts loading.
     */
    public int loadingCount = 1;
    public int startX = 1;
    public int totalQuestions = 0;
    public int level = 0;
    public int lowerLimit = 0;
    public int upperLimit = 0;
    public int tickCount = 1;
    public ArrayList categories;
    public int questionIndex = 0;
    /**
     * Stays -1 until the first question is shown; nextQuestion then sets it to 0.
     */
    public int questionCursor = -1;
    public StringBuffer selectedCategories;
    public int wrongAttempts = 0;
    public int totalTime = 0;
    public int selectedGame = 0;
    public String voicePath;
    public TextView scoreText;
    public ImageView[] optionImages;
    public ProgressDialog loadingDialog;
    public EmojiInitListener progressStore;
    public StackTraceTrimmer scoreCounter;
    public int answeredCount = 0;
    public ArrayList optionTexts;
    /**
     * Set on pause, when an error dialog appears or while options are hidden; only enableOptions
     * clears it.
     */
    public boolean inputLocked = false;
    /**
     * Lets onResume skip the paused overlay on the fragment's first resume.
     */
    public boolean firstResume = true;
    public LinearLayout parentLayout;
    public HashMap labels;
    public boolean soundOn = true;
    public QuestionLoadTask loadTask = null;
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences prefs;
    public boolean canSubmit = true;
    /**
     * Guards nextQuestion so the score card is launched, or the warning dialog shown, at most
     * once.
     */
    public boolean finished = false;
    public ImageView transparentView;
    /**
     * Keeps showNetworkErrorDialog from building its dialog more than once per fragment.
     */
    public boolean networkErrorShown = false;
    /**
     * Holds the question count requested at start; nextQuestion reports it to the score card and
     * compares it with totalQuestions to detect a short game.
     */
    public int questionCount = 0;
    public boolean answersLocked = false;

    /**
     * Shows the connection error dialog once, with OK and Retry both handled by
     * ExitDialogClickListener3 using actions 0 and 1. The flags below are set even when the
     * activity is finishing and no dialog appears, so the dialog is not attempted again and input
     * stays locked.
     */
    public static void showNetworkErrorDialog(TextImageGameFragment fragment) {
        if (!fragment.networkErrorShown) {
            System.out.print("BMP is null");
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);

            TextView titleView = new TextView(fragment.activity);
            titleView.setText("HEY !");
            titleView.setBackgroundColor(fragment.activity.getResources().getColor(com.seltavik.ld.lang.russian.R.color.bg_action_bar));
            titleView.setPadding(10, 10, 10, 10);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(20f);

            builder.setCustomTitle(titleView);
            builder.setMessage((CharSequence) fragment.labels.get("msgInternetErrorAlert"));
            builder.setCancelable(false);

            builder.setNegativeButton(
                    (CharSequence) fragment.labels.get("lblOkAlert"),
                    new ExitDialogClickListener3(fragment, 0));

            builder.setPositiveButton(
                    (CharSequence) fragment.labels.get("lblGameScoreCardRetry"),
                    new ExitDialogClickListener3(fragment, 1));

            Dialog dialog = null;
            if (!fragment.activity.isFinishing()) {
                // Skips showing when the activity is finishing, which leaves dialog null and skips
                // the centering step below.
                dialog = builder.show();
            }

            fragment.networkErrorShown = true;
            fragment.inputLocked = true;

            if (dialog != null) {
                // An AlertDialog's message view exists only after show has built its content, so
                // the centering is done here rather than through the builder.
                TextView messageView = dialog.findViewById(android.R.id.message);
                messageView.setGravity(Gravity.CENTER);
                if (!fragment.activity.isFinishing()) {
                    dialog.show();
                }
            }
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        int upperLimitId;
        Resources res;

        super.onActivityCreated(savedInstanceState);
        View Q = getView();

        optionImages = new ImageView[4];

        // This map supplies the user-visible strings, looked up by key.
        labels = ActionBarHomeActivity.loadSettingsMap();
        new ActionBarHomeActivity();

        activity = getActivity();
        questions = new ArrayList();
        scoreCounter = new StackTraceTrimmer(0);
        details = new ArrayList();
        progressStore = new EmojiInitListener(activity);
        AppUtils.logEvent(activity, "guess_the_visual_for_the_word_practice_page");

        // selGame is not used for play here and is passed on unchanged to the score card intent.
        selectedGame = activity.getIntent().getIntExtra("selGame", 0);
        prefs = activity.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        prefsEditor = prefs.edit();

        totalQuestions = AppUtils.getIntParam(activity,
                com.seltavik.ld.lang.russian.R.integer.default_questions,
                activity.getIntent(), "totalQuestions");
        questionCount = totalQuestions;

        level = AppUtils.getIntParam(activity,
                com.seltavik.ld.lang.russian.R.integer.default_level,
                activity.getIntent(), "level");

        voicePath = prefs.getString("extractionPath", "") + "voice/";

        categories = new ArrayList();
        categories = LanguageManager.getInstance(activity).loadCategories();

        PrintStream printStream = System.out;
        StringBuilder sb = new StringBuilder();
        sb.append("category list size before :- ");
        LogUtils.dumpList(categories, sb, printStream);

        // Checks the first three entries of LanguageConfig.languageNames. When one matches the
        // user or language name, ignoring case, and at least 76 categories are loaded, the list is
        // reloaded through the overload that takes the activity. A match on several entries
        // reloads it each time.
        for (int i = 0; i < 3; i++) {
            String[] strArr = LanguageConfig.languageNames;
            if ((strArr[i].equalsIgnoreCase(ResourceHelper.userName) ||
                    strArr[i].equalsIgnoreCase(ResourceHelper.languageName)) && categories.size() >= 76) {
                categories = LanguageManager.getInstance(activity).loadCategories(activity);
            }
        }

        System.out.println("category list size after :- " + categories.size());

        selectedCategories = new StringBuffer();

        // Builds a quoted, comma-separated, upper-cased list; for example, food and home give
        // 'FOOD','HOME', and an empty list leaves the buffer empty. Locale.ENGLISH keeps the case
        // change independent of the device language.
        for (int i2 = 0; i2 < categories.size(); i2++) {
            if (i2 == categories.size() - 1) {
                selectedCategories.append("'" + ((String) categories.get(i2)).toUpperCase(Locale.ENGLISH) + "'");
            } else {
                selectedCategories.append("'" + ((String) categories.get(i2)).toUpperCase(Locale.ENGLISH) + "',");
            }
        }

        System.out.println("selected categories : = " + selectedCategories);

        // Level 1 uses the easy limits and level 2 the hard ones. A level equal to the
        // no_level_selected resource gets 0 and 0, and any other value falls back to the easy
        // limits. Levels 1 and 2 are checked first, so they win even if no_level_selected shares
        // their value.
        if (level == 1) {
            lowerLimit = activity.getResources().getInteger(com.seltavik.ld.lang.russian.R.integer.easy_lower_limit);
            res = activity.getResources();
            upperLimitId = com.seltavik.ld.lang.russian.R.integer.easy_upper_limit;
            upperLimit = res.getInteger(upperLimitId);
        } else if (level == 2) {
            lowerLimit = activity.getResources().getInteger(com.seltavik.ld.lang.russian.R.integer.hard_lower_limit);
            res = activity.getResources();
            upperLimitId = com.seltavik.ld.lang.russian.R.integer.hard_upper_limit;
            upperLimit = res.getInteger(upperLimitId);
        } else if (level == activity.getResources().getInteger(com.seltavik.ld.lang.russian.R.integer.no_level_selected)) {
            lowerLimit = 0;
            upperLimit = 0;
        } else {
            lowerLimit = activity.getResources().getInteger(com.seltavik.ld.lang.russian.R.integer.easy_lower_limit);
            res = activity.getResources();
            upperLimitId = com.seltavik.ld.lang.russian.R.integer.easy_upper_limit;
            upperLimit = res.getInteger(upperLimitId);
        }

        questionText = (TextView) Q.findViewById(com.seltavik.ld.lang.russian.R.id.tv_question);
        wrongAttemptsText = (TextView) Q.findViewById(com.seltavik.ld.lang.russian.R.id.tv_wrong_attempts);
        StringBuilder attemptsBuilder = new StringBuilder();
        attemptsBuilder.append("");
        LogUtils.appendCount(attemptsBuilder, wrongAttempts, wrongAttemptsText);

        timeText = (TextView) Q.findViewById(com.seltavik.ld.lang.russian.R.id.tv_time);
        scoreText = (TextView) Q.findViewById(com.seltavik.ld.lang.russian.R.id.tv_score);

        skipButton = (Button) Q.findViewById(com.seltavik.ld.lang.russian.R.id.btn_skip);
        soundButton = (Button) Q.findViewById(com.seltavik.ld.lang.russian.R.id.btn_sound);
        pauseButton = (Button) Q.findViewById(com.seltavik.ld.lang.russian.R.id.btn_pause);
        transparentView = (ImageView) Q.findViewById(com.seltavik.ld.lang.russian.R.id.iv_transparent);
        pausedText = (TextView) Q.findViewById(com.seltavik.ld.lang.russian.R.id.tv_paused);
        resumeButton = (Button) Q.findViewById(com.seltavik.ld.lang.russian.R.id.btn_resume);

        AppUtils.setButtonIcon(activity,
                com.seltavik.ld.lang.russian.R.drawable.btn_sound_on,
                soundButton);
        AppUtils.setButtonIcon(activity,
                com.seltavik.ld.lang.russian.R.drawable.skip_audio_button,
                skipButton);
        AppUtils.setButtonIcon(activity,
                com.seltavik.ld.lang.russian.R.drawable.stop_button,
                pauseButton);

        parentLayout = (LinearLayout) Q.findViewById(com.seltavik.ld.lang.russian.R.id.ll_parent);

        // Maps the four option slots to btn_option0, btn_option1, btn_option3 and btn_option4;
        // this index order is the order in which nextQuestion fills the options.
        optionImages[0] = (ImageView) Q.findViewById(com.seltavik.ld.lang.russian.R.id.btn_option0);
        optionImages[1] = (ImageView) Q.findViewById(com.seltavik.ld.lang.russian.R.id.btn_option1);
        optionImages[2] = (ImageView) Q.findViewById(com.seltavik.ld.lang.russian.R.id.btn_option3);
        optionImages[3] = (ImageView) Q.findViewById(com.seltavik.ld.lang.russian.R.id.btn_option4);

        resumeButton.setText((CharSequence) labels.get("lblResume"));
        pausedText.setText((CharSequence) labels.get("lblGamePaused"));

        // Sound starts from the saved game preference, which defaults to on.
        if (prefs.getBoolean("sp_set_game_sound", true)) {
            soundOn = true;
            soundButton.setBackground(DrawableUtils.getDrawableCompat(activity.getBaseContext(),
                    com.seltavik.ld.lang.russian.R.drawable.btn_sound_on));
        } else {
            soundOn = false;
            soundButton.setBackground(DrawableUtils.getDrawableCompat(activity.getBaseContext(),
                    com.seltavik.ld.lang.russian.R.drawable.btn_sound_off));
        }

        // When the game is reopened from the score card, the one-shot flag is cleared and the
        // sound state passed back in the intent overrides the preference; nextQuestion writes
        // soundOn under that same key.
        if (prefs.getBoolean("activity_call_by_scorecard", false)) {
            prefsEditor.putBoolean("activity_call_by_scorecard", false).apply();
            if (activity.getIntent().getBooleanExtra("praticular_game_sound_set", true)) {
                soundOn = true;
                soundButton.setBackground(DrawableUtils.getDrawableCompat(activity.getBaseContext(),
                        com.seltavik.ld.lang.russian.R.drawable.btn_sound_on));
            } else {
                soundOn = false;
                soundButton.setBackground(DrawableUtils.getDrawableCompat(activity.getBaseContext(),
                        com.seltavik.ld.lang.russian.R.drawable.btn_sound_off));
            }
        }

        // Actions 0 to 3 of GameButtonListener3 are bound to the sound, pause, resume and skip
        // buttons.
        soundButton.setOnClickListener(new GameButtonListener3(this, 0));
        pauseButton.setOnClickListener(new GameButtonListener3(this, 1));
        resumeButton.setOnClickListener(new GameButtonListener3(this, 2));
        skipButton.setOnClickListener(new GameButtonListener3(this, 3));

        loadTask = new QuestionLoadTask(this, 7);
        loadTask.execute(new Void[0]);
        // This class never assigns loadingDialog, so it must already be set once execute returns;
        // the cancel listener is attached only after the task has started.
        loadingDialog.setOnCancelListener(new DialogCancelListener(this, 14));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // activity is set here and again in onActivityCreated from getActivity.
        activity = (Activity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.seltavik.ld.lang.russian.R.layout.text_images_game_fragment, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // timer is null until nextQuestion first sets up a question, so it is checked before
        // cancelling.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Marks input as locked whenever the fragment leaves the foreground; enableOptions is what
        // clears it.
        inputLocked = true;
    }

    @Override
    public final void onResume() {
        // The first resume follows creation and shows nothing. Each later resume shows the paused
        // overlay and disables parentLayout, so play continues only through the resume button.
        if (firstResume) {
            firstResume = false;
        } else {
            transparentView.setVisibility(View.VISIBLE);
            pausedText.setVisibility(View.VISIBLE);
            resumeButton.setVisibility(View.VISIBLE);
            ResourceHelper.disableViewGroup(parentLayout);
        }

        super.onResume();
    }

    @Override
    public final void onStart() {
        // onStart runs before onResume, so when the fragment returns this enabling is undone by
        // the disable in onResume.
        ResourceHelper.enableViewGroup(parentLayout);
        super.onStart();
    }

    /**
     * Hides the four option images and the skip button, locks input and disables pause;
     * nextQuestion calls it while a question's pictures load.
     */
    public final void disableOptions() {
        skipButton.setClickable(false);
        skipButton.setEnabled(false);
        skipButton.setVisibility(View.INVISIBLE);

        for (int i = 0; i < optionImages.length; i++) {
            optionImages[i].setVisibility(View.INVISIBLE);
        }

        inputLocked = true;
        pauseButton.setEnabled(false);
    }

    /**
     * Reverses disableOptions: shows the options and skip button, clears inputLocked and
     * re-enables pause.
     */
    public final void enableOptions() {
        skipButton.setClickable(true);

        for (int i = 0; i < optionImages.length; i++) {
            optionImages[i].setVisibility(View.VISIBLE);
        }

        inputLocked = false;
        pauseButton.setEnabled(true);
        skipButton.setEnabled(true);
        skipButton.setVisibility(View.VISIBLE);
    }

    public final void nextQuestion() {
        // End of game, since questionIndex has passed the last question; the activity null check
        // keeps a detached fragment from building the intent.
        if (questionIndex >= totalQuestions) {
            if (activity != null) {
                ResourceHelper.disableViewGroup(parentLayout);

                if (timer != null) {
                    timer.cancel();
                }

                StringBuilder attemptsBuilder = new StringBuilder();
                attemptsBuilder.append(wrongAttempts);
                attemptsBuilder.append("");
                wrongAttemptsText.setText(attemptsBuilder.toString());

                // The score card receives the requested count, level, total time, score, wrong
                // attempts, per-question details, the sound state and the selected game and
                // category.
                Intent intent = new Intent(activity, ImageScoreCardActivity.class);
                intent.putExtra("totalQuestions", questionCount);
                intent.putExtra("level", level);
                intent.putExtra("totalTime", totalTime);
                intent.putExtra("score", scoreCounter.getScore());
                intent.putExtra("wrongAttempts", wrongAttempts);
                intent.putExtra("details", details);
                intent.putExtra("praticular_game_sound_set", soundOn);
                intent.putExtra("selCategory", activity.getIntent().getIntExtra("selCategory", 0));
                intent.putExtra("selGame", selectedGame);

                if (!finished) {
                    finished = true;
                    // Fewer questions remain than were requested, so the player is warned first
                    // and IntentDialogClickListener receives the intent for the OK button.
                    if (totalQuestions < questionCount) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage((CharSequence) labels.get("msgInsufficientQuestionInGame"))
                                .setPositiveButton(
                                        (CharSequence) labels.get("lblOkAlert"),
                                        new IntentDialogClickListener(this, intent, 7))
                                .setCancelable(false)
                                .show();
                        return;
                    }

                    startActivity(intent);
                    activity.finish();
                }
            }
            return;
        }

        // A new question starts with the options hidden, the per-question counters reset and every
        // option border restored.
        disableOptions();
        questionCursor = 0;
        sessionCount = 0;
        answeredCount = 0;

        for (int i = 0; i < optionImages.length; i++) {
            optionImages[i].setBackgroundResource(com.seltavik.ld.lang.russian.R.drawable.custom_border);
        }

        currentQuestion = null;
        // currentQuestion stays null when the question list is empty; questionIndex is not
        // advanced in this method.
        if (questions.size() != 0) {
            currentQuestion = (Question) questions.get(questionIndex);
        }

        String lblTextImageGameQuestionText = (String) labels.get("lblTextImageGameQuestionText");
        System.out.println("lblTextImageGameQuestionText : " + lblTextImageGameQuestionText);

        String questionValue = "";

        // The question text is built only when the label contains the translation_identifier
        // placeholder, which is replaced by the quoted word. The prefix is the one-based question
        // number, so questionIndex 2 gives "3. ". Without the placeholder the question text is
        // empty.
        if (lblTextImageGameQuestionText.contains(getString(com.seltavik.ld.lang.russian.R.string.translation_identifier))) {
            StringBuilder prefix = new StringBuilder().append(questionIndex + 1).append(". ");
            String formatted = lblTextImageGameQuestionText.replace(
                    getString(com.seltavik.ld.lang.russian.R.string.translation_identifier),
                    "'" + currentQuestion.word + "'"
            );
            questionValue = QueryBuilder.buildPath(prefix, formatted, ".");
        }

        questionText.setText(questionValue);
        scoreText.setText(Math.round(scoreCounter.getScore()) + "");

        // The correct answer and the wrong answers are shuffled together; the loop below reads the
        // first four entries, so at least four are needed.
        ArrayList olOptions = new ArrayList();
        olOptions.add(currentQuestion.correctAnswer);
        olOptions.addAll(currentQuestion.wrongAnswers);
        Collections.shuffle(olOptions);

        PrintStream printStream = System.out;
        StringBuilder sb = new StringBuilder();
        sb.append("size of OlOptions ");
        LogUtils.dumpList(olOptions, sb, printStream);

        startX = 1;
        // optionTexts records each slot's option text in display order, so index i describes
        // optionImages[i].
        optionTexts = new ArrayList();

        for (int i2 = 0; i2 < 4; i2++) {
            ImageView imageView = optionImages[i2];
            String optionText = (String) olOptions.get(i2);

            // Runs for every slot, keeping the options hidden while the pictures load;
            // loadingCount restarts at 0 each time.
            disableOptions();
            loadingCount = 0;

            optionTexts.add(optionText);
            File audioFile = new File(QueryBuilder.buildPath(new StringBuilder(), voicePath, optionText));

            // A picture already on disk in the voice folder is loaded from that file; otherwise it
            // is fetched from remote storage, with spaces encoded as %20. Both requests share one
            // Picasso tag, which lets them be paused or cancelled as a group.
            if (audioFile.exists()) {
                RequestCreator imageRequest = Picasso.get().load(audioFile);
                imageRequest.tag("TextImageGametag");
                imageRequest.into(imageView, new AckCallback(this, 25));
            } else {
                RequestCreator imageRequest = Picasso.get().load(
                        "https://storage.googleapis.com/example-bucket/" + optionText.replaceAll(" ", "%20")
                );
                imageRequest.tag("TextImageGametag");
                imageRequest.into(imageView, new MultiAction(this, 0));
            }

            // One delayed task is posted per option, each 2 seconds after its picture request
            // starts.
            new Handler().postDelayed(new GameTaskRunnable(this, 1), 2000L);
            optionImages[i2].setOnClickListener(new GameButtonListener3(this));
        }

        // tickCount restarts at 1, and a new Timer runs DelayedUiTask first after 500 ms and then
        // every second; java.util.Timer runs it on its own background thread.
        tickCount = 1;
        timer = new Timer();
        timer.scheduleAtFixedRate(new DelayedUiTask(this, 12), 500L, 1000L);
    }
}
