/*
 * Runs an image-based multiple-choice quiz inside a fragment. onActivityCreated reads intent
 * extras and preferences, builds a quoted category list, sets difficulty limits, binds views and
 * button listeners, and then starts a QuestionLoadTask. showNextQuestion shows the question at
 * questionIndex with four shuffled options and loads its picture from a local file or a remote URL
 * with Picasso. It also starts a one-second Timer, and once questionIndex reaches
 * totalQuestionCount it opens the score card instead. Helper listeners and tasks receive this
 * fragment plus a mode number and work through its public fields.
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

import androidx.fragment.app.Fragment;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.ImageScoreCardActivity;

import app.sync.EmojiInitListener;
import app.sync.LanguageManager;
import app.sync.StackTraceTrimmer;
import app.common.ResourceHelper;
import app.billing.LanguageConfig;

import app.util.AppUtils;
import logging.LogUtils;
import app.ui.DrawableUtils;
import app.model.Question;
import com.squareup.picasso.Picasso;
import app.core.events.ItemClickHandler;
import app.callbacks.AckCallback;
import app.listeners.DelayedRunnable2;
import app.listeners.DelayedUiTask;
import app.listeners.QuestionLoadTask;
import app.listeners.DialogCancelListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

public class ImageGameFragment extends Fragment {
    /**
     * Indexed by questionIndex in showNextQuestion. Each entry's answer together with its
     * wrongOptions must give at least four options.
     */
    public ArrayList<Question> questions;
    public Question currentQuestion;
    /**
     * Set to 0 each time a new image request starts in showNextQuestion.
     */
    public int imageLoading = 1;
    public int pendingOptions = 1;
    /**
     * Passed unchanged to the score card as the "details" extra.
     */
    public ArrayList details;
    /**
     * Read from the same extra as totalQuestions. showNextQuestion stops at this count, and a
     * value below totalQuestions triggers the insufficient-questions message.
     */
    public int totalQuestionCount = 0;
    public int level = 0;
    /**
     * lowerLimit and upperLimit are set from level-specific integer resources in
     * onActivityCreated.
     */
    public int lowerLimit = 0;
    public int upperLimit = 0;
    public int questionState = 1;
    public int questionIndex = 0;
    public int selectedOption = -1;
    public int wrongAttempts = 0;
    public int totalTime = 0;
    /**
     * Static, so the value is shared by every instance; it is zeroed with clickCount at each new
     * question.
     */
    public static int tickCount;
    public int selectedGame = 0;
    public int clickCount = 0;
    public int totalQuestions = 0;
    public boolean optionsHidden = false;
    /**
     * Lets the first onResume after creation pass without showing the pause overlay.
     */
    public boolean skipFirstResume = true;
    public boolean soundOn = true;
    public EmojiInitListener helper;
    public String voicePath;
    /**
     * Ensures the score card, or the dialog leading to it, is launched at most once.
     */
    public boolean scoreCardLaunched = false;
    /**
     * Comma-separated, quoted, upper-cased category names, for example 'ANIMALS','FOOD'.
     */
    public StringBuffer selectedCategories;
    public ArrayList<String> categories;
    public HashMap<String, String> labels;
    public ActionBarHomeActivity actionBarActivity;
    public Activity activity;
    public LinearLayout parentLayout;
    public TextView questionText;
    public Button[] optionButtons;
    public TextView wrongAttemptsText;
    public TextView timeText;
    public TextView scoreText;
    public TextView pausedText;
    public Button skipButton;
    public Button pauseButton;
    public Button resumeButton;
    public Button soundButton;
    public ImageView wordImage;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public Timer timer;
    /**
     * getScore supplies both the rounded on-screen score and the score extra sent to the score
     * card.
     */
    public StackTraceTrimmer scoreTracker;
    public QuestionLoadTask loadTask = null;
    public ImageView transparentView;
    public boolean initialized = true;
    public ProgressDialog progressDialog;
    /**
     * Set when the internet error dialog is built, so showInternetErrorDialog does nothing while
     * it stays true.
     */
    public boolean imageLoadFailed = false;
    public boolean answerLocked = false;



    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Cached here, then reassigned from getActivity in onActivityCreated.
        activity = (Activity) context;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view comes from onCreateView, which runs first, so every findViewById below depends
        // on that layout.
        View Q = getView();
        optionButtons = new Button[4];
        labels = ActionBarHomeActivity.loadSettingsMap();
        actionBarActivity=new ActionBarHomeActivity();
        activity = getActivity();
        questions = new ArrayList();
        scoreTracker = new StackTraceTrimmer(0);
        details = new ArrayList();
        helper = new EmojiInitListener(activity);
        AppUtils.logScreenView(this.activity, "visual_round_practice_page");
        final Intent i = activity.getIntent();
        selectedGame = i.getIntExtra("selGame", 10);
        prefs = activity.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        prefsEditor = prefs.edit();
        categories = new ArrayList();
        categories = LanguageManager.getInstance(activity).loadCategories();
        LogUtils.printList(categories, new StringBuilder("category list size before :- "), System.out);
        // Switch to the full category list when a live service matches and the list is large enough
        for (int j = 0; j < 3; j++) {
            // Only the first three entries of liveServices are checked. A match on either userName
            // or languageName, ignoring case, reloads the full list only when the current list has
            // at least 76 entries.
            String[] liveServices = LanguageConfig.liveServices;
            if ((liveServices[j].equalsIgnoreCase(ResourceHelper.userName)
                    || liveServices[j].equalsIgnoreCase(ResourceHelper.languageName))
                    && categories.size() >= 76) {
                categories = LanguageManager.getInstance(activity).loadAllCategories(activity);
            }
        }
        System.out.println("category list size after :- " + categories.size());
        selectedCategories = new StringBuffer();
        for (int k = 0; k < categories.size(); k++) {
            // Only the last entry gets no trailing comma, so ["a","b"] becomes 'A','B', and an
            // empty list leaves the buffer empty.
            if (k != categories.size() - 1)
                selectedCategories.append("'" + categories.get(k).toUpperCase(Locale.ENGLISH) + "',");
            else
                selectedCategories.append("'" + categories.get(k).toUpperCase(Locale.ENGLISH) + "'");
        }
        System.out.println("selected categories : " + selectedCategories);
        // Both counts start from the same value; only totalQuestionCount is compared against
        // questionIndex.
        totalQuestions = (totalQuestionCount = AppUtils.getIntExtraWithDefault(activity, com.seltavik.ld.lang.russian.R.integer.default_questions, activity.getIntent(),"totalQuestions"));
        level = AppUtils.getIntExtraWithDefault(activity, com.seltavik.ld.lang.russian.R.integer.default_level, activity.getIntent(),"level");
        // Image files are looked up as voicePath followed by the question's imageName.
        voicePath = prefs.getString("extractionPath", "") + "voice/";
        // Level 1 uses the easy limits and level 2 the hard ones. The no_level_selected value
        // gives 0 and 0, and any other level falls back to the easy limits. Because 1 and 2 are
        // tested first, they win even if the resource value equals one of them.
        if (level == 1) {
            lowerLimit = activity.getResources().getInteger(com.seltavik.ld.lang.russian.R.integer.easy_lower_limit);
            upperLimit = activity.getResources().getInteger(com.seltavik.ld.lang.russian.R.integer.easy_upper_limit);
        }
        else if (level == 2) {
            lowerLimit = activity.getResources().getInteger(com.seltavik.ld.lang.russian.R.integer.hard_lower_limit);
            upperLimit = activity.getResources().getInteger(com.seltavik.ld.lang.russian.R.integer.hard_upper_limit);
        }
        else if (level == activity.getResources().getInteger(com.seltavik.ld.lang.russian.R.integer.no_level_selected)) {
            lowerLimit = 0;
            upperLimit = 0;
        } else {
            lowerLimit = activity.getResources().getInteger(com.seltavik.ld.lang.russian.R.integer.easy_lower_limit);
            upperLimit = activity.getResources().getInteger(com.seltavik.ld.lang.russian.R.integer.easy_upper_limit);
        }
        /**
         * Referencing to Views
         */
        questionText = (TextView)Q.findViewById(com.seltavik.ld.lang.russian.R.id.tv_question);
        wrongAttemptsText = (TextView)Q.findViewById(com.seltavik.ld.lang.russian.R.id.tv_wrong_attempts);
        LogUtils.setCountText(new StringBuilder(""), wrongAttempts, wrongAttemptsText);
        timeText = (TextView)Q.findViewById(com.seltavik.ld.lang.russian.R.id.tv_time);
        scoreText = (TextView)Q.findViewById(com.seltavik.ld.lang.russian.R.id.tv_score);
        skipButton = (Button)Q.findViewById(com.seltavik.ld.lang.russian.R.id.btn_skip);
        soundButton = (Button)Q.findViewById(com.seltavik.ld.lang.russian.R.id.btn_sound);
        pauseButton = (Button)Q.findViewById(com.seltavik.ld.lang.russian.R.id.btn_pause);
        transparentView = (ImageView)Q.findViewById(com.seltavik.ld.lang.russian.R.id.iv_transparent);
        pausedText = (TextView)Q.findViewById(com.seltavik.ld.lang.russian.R.id.tv_paused);
        resumeButton = (Button)Q.findViewById(com.seltavik.ld.lang.russian.R.id.btn_resume);
        wordImage = (ImageView)Q.findViewById(com.seltavik.ld.lang.russian.R.id.image_word);

        AppUtils.setButtonDrawable(activity, com.seltavik.ld.lang.russian.R.drawable.btn_sound_on, soundButton);
        AppUtils.setButtonDrawable(activity, com.seltavik.ld.lang.russian.R.drawable.skip_audio_button, skipButton);
        AppUtils.setButtonDrawable(activity, com.seltavik.ld.lang.russian.R.drawable.stop_button, pauseButton);
        parentLayout = (LinearLayout) Q.findViewById(com.seltavik.ld.lang.russian.R.id.ll_parent);
        optionButtons[0] = (Button)Q.findViewById(com.seltavik.ld.lang.russian.R.id.btn_option0);
        optionButtons[1] = (Button)Q.findViewById(com.seltavik.ld.lang.russian.R.id.btn_option1);
        optionButtons[2] = (Button)Q.findViewById(com.seltavik.ld.lang.russian.R.id.btn_option3);
        optionButtons[3] = (Button)Q.findViewById(com.seltavik.ld.lang.russian.R.id.btn_option4);
        resumeButton.setText(labels.get("lblResume"));
        pausedText.setText(labels.get("lblGamePaused"));
        // The sound state comes from the preference and defaults to on.
        if (prefs.getBoolean("sp_set_game_sound", true)) {
            soundOn = true;
            soundButton.setBackground(DrawableUtils.getDrawableCompat(activity.getBaseContext(), com.seltavik.ld.lang.russian.R.drawable.btn_sound_on));
        } else {
            soundOn = false;
            soundButton.setBackground(DrawableUtils.getDrawableCompat(activity.getBaseContext(), com.seltavik.ld.lang.russian.R.drawable.btn_sound_off));
        }
        // After a return from the score card, the flag is cleared at once and the intent's sound
        // extra overrides the preference. showNextQuestion writes that extra under the same key.
        if (prefs.getBoolean("activity_call_by_scorecard", false)) {
            prefsEditor.putBoolean("activity_call_by_scorecard", false).apply();
            if (activity.getIntent().getBooleanExtra("praticular_game_sound_set", true)) {
                soundOn = true;
                soundButton.setBackground(DrawableUtils.getDrawableCompat(activity.getBaseContext(), com.seltavik.ld.lang.russian.R.drawable.btn_sound_on));
            } else {
                soundOn = false;
                soundButton.setBackground(DrawableUtils.getDrawableCompat(activity.getBaseContext(), com.seltavik.ld.lang.russian.R.drawable.btn_sound_off));
            }
        }

        // Mode numbers map to buttons as follows: 0 sound, 1 pause, 2 resume, 3 skip.
        soundButton.setOnClickListener(new ButtonClickListener2(this, 0));
        pauseButton.setOnClickListener(new ButtonClickListener2(this, 1));
        resumeButton.setOnClickListener(new ButtonClickListener2(this, 2));
        skipButton.setOnClickListener(new ButtonClickListener2(this, 3));

        // Loading starts only after every view and listener is bound, since the task is handed
        // this fragment.
        loadTask = new QuestionLoadTask(this, 5);
        loadTask.execute(new Void[0]);
        progressDialog.setOnCancelListener(new DialogCancelListener(this, 8));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        return inflater.inflate(com.seltavik.ld.lang.russian.R.layout.fragment_image, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Marks the options hidden whenever the fragment pauses.
        this.optionsHidden = true;
    }

    @Override
    public final void onResume() {
        // From the second resume on, the overlay, the paused text and the resume button are shown
        // and parentLayout is disabled. This runs after onStart has enabled the layout, so the
        // layout ends up disabled.
        if (skipFirstResume) {
            skipFirstResume = false;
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
        // Runs before onResume, which may disable the layout again.
        ResourceHelper.enableViewGroup(parentLayout);
        super.onStart();
    }

    /**
     * Visibility 4 is View.INVISIBLE, so the hidden views keep their layout space. Pause is also
     * disabled while the options are hidden.
     */
    public final void hideOptions() {
        skipButton.setClickable(false);
        skipButton.setEnabled(false);
        skipButton.setVisibility(4);
        for (int b = 0; b < optionButtons.length; b++) {
            optionButtons[b].setVisibility(4);
        }
        wordImage.setVisibility(4);
        optionsHidden = true;
        pauseButton.setEnabled(false);
    }

    /**
     * Visibility 0 is View.VISIBLE and undoes every change made by hideOptions.
     */
    public final void showOptions() {
        skipButton.setClickable(true);
        for (int b = 0; b < optionButtons.length; b++) {
            optionButtons[b].setVisibility(0);
        }
        wordImage.setVisibility(0);
        optionsHidden = false;
        pauseButton.setEnabled(true);
        skipButton.setEnabled(true);
        skipButton.setVisibility(0);
    }

    public final void showNextQuestion() {
        // Questions are shown while questionIndex is below totalQuestionCount; otherwise the round
        // ends and the score card is prepared.
        if (questionIndex < totalQuestionCount) {
            hideOptions();
            // The chained assignment zeroes selectedOption, clickCount and the static tickCount
            // together.
            tickCount = clickCount = (selectedOption = 0);
            for (int b = 0; b < optionButtons.length; b++) {
                optionButtons[b].setBackgroundResource(com.seltavik.ld.lang.russian.R.drawable.game_button_blue);
            }
            currentQuestion = null;
            currentQuestion = questions.get(questionIndex);
            String questionDescription = labels.get("lblImageBasedQuizQuestion");
            questionText.setText((questionIndex + 1) + ". " + questionDescription);
            scoreText.setText("" + Math.round(scoreTracker.getScore()));
            int b;
            // The answer and the wrong options are shuffled together and only the first four go
            // onto buttons. With an answer plus three wrong options, each lands on a random
            // button.
            ArrayList<String> OlOptions = new ArrayList();
            OlOptions.add(currentQuestion.answer);
            OlOptions.addAll(currentQuestion.wrongOptions);
            Collections.shuffle(OlOptions);
            LogUtils.printList(OlOptions, new StringBuilder("size of OlOptions "), System.out);
            pendingOptions = 1;
            for (b = 0; b < 4; b++) {
                ActionBarHomeActivity.setConditionalFontText(activity, optionButtons[b], ResourceHelper.formatOptionText(OlOptions.get(b).toUpperCase(Locale.ENGLISH)));
                // Every option button gets a fresh ButtonClickListener2 built without a mode
                // number.
                optionButtons[b].setOnClickListener(new ButtonClickListener2(this));
            }
            questionState = 1;
            // A new Timer is created for each question.
            timer = new Timer();
            // Called again after the texts are set, so the options stay hidden while the image
            // loads.
            hideOptions();
            imageLoading = 0;

            File f = new File(voicePath + currentQuestion.imageName);

            // The local file is preferred. Otherwise the remote URL is built with spaces encoded
            // as %20, and a different callback mode is used for each source.
            if(f.exists()){
                Picasso.get().load(f).tag("ImageGametag").into(wordImage, new ItemClickHandler(this, 25));
            }else {
                String url = "https://storage.example/assets/"+currentQuestion.imageName.replaceAll(" ","%20");
                Picasso.get().load(url).tag("ImageGametag").into(wordImage, new AckCallback(this, 21));
            }



            // A delayed runnable with mode 16 is posted 2000 ms after the image request.
            new Handler().postDelayed(new DelayedRunnable2(this, 16), 2000);
            // The timer task first runs after 500 ms and then every 1000 ms.
            timer.scheduleAtFixedRate(new DelayedUiTask(this, 6), 500, 1000);
            return;
        }
        Activity a = activity;
        // The end-of-round work runs only while the fragment still has an activity.
        if (a != null) {
            ResourceHelper.disableViewGroup(parentLayout);
            // Stops the per-question ticking before the results are packed into the intent.
            if (timer != null)
                timer.cancel();
            wrongAttemptsText.setText(wrongAttempts+"");
            final Intent intent = new Intent(activity,ImageScoreCardActivity.class);
            intent.putExtra("totalQuestions", totalQuestions);
            intent.putExtra("level", level);
            intent.putExtra("totalTime", totalTime);
            intent.putExtra("score", scoreTracker.getScore());
            intent.putExtra("wrongAttempts", wrongAttempts);
            intent.putExtra("details", details);
            intent.putExtra("praticular_game_sound_set", soundOn);
            intent.putExtra("selCategory", activity.getIntent().getIntExtra("selCategory", 0));
            intent.putExtra("selGame", selectedGame);
            if (!scoreCardLaunched) {
                scoreCardLaunched = true;
                // If fewer questions loaded than were requested, a non-cancelable dialog shows the
                // message first and its OK button receives the prepared intent. Otherwise the
                // score card starts at once and this activity finishes.
                if (totalQuestionCount < totalQuestions) {
                    new AlertDialog.Builder(activity)
                            .setMessage(labels.get("msgInsufficientQuestionInGame"))
                            .setPositiveButton(labels.get("lblOkAlert"),
                                    new IntentDialogClickListener(this, intent, 3)

                            )
                            .setCancelable(false)
                            .show();
                } else {
                    startActivity(intent);
                    activity.finish();
                }
            }
        }
    }

    /**
     * Static helper taking the fragment explicitly. It builds the dialog only while
     * imageLoadFailed is false.
     */
    public static void showInternetErrorDialog(ImageGameFragment fragment) {
        if (!fragment.imageLoadFailed) {
            System.out.print("BMP is null");
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
            TextView titleView = new TextView(fragment.activity);
            titleView.setText("HEY !");
            titleView.setBackgroundColor(fragment.activity.getResources().getColor(com.seltavik.ld.lang.russian.R.color.bg_action_bar));
            titleView.setPadding(10, 10, 10, 10);
            // Gravity 17 is Gravity.CENTER, and text colour -1 is opaque white.
            titleView.setGravity(17);
            titleView.setTextColor(-1);
            titleView.setTextSize(20.0F);
            builder.setCustomTitle(titleView);
            builder.setMessage(fragment.labels.get("msgInternetErrorAlert"));
            builder.setCancelable(false);
            // The OK button uses PauseDialogClickListener mode 0, and Retry uses mode 1.
            builder.setNegativeButton(fragment.labels.get("lblOkAlert"), new PauseDialogClickListener(fragment, 0));
            builder.setPositiveButton(fragment.labels.get("lblGameScoreCardRetry"), new PauseDialogClickListener(fragment, 1));
            Dialog dialog = null;
            // The dialog is shown only when the activity is not finishing; otherwise dialog stays
            // null.
            if (!fragment.activity.isFinishing()) {
                dialog = builder.show();
            }

            // Both flags are set even if no dialog was shown, which blocks later calls until
            // imageLoadFailed is cleared.
            fragment.imageLoadFailed = true;
            fragment.optionsHidden = true;
            if (dialog != null) {
                ((TextView) dialog.findViewById(android.R.id.message)).setGravity(17);
                if (!fragment.activity.isFinishing()) {
                    dialog.show();
                }
            }

        }
    }
}
