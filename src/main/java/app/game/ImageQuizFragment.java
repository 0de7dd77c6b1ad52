/*
 * Runs one round of an image-naming quiz inside an Android fragment. onActivityCreated reads the
 * level and game from the launching intent, builds a quoted category list, binds the views and
 * listeners, and starts a QuestionLoadTask. loadQuestion then shows one question at a time: it
 * shuffles the answer and the other options onto four buttons, hides them, and loads the picture
 * with Picasso from a local file or a remote store. Once questionIndex reaches totalQuestions, it
 * packs the score, wrong attempts and details into an intent and opens the score card once. The
 * lifecycle callbacks drive a pause overlay and cancel the timer.
 */
package app.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.ImageScoreCardActivity;
import com.seltavik.ld.lang.russian.R;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

import app.billing.LanguageConfig;
import app.callbacks.AckCallback;
import app.common.ResourceHelper;
import app.gesture.CallbackRouter;
import app.ui.DrawableUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.listeners.DelayedRunnable2;
import app.listeners.DialogCancelListener;
import app.listeners.QuestionLoadTask;
import logging.LogUtils;
import app.model.Question;
import app.sync.EmojiInitListener;
import app.sync.LanguageManager;
import app.sync.StackTraceTrimmer;
import app.util.AppUtils;

public class ImageQuizFragment extends androidx.fragment.app.Fragment {
    /**
     * Static, so it is shared by every instance of this fragment; loadQuestion resets it to 0 for
     * each new question.
     */
    public static int selectedOption;

    public Activity activity;
    public Button skipButton;
    public EmojiInitListener gameTracker;
    /**
     * Holds 1 only until onActivityCreated sets it to 100, the same figure sent as totalTime to
     * the score card.
     */
    public int timeLimit = 1;
    public QuestionLoadTask loadTask = null;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public int gameId = 0;
    public int totalQuestions = 0;
    public int level = 0;
    public int lowerLimit = 0;
    public int upperLimit = 0;
    /**
     * Zero-based position in questions; loadQuestion ends the round once it is at least
     * totalQuestions.
     */
    public int questionIndex = 0;
    public String voicePath;
    public StackTraceTrimmer scoreCounter;
    public TextView questionText;
    public TextView timeText;
    public TextView scoreText;
    public ImageView wordImage;
    public int answeredCount = 0;
    public Button soundButton;
    public Question currentQuestion;
    public Button[] optionButtons;
    /**
     * loadQuestion reads the entry at questionIndex, so it must hold at least totalQuestions
     * entries before the last question is reached.
     */
    public ArrayList questions;
    public int selectedAnswer = -1;
    public HashMap languageStrings;
    public Timer timer;
    /**
     * Set true by hideOptionsNow, onPause and the error dialog, and false only by showOptions.
     */
    public boolean optionsHidden = false;
    public Button pauseButton;
    public Button resumeButton;
    public TextView pausedText;
    public ImageView transparentOverlay;
    public LinearLayout parentLayout;
    /**
     * Lets the first onResume after creation pass without the pause overlay; every later resume
     * shows it.
     */
    public boolean skipNextResume = true;
    public boolean soundOn = true;
    public ActionBarHomeActivity actionBarActivity;
    public int firstLoad = 1;
    public ArrayList categories;
    /**
     * Category names upper-cased, quoted and comma-joined, e.g. fruit and animal become
     * 'FRUIT','ANIMAL'.
     */
    public StringBuffer selectedCategories;
    public int minQuestionCount = 0;
    public boolean insufficientWarned = false;
    public ArrayList scoreDetails;
    public TextView wrongAttemptsText;
    public int wrongAttempts = 0;
    /**
     * Guards showErrorDialog so that repeated load failures raise a single dialog.
     */
    public boolean errorShown = false;
    /**
     * onActivityCreated sets a cancel listener on this right after starting loadTask, so it has to
     * be assigned by then.
     */
    public ProgressDialog progressDialog;
    public boolean isRunning = true;
    /**
     * Keeps loadQuestion from launching the score card, or its warning dialog, more than once.
     */
    public boolean scoreCardShown = false;
    public boolean isPaused = false;

    /**
     * Hides the four option buttons and the picture, and disables pause and skip, so the player
     * can neither answer, pause nor skip while a question is being prepared.
     */
    public final void hideOptionsNow() {
        for (int i = 0; i < this.optionButtons.length; ++i) {
            this.optionButtons[i].setVisibility(View.INVISIBLE);
        }

        this.wordImage.setVisibility(View.INVISIBLE);
        this.optionsHidden = true;
        this.pauseButton.setEnabled(false);
        this.skipButton.setEnabled(false);
    }

    /**
     * Reverses hideOptionsNow: the options and picture become visible and pause and skip work
     * again.
     */
    public final void showOptions() {
        for (int i = 0; i < this.optionButtons.length; ++i) {
            this.optionButtons[i].setVisibility(View.VISIBLE);
        }

        this.wordImage.setVisibility(View.VISIBLE);
        this.optionsHidden = false;
        this.pauseButton.setEnabled(true);
        this.skipButton.setEnabled(true);
    }

    // Shows the internet error dialog once, offering to quit or retry.
    public static void showErrorDialog(ImageQuizFragment fragment) {
        // Only the first failure builds a dialog; later calls do nothing because errorShown stays
        // true.
        if (!fragment.errorShown) {
            System.out.print("BMP is null");
            AlertDialog.Builder errorDialogBuilder = new AlertDialog.Builder(fragment.activity);
            TextView titleTextView = new TextView(fragment.activity);
            titleTextView.setText("HEY !");
            titleTextView.setBackgroundColor(fragment.activity.getResources().getColor(R.color.bg_action_bar));
            titleTextView.setPadding(10, 10, 10, 10);
            // 17 is Gravity.CENTER, and the text colour -1 on the next line is opaque white.
            titleTextView.setGravity(17);
            titleTextView.setTextColor(-1);
            titleTextView.setTextSize(20.0f);
            errorDialogBuilder.setCustomTitle(titleTextView);
            errorDialogBuilder.setMessage((CharSequence) fragment.languageStrings.get("msgInternetErrorAlert"));
            errorDialogBuilder.setCancelable(false);
            // Both buttons share one listener class, and the second argument tells it which button
            // was pressed: 0 for OK and 1 for retry.
            errorDialogBuilder.setNegativeButton((CharSequence) fragment.languageStrings.get("lblOkAlert"), new ExitDialogClickListener(fragment, 0));
            errorDialogBuilder.setPositiveButton((CharSequence) fragment.languageStrings.get("lblGameScoreCardRetry"), new ExitDialogClickListener(fragment, 1));

            Dialog alertDialog = null;
            // A dialog is shown only while the activity is alive, because showing a window on a
            // finishing activity can throw a bad-token error.
            if (!fragment.activity.isFinishing()) {
                alertDialog = errorDialogBuilder.show();
            }

            // These flags are set even when no dialog could be shown, so the error is not retried
            // and the options count as hidden.
            fragment.errorShown = true;
            fragment.optionsHidden = true;
            if (alertDialog != null) {
                ((TextView) alertDialog.findViewById(android.R.id.message)).setGravity(17);
                // The message view exists only after the first show, so it is centred afterwards
                // and the dialog is shown again if the activity is still alive.
                if (!fragment.activity.isFinishing()) {
                    alertDialog.show();
                }
            }
        }

    }

    public ImageQuizFragment() {
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Four slots, matching the four option buttons bound below and the four options
        // loadQuestion fills.
        this.optionButtons = new Button[4];
        this.languageStrings = ActionBarHomeActivity.loadSettingsMap();
        this.actionBarActivity = new ActionBarHomeActivity();
        this.activity = getActivity();
        this.questions = new ArrayList();
        this.scoreCounter = new StackTraceTrimmer(0);
        this.scoreDetails = new ArrayList();
        this.gameTracker = new EmojiInitListener(this.activity);
        AppUtils.trackScreen(this.activity, "visual_round_challenge_page");
        Intent intentExtras1 = this.activity.getIntent();
        // Falls back to game 10 when the intent carries no selGame; the value is passed on to the
        // score card.
        this.gameId = intentExtras1.getIntExtra("selGame", 10);
        Intent intentExtras = this.activity.getIntent();
        this.level = AppUtils.getIntExtraOrDefault(this.activity, R.integer.default_level, intentExtras, "level");
        // With totalQuestions and minQuestionCount both 25, the insufficient-questions warning in
        // loadQuestion appears only if totalQuestions is lowered after this point.
        this.totalQuestions = 25;
        this.minQuestionCount = 25;
        this.timeLimit = 100;
        this.prefs = this.activity.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        this.prefsEditor = this.prefs.edit();
        // The picture folder is the saved extraction path plus "voice/"; with no saved path it is
        // just the relative "voice/".
        this.voicePath = this.prefs.getString("extractionPath", "") + "voice/";
        this.categories = new ArrayList();
        LanguageManager languageManager = LanguageManager.getInstance(this.activity);

        // fetch all categories
        this.categories = languageManager.getAllCategories();
        PrintStream out = System.out;
        StringBuilder sizeMessage = new StringBuilder("category list size before :- ");
        LogUtils.printListSize(this.categories, sizeMessage, out);
        String language;

        // Checks the first three configured languages. When one matches the current user or
        // language name and the list has 76 or more entries, the full list is replaced by the
        // reduced one. A later iteration sees the already replaced list.
        for (int i = 0; i < 3; ++i) {
            language = LanguageConfig.languages[i];
            // Use the reduced category list when the full one is too long
            if ((language.equalsIgnoreCase(ResourceHelper.userName) || language.equalsIgnoreCase(ResourceHelper.languageName)) && this.categories.size() >= 75 + 1) {
                LanguageManager reducedManager = LanguageManager.getInstance(this.activity);

                Activity currentActivity = this.activity;

                this.categories = reducedManager.getReducedCategories(currentActivity);
            }
        }

        System.out.println("category list size after :- " + this.categories.size());
        this.selectedCategories = new StringBuffer();

        // Every name but the last gets a trailing comma; an empty category list leaves the buffer
        // empty.
        for (int i = 0; i < this.categories.size(); ++i) {
            if (i != this.categories.size() - 1) {
                this.selectedCategories.append("'" + ((String) this.categories.get(i)).toUpperCase(Locale.ENGLISH) + "',");
            } else {
                this.selectedCategories.append("'" + ((String) this.categories.get(i)).toUpperCase(Locale.ENGLISH) + "'");
            }
        }

        System.out.println("selected categories: = " + this.selectedCategories);
        // Level 1 uses the easy limits and level 2 the hard ones. The no-level value gives 0 and
        // 0, and any other level falls back to the easy limits.
        switch (this.level) {
        case 1:
            this.lowerLimit = this.activity.getResources().getInteger(R.integer.easy_lower_limit);
            this.upperLimit = this.activity.getResources().getInteger(R.integer.easy_upper_limit);
            break;
        case 2:
            this.lowerLimit = this.activity.getResources().getInteger(R.integer.hard_lower_limit);
            this.upperLimit = this.activity.getResources().getInteger(R.integer.hard_upper_limit);
            break;
        default:
            if (this.level == this.activity.getResources().getInteger(R.integer.no_level_selected)) {
                this.lowerLimit = 0;
                this.upperLimit = 0;
            } else {
                this.lowerLimit = this.activity.getResources().getInteger(R.integer.easy_lower_limit);
                this.upperLimit = this.activity.getResources().getInteger(R.integer.easy_upper_limit);
            }
        }

        this.questionText = (TextView) getView().findViewById(R.id.tv_question);
        this.wrongAttemptsText = (TextView) getView().findViewById(R.id.tv_wrong_attempts);
        // The wrong-attempts counter starts at 0 on screen.
        LogUtils.setTextWithNumber(new StringBuilder(""), this.wrongAttempts, this.wrongAttemptsText);
        this.timeText = (TextView) getView().findViewById(R.id.tv_time);
        this.scoreText = (TextView) getView().findViewById(R.id.tv_score);
        this.skipButton = (Button) getView().findViewById(R.id.btn_skip);
        this.soundButton = (Button) getView().findViewById(R.id.btn_sound);
        this.pauseButton = (Button) getView().findViewById(R.id.btn_pause);
        this.transparentOverlay = (ImageView) getView().findViewById(R.id.iv_transparent);
        this.pausedText = (TextView) getView().findViewById(R.id.tv_paused);
        this.resumeButton = (Button) getView().findViewById(R.id.btn_resume);
        this.wordImage = (ImageView) getView().findViewById(R.id.image_word);
        AppUtils.applyDrawable(this.activity, R.drawable.btn_sound_on, this.soundButton);
        AppUtils.applyDrawable(this.activity, R.drawable.skip_audio_button, this.skipButton);
        AppUtils.applyDrawable(this.activity, R.drawable.stop_button, this.pauseButton);
        this.parentLayout = (LinearLayout) getView().findViewById(R.id.ll_parent);
        this.optionButtons[0] = (Button) getView().findViewById(R.id.btn_option0);
        this.optionButtons[1] = (Button) getView().findViewById(R.id.btn_option1);
        this.optionButtons[2] = (Button) getView().findViewById(R.id.btn_option3);
        this.optionButtons[3] = (Button) getView().findViewById(R.id.btn_option4);
        // The global sound setting defaults to on when it has never been saved.
        if (this.prefs.getBoolean("sp_set_game_sound", true)) {
            this.soundOn = true;
            this.soundButton.setBackground(DrawableUtils.getDrawable(this.activity.getBaseContext(), R.drawable.btn_sound_on));
        } else {
            this.soundOn = false;
            this.soundButton.setBackground(DrawableUtils.getDrawable(this.activity.getBaseContext(), R.drawable.btn_sound_off));
        }

        this.resumeButton.setText((CharSequence) this.languageStrings.get("lblResume"));
        this.pausedText.setText((CharSequence) this.languageStrings.get("lblGamePaused"));
        // The flag is consumed here, so only a launch coming back from the score card uses the
        // per-game sound setting from the intent instead of the global one.
        if (this.prefs.getBoolean("activity_call_by_scorecard", false)) {
            this.prefsEditor.putBoolean("activity_call_by_scorecard", false).apply();
            if (this.activity.getIntent().getBooleanExtra("praticular_game_sound_set", true)) {
                this.soundOn = true;
                this.soundButton.setBackground(DrawableUtils.getDrawable(this.activity.getBaseContext(), R.drawable.btn_sound_on));
            } else {
                this.soundOn = false;
                this.soundButton.setBackground(DrawableUtils.getDrawable(this.activity.getBaseContext(), R.drawable.btn_sound_off));
            }
        }

        // The second argument selects the action for the shared listener: 0 sound, 1 pause, 2
        // resume, 3 skip. Option buttons later use the one-argument form.
        this.soundButton.setOnClickListener(new GameButtonClickListener2(this, 0));
        this.pauseButton.setOnClickListener(new GameButtonClickListener2(this, 1));
        this.resumeButton.setOnClickListener(new GameButtonClickListener2(this, 2));
        this.skipButton.setOnClickListener(new GameButtonClickListener2(this, 3));
        // The load runs in the background, so questions are not ready when this method returns.
        this.loadTask = (new QuestionLoadTask(this, 4));
        this.loadTask.execute(new Void[0]);
        this.progressDialog.setOnCancelListener(new DialogCancelListener(this, 7));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The activity is captured here as soon as the fragment attaches, before onActivityCreated
        // assigns it again from getActivity.
        this.activity = (Activity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The timer may never have been started, so it is cancelled only if it exists.
        if (this.timer != null) {
            this.timer.cancel();
        }

    }

    @Override
    public final void onPause() {
        super.onPause();

        // Marks the options as hidden whenever the fragment leaves the foreground.
        this.optionsHidden = true;
    }

    @Override
    public final void onResume() {
        // The first pause after creation does not show the pause overlay
        if (this.skipNextResume) {
            this.skipNextResume = false;
        } else {
            // onStart has just re-enabled the layout, so this overlay and the disable that follows
            // leave the screen frozen until the resume button is used.
            this.transparentOverlay.setVisibility(View.VISIBLE);
            this.pausedText.setVisibility(View.VISIBLE);
            this.resumeButton.setVisibility(View.VISIBLE);
            ResourceHelper.disableViewGroup(this.parentLayout);
        }
        super.onResume();
    }

    @Override
    public final void onStart() {

        ResourceHelper.enableViewGroup(this.parentLayout);
        super.onStart();
    }

    public final void loadQuestion() {
        // When every question has been shown, the round ends, the timer stops and the results go
        // to the score card.
        if (this.questionIndex >= this.totalQuestions) {
            // The fragment may already be detached, in which case there is nothing to launch from.
            if (activity == null) return;
            ResourceHelper.disableViewGroup(parentLayout);
            if (timer != null) {timer.cancel();}
            wrongAttemptsText.setText("" + wrongAttempts);
            Intent scorecardIntent = new Intent(activity, ImageScoreCardActivity.class);
            scorecardIntent.putExtra("totalQuestions", totalQuestions);
            scorecardIntent.putExtra("level", level);
            // The total time is sent as a fixed 100, the same figure as timeLimit.
            scorecardIntent.putExtra("totalTime", 100);
            scorecardIntent.putExtra("score", scoreCounter.getScore());
            scorecardIntent.putExtra("wrongAttempts", wrongAttempts);
            scorecardIntent.putExtra("details", scoreDetails);
            scorecardIntent.putExtra("praticular_game_sound_set", soundOn);


            Intent launchIntent = activity.getIntent();

            scorecardIntent.putExtra("selCategory", launchIntent.getIntExtra("selCategory", 0));
            scorecardIntent.putExtra("selGame", this.gameId);
            // The flag is set before the dialog or launch, so a second call cannot open the score
            // card again.
            if (!this.scoreCardShown) {
                scoreCardShown = true;
                // When fewer questions were played than the minimum, a one-time notice is shown
                // first, and its OK listener receives the prepared intent.
                if (this.totalQuestions < this.minQuestionCount && !insufficientWarned) {

                    (new AlertDialog.Builder(activity)).setMessage((CharSequence) this.languageStrings.get("msgInsufficientQuestionInGame")).setPositiveButton((CharSequence) this.languageStrings.get("lblOkAlert"), new IntentDialogClickListener(this, scorecardIntent, 2)).setCancelable(false).show();

                } else {

                    // The activity is finished right after the launch, so going back does not
                    // return to a completed round.
                    startActivity(scorecardIntent);
                    this.activity.finish();
                }
            }
        } else {
            // Per-question state is reset, and every button gets the plain blue background again
            // before the new options are shown.
            this.selectedAnswer = 0;
            selectedOption = 0;
            this.answeredCount = 0;

            for (int i = 0; i < this.optionButtons.length; ++i) {
                this.optionButtons[i].setBackgroundResource(R.drawable.game_button_blue);
            }


            this.currentQuestion = (Question) this.questions.get(this.questionIndex);
            String questionLabel = (String) this.languageStrings.get("lblImageBasedQuizQuestion");
            // The number shown is one-based: index 0 is displayed as "1. " followed by the label.
            int displayedQuestionIndex = questionIndex + 1;
            this.questionText.setText(displayedQuestionIndex + ". " + questionLabel);
            // The score is rounded for display, e.g. 12.5 shows as 13.
            this.scoreText.setText("" + Math.round(this.scoreCounter.getScore()));
            // The answer is joined with the other options and shuffled so its button position
            // varies. The loop below reads only the first four, so at least four options are
            // needed and any extras are dropped.
            ArrayList options = new ArrayList();
            options.add(this.currentQuestion.answer);
            options.addAll(this.currentQuestion.otherOptions);
            Collections.shuffle(options);
            PrintStream out = System.out;
            LogUtils.printListSize(options, new StringBuilder("size of OlOptions "), out);

            for (int i = 0; i < 4; ++i) {
                ActionBarHomeActivity.setConditionalFontText(this.activity, this.optionButtons[i], ResourceHelper.capitalizeFirstLetter(((String) options.get(i)).toUpperCase(Locale.ENGLISH)));
                this.optionButtons[i].setOnClickListener(new GameButtonClickListener2(this));
            }

            // The buttons and picture stay hidden while the new picture loads.
            this.hideOptionsNow();
            this.firstLoad = 0;
            // The picture is looked up in the local voice folder by the question's imageName.
            File imageFile = new File(this.voicePath + this.currentQuestion.imageName);
            RequestCreator request;
            // A local file is loaded directly; otherwise the picture is fetched remotely with
            // spaces escaped as %20. Both requests share one tag so Picasso can pause or cancel
            // them together, and each path has its own callback with a different code.
            if (imageFile.exists()) {
                request = Picasso.get().load(imageFile);
                request.tag("ImageGametag");
                request.into(this.wordImage, new AckCallback(this, 20));
            } else {
                request = Picasso.get().load("https://storage.googleapis.com/sample_assets/" + this.currentQuestion.imageName.replaceAll(" ", "%20"));
                request.tag("ImageGametag");
                request.into(this.wordImage, new CallbackRouter(this, 25));
            }

            (new Handler()).postDelayed(new DelayedRunnable2(this, 14), 2000L);
        }

    }
}
