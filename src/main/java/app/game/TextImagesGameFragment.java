/*
 * Runs a word-to-picture quiz: each question shows a word and four images, one of them right.
 * onActivityCreated reads settings from the intent and preferences, builds a quoted category list,
 * picks level limits, binds views, wires the control listeners and starts a QuestionLoadTask.
 * showNextQuestion shows the question at questionIndex: it shuffles the right image with the wrong
 * ones, loads four of them through Picasso from the extraction folder or over the network, and
 * starts a one-second Timer. Once questionIndex reaches totalQuestions, it opens
 * ImageScoreCardActivity with the results, or shows a dialog when too few questions were
 * available. Listener and task objects share state through the public fields.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

import app.billing.LanguageConfig;
import app.common.ResourceHelper;
import app.ui.DrawableUtils;
import app.gesture.CallbackRouter;
import app.core.events.ItemClickHandler;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.listeners.DelayedRunnable2;
import app.listeners.DelayedUiTask;
import app.listeners.DialogCancelListener;
import app.listeners.QuestionLoadTask;
import app.model.Question;
import app.sync.EmojiInitListener;
import app.sync.LanguageManager;
import app.sync.StackTraceTrimmer;
import app.util.AppUtils;

public class TextImagesGameFragment extends androidx.fragment.app.Fragment {
    public int loadingState = 1;
    public int resumeState = 1;
    public ArrayList<Question> questions;
    public int totalQuestions = 0;
    public int level = 0;
    public int lowerLimit = 0;
    public int upperLimit = 0;
    public int totalTime = 1;
    public LinearLayout parentLayout;
    public int questionIndex = 0;
    public Timer timer;
    public TextView questionText;
    public TextView wrongAttemptsText;
    public TextView timeText;
    public TextView scoreText;
    public TextView pausedText;
    public Button skipButton;
    public Button soundButton;
    public Button pauseButton;
    public Button resumeButton;
    public ImageView transparentOverlay;
    public String voicePath;
    public Question currentQuestion;
    public Activity activity;
    public int resultIndex = -1;
    public StackTraceTrimmer score;
    public int correctCount = 0;
    public int wrongCount = 0;
    public HashMap<String, String> labels;
    public int totalScore = 0;
    public int consecutiveWrong = 0;
    public boolean busy = false;
    public boolean skipFirstResume = true;
    public static int sessionWrongCount;
    public boolean soundOn = true;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public QuestionLoadTask loadTask = null;
    public ArrayList<String> details;
    public ArrayList<String> categories;
    public StringBuffer selectedCategories;
    public ProgressDialog progressDialog;
    public ImageView[] optionViews;
    public EmojiInitListener soundPlayer;
    public ArrayList<String> options;
    public boolean unusedFlag = true;
    public boolean finished = false;

    public boolean imagesLoaded = false;
    public int minQuestions = 0;
    public boolean insufficientAllowed = false;
    public boolean unusedFlag2 = false;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.optionViews = new ImageView[4];
        this.labels = ActionBarHomeActivity.loadSettingsMap();
        new ActionBarHomeActivity();
        this.activity = getActivity();
        this.questions = new ArrayList<Question>();
        this.score = new StackTraceTrimmer(0);
        this.details = new ArrayList<String>();
        this.soundPlayer = new EmojiInitListener(this.activity);
        AppUtils.logEvent(this.activity, "guess_the_visual_for_the_word_challenge_page");
        // The "selGame" extra is kept in totalScore and sent back under the same key when the
        // score card opens.
        this.totalScore = this.activity.getIntent().getIntExtra("selGame", 0);
        this.prefs = this.activity.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        this.prefsEditor = this.prefs.edit();
        // With totalQuestions and minQuestions both 25, the insufficient-questions dialog appears
        // at the end only if totalQuestions drops below 25 before then and insufficientAllowed is
        // false.
        this.totalQuestions = 25;
        this.minQuestions = 25;
        this.totalTime = 100;
        this.level = AppUtils.getIntExtra(this.activity, R.integer.default_level, this.activity.getIntent(), "level");
        this.voicePath = this.prefs.getString("extractionPath", "") + "voice/";
        this.categories = new ArrayList();
        this.categories = LanguageManager.getInstance(this.activity).getSelectedCategories();
        System.out.println("category list size before :- " + this.categories.size());
        // For the two configured languages a selection of 76 or more categories is replaced by the alternative list
        for (int i = 0; i < 3; i++) {
            if ((LanguageConfig.languages[i].equalsIgnoreCase(ResourceHelper.userName) || LanguageConfig.languages[i].equalsIgnoreCase(ResourceHelper.languageName)) && this.categories.size() >= 76) {
                LanguageManager manager = LanguageManager.getInstance(this.activity);
                Activity activity2 = this.activity;
                this.categories = manager.loadAllCategories(activity2);
            }
        }
        System.out.println("category list size after :- " + this.categories.size());
        // Builds a comma-separated list of quoted, upper-cased names, e.g. animals and food give
        // 'ANIMALS','FOOD'; an empty list gives an empty buffer. Locale.ENGLISH keeps the
        // upper-casing the same whatever the device locale is.
        this.selectedCategories = new StringBuffer();
        for (int i2 = 0; i2 < this.categories.size(); i2++) {
            if (i2 != this.categories.size() - 1) {
                this.selectedCategories.append("'" + this.categories.get(i2).toUpperCase(Locale.ENGLISH) + "',");
            } else {
                this.selectedCategories.append("'" + this.categories.get(i2).toUpperCase(Locale.ENGLISH) + "'");
            }
        }
        System.out.println("selected categories: =" + this.selectedCategories);
        // Levels 1 and 2 are tested before the no_level_selected resource value, so they win if
        // that resource holds 1 or 2; any other level falls back to the easy limits.
        int i3 = this.level;
        if (i3 == 1) {
            this.lowerLimit = this.activity.getResources().getInteger(R.integer.easy_lower_limit);
            this.upperLimit = this.activity.getResources().getInteger(R.integer.easy_upper_limit);
        } else if (i3 == 2) {
            this.lowerLimit = this.activity.getResources().getInteger(R.integer.hard_lower_limit);
            this.upperLimit = this.activity.getResources().getInteger(R.integer.hard_upper_limit);
        } else if (i3 == this.activity.getResources().getInteger(R.integer.no_level_selected)) {
            this.lowerLimit = 0;
            this.upperLimit = 0;
        } else {
            this.lowerLimit = this.activity.getResources().getInteger(R.integer.easy_lower_limit);
            this.upperLimit = this.activity.getResources().getInteger(R.integer.easy_upper_limit);
        }
        this.questionText = (TextView) getView().findViewById(R.id.tv_question);
        this.wrongAttemptsText = (TextView) getView().findViewById(R.id.tv_wrong_attempts);
        this.wrongAttemptsText.setText("" + this.correctCount);
        this.timeText = (TextView) getView().findViewById(R.id.tv_time);
        this.scoreText = (TextView) getView().findViewById(R.id.tv_score);
        this.skipButton = (Button) getView().findViewById(R.id.btn_skip);
        this.soundButton = (Button) getView().findViewById(R.id.btn_sound);
        this.pauseButton = (Button) getView().findViewById(R.id.btn_pause);
        this.transparentOverlay = (ImageView) getView().findViewById(R.id.iv_transparent);
        this.pausedText = (TextView) getView().findViewById(R.id.tv_paused);
        this.resumeButton = (Button) getView().findViewById(R.id.btn_resume);
        AppUtils.applyBackground(this.activity, R.drawable.btn_sound_on, this.soundButton);
        AppUtils.applyBackground(this.activity, R.drawable.skip_audio_button, this.skipButton);
        AppUtils.applyBackground(this.activity, R.drawable.stop_button, this.pauseButton);
        this.parentLayout = (LinearLayout) getView().findViewById(R.id.ll_parent);
        // Four views fill indexes 0 to 3 even though the ids skip option2; showNextQuestion fills
        // all four slots, so the array has to stay four long.
        this.optionViews[0] = (ImageView) getView().findViewById(R.id.btn_option0);
        this.optionViews[1] = (ImageView) getView().findViewById(R.id.btn_option1);
        this.optionViews[2] = (ImageView) getView().findViewById(R.id.btn_option3);
        this.optionViews[3] = (ImageView) getView().findViewById(R.id.btn_option4);
        this.resumeButton.setText(this.labels.get("lblResume"));
        this.pausedText.setText(this.labels.get("lblGamePaused"));
        // The stored preference sets the sound first. When the activity_call_by_scorecard flag is
        // set, the intent extra overrides it, and the flag is cleared at once so only this one
        // creation uses the extra.
        if (this.prefs.getBoolean("sp_set_game_sound", true)) {
            soundOn = true;
            this.soundButton.setBackground(DrawableUtils.getDrawable(this.activity.getBaseContext(), R.drawable.btn_sound_on));
        } else {
            soundOn = false;
            this.soundButton.setBackground(DrawableUtils.getDrawable(this.activity.getBaseContext(), R.drawable.btn_sound_off));
        }
        if (this.prefs.getBoolean("activity_call_by_scorecard", false)) {
            this.prefsEditor.putBoolean("activity_call_by_scorecard", false).apply();
            if (this.activity.getIntent().getBooleanExtra("praticular_game_sound_set", true)) {
                soundOn = true;
                this.soundButton.setBackground(DrawableUtils.getDrawable(this.activity.getBaseContext(), R.drawable.btn_sound_on));
            } else {
                soundOn = false;
                this.soundButton.setBackground(DrawableUtils.getDrawable(this.activity.getBaseContext(), R.drawable.btn_sound_off));
            }
        }
        // One ButtonClickListener per control, with selector codes 0 to 3.
        this.soundButton.setOnClickListener(new ButtonClickListener(this, 0));
        this.pauseButton.setOnClickListener(new ButtonClickListener(this, 1));
        this.resumeButton.setOnClickListener(new ButtonClickListener(this, 2));
        this.skipButton.setOnClickListener(new ButtonClickListener(this, 3));
        this.loadTask = new QuestionLoadTask(this, 6);
        this.loadTask.execute(new Void[0]);
        // Nothing in this class assigns progressDialog, so it has to be non-null by the time
        // execute returns, or this call throws.
        this.progressDialog.setOnCancelListener(new DialogCancelListener(this, 13));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This cast is replaced by getActivity() in onActivityCreated; both refer to the host
        // activity.
        this.activity = (Activity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.text_images_game_fragment, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The timer exists only once a question has been shown, hence the null check.
        Timer timer2 = this.timer;
        if (timer2 != null) {
            timer2.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // busy is set whenever the fragment loses focus.
        busy = true;
    }

    @Override
    public final void onResume() {
        // The first resume follows creation and is skipped. Each later resume shows the paused
        // overlay (0 is VISIBLE) and locks the layout until the player taps resume.
        if (skipFirstResume) {
            skipFirstResume = false;
        } else {
            this.transparentOverlay.setVisibility(0);
            this.pausedText.setVisibility(0);
            this.resumeButton.setVisibility(0);
            ResourceHelper.disableViewGroup(this.parentLayout);
        }
        super.onResume();
    }

    @Override
    public final void onStart() {
        // onStart runs before onResume, so on a return from the background this unlock is undone
        // straight away by the pause overlay in onResume.
        ResourceHelper.enableViewGroup(this.parentLayout);
        super.onStart();
    }

    /**
     * Acts only while imagesLoaded is false and then sets it to true, so at most one error dialog
     * appears per fragment. Gravity 17 is CENTER and text colour -1 is opaque white. The OK and
     * retry buttons use ExitDialogClickListener2 with codes 0 and 1.
     */
    public static void showInternetErrorDialog(TextImagesGameFragment soundFragment) {
        if (!soundFragment.imagesLoaded) {
            System.out.print("BMP is null");
            AlertDialog.Builder builder = new AlertDialog.Builder(soundFragment.activity);
            TextView title = new TextView(soundFragment.activity);
            title.setText("HEY !");
            title.setBackgroundColor(soundFragment.activity.getResources().getColor(R.color.bg_action_bar));
            title.setPadding(10, 10, 10, 10);
            title.setGravity(17);
            title.setTextColor(-1);
            title.setTextSize(20.0f);
            builder.setCustomTitle(title);
            builder.setMessage(soundFragment.labels.get("msgInternetErrorAlert"));
            builder.setCancelable(false);
            builder.setNegativeButton((CharSequence) soundFragment.labels.get("lblOkAlert"), new ExitDialogClickListener2(soundFragment, 0));
            builder.setPositiveButton((CharSequence) soundFragment.labels.get("lblGameScoreCardRetry"), new ExitDialogClickListener2(soundFragment, 1));
            Dialog dialog = null;
            if (!soundFragment.activity.isFinishing()) {
                dialog = builder.show();
            }
            // Set even when the activity is finishing and no dialog was shown, so no later call
            // retries.
            soundFragment.imagesLoaded = true;
            soundFragment.busy = true;
            if (dialog != null) {
                ((TextView) dialog.findViewById(android.R.id.message)).setGravity(17);
                if (!soundFragment.activity.isFinishing()) {
                    dialog.show();
                }
            }
        }
    }

    /**
     * Visibility 4 is INVISIBLE, so the hidden option views and skip button keep their space in
     * the layout; enableOptions below reverses every change, including busy and the pause button.
     */
    public final void disableOptions() {
        this.skipButton.setClickable(false);
        this.skipButton.setEnabled(false);
        this.skipButton.setVisibility(4);
        for (int i = 0; i < this.optionViews.length; i++) {
            this.optionViews[i].setVisibility(4);
        }
        this.busy = true;
        this.pauseButton.setEnabled(false);
    }

    public final void enableOptions() {
        this.skipButton.setClickable(true);
        for (int i = 0; i < this.optionViews.length; i++) {
            this.optionViews[i].setVisibility(0);
        }
        this.busy = false;
        this.pauseButton.setEnabled(true);
        this.skipButton.setEnabled(true);
        this.skipButton.setVisibility(0);
    }

    public final void showNextQuestion() {
        String finalString;
        int i = this.questionIndex;
        if (i < this.totalQuestions) {
            disableOptions();
            // Per-question counters are reset before anything for the new question is shown.
            this.resultIndex = 0;
            sessionWrongCount = 0;
            this.consecutiveWrong = 0;
            int i2 = 0;
            while (true) {
                ImageView[] imageViewArr = this.optionViews;
                if (i2 >= imageViewArr.length) {
                    break;
                }
                imageViewArr[i2].setBackgroundResource(R.drawable.custom_border);
                i2++;
            }
            this.currentQuestion = null;
            // questions has to hold an item at questionIndex; with an empty list currentQuestion
            // stays null and the next uses of it throw.
            if (this.questions.size() != 0) {
                this.currentQuestion = this.questions.get(this.questionIndex);
            }
            String lblTextImageGameQuestionText = this.labels.get("lblTextImageGameQuestionText");
            System.out.println("lblTextImageGameQuestionText : " + lblTextImageGameQuestionText);
            finalString = "";
            // When the label contains the translation identifier, it is replaced by the quoted,
            // trimmed word and the label gets a number and a full stop: questionIndex 2 with word
            // " dog" gives "3. " plus the label with 'dog' in place of the identifier, then ".".
            // Otherwise the question text is empty.
            if (lblTextImageGameQuestionText.contains(getString(R.string.translation_identifier))) {
                finalString = (this.questionIndex + 1) + ". " + lblTextImageGameQuestionText.replace(getString(R.string.translation_identifier), "'" + this.currentQuestion.word.trim() + "'") + ".";
            }
            this.questionText.setText(finalString);
            this.scoreText.setText("" + Math.round(this.score.getScore()));
            // The right image plus the wrong options are shuffled, and the loop reads indexes 0 to
            // 3, so wrongOptions needs at least three entries; items shuffled past index 3 are
            // never shown.
            ArrayList<String> random = new ArrayList<>();
            random.add(this.currentQuestion.image);
            random.addAll(this.currentQuestion.wrongOptions);
            Collections.shuffle(random);
            System.out.println("size of OlOptions " + random.size());
            this.resumeState = 1;
            String str4 = "TextImageGametag";
            int i3 = 0;
            this.options = new ArrayList<>();

            while (i3 < 4) {
                ImageView singleTv = this.optionViews[i3];
                String optionImage = random.get(i3);
                this.loadingState = 0;
                // disableOptions runs again for every image, so the options stay hidden while the
                // images load.
                disableOptions();
                // options keeps image names in display order, so options.get(i) names the picture
                // in optionViews[i].
                this.options.add(optionImage);
                // A locally extracted image is used when present, otherwise it is downloaded
                File img = new File(voicePath + optionImage);
                RequestCreator request;
                if (img.exists()) {
                    request = Picasso.get().load(img);
                    // Every request for this screen shares one Picasso tag, so they can be paused
                    // or cancelled as a group.
                    request.tag(str4);
                    request.into(singleTv, new CallbackRouter(this, 29));
                } else {
                    // Only spaces are encoded as %20 for the download URL; other characters go
                    // through unchanged.
                    request = Picasso.get().load("https://storage.googleapis.com/sample_bucket/" + optionImage.replaceAll(" ", "%20"));
                    request.tag(str4);
                    request.into(singleTv, new ItemClickHandler(this, 29));
                }
                // One delayed runnable is posted per image, so four are posted per question, each
                // 2000 ms later.
                new Handler().postDelayed(new DelayedRunnable2(this, 29), 2000);
                this.optionViews[i3].setOnClickListener(new ButtonClickListener(this));
                i3++;
            }
            this.timer = new Timer();
            // The task first runs after 500 ms and then every 1000 ms until the timer is
            // cancelled.
            this.timer.scheduleAtFixedRate(new DelayedUiTask(this, 11), 500, 1000);
            return;
        }
        // All questions answered: open the score card
        if (this.activity != null) {
            ResourceHelper.disableViewGroup(this.parentLayout);
            Timer timer2 = this.timer;
            if (timer2 != null) {
                timer2.cancel();
            }
            this.wrongAttemptsText.setText("" + this.correctCount);
            Intent intent = new Intent(this.activity, ImageScoreCardActivity.class);
            intent.putExtra("totalQuestions", this.totalQuestions);
            intent.putExtra("level", this.level);
            // A fixed 100 is sent, the same value totalTime gets at setup, not the field's current
            // value.
            intent.putExtra("totalTime", 100);
            intent.putExtra("score", this.score.getScore());
            // The "wrongAttempts" extra carries correctCount, the same value shown in
            // wrongAttemptsText.
            intent.putExtra("wrongAttempts", this.correctCount);

            intent.putExtra("details", this.details);
            // This is the key that setup reads from its own intent when the
            // activity_call_by_scorecard preference is set.
            intent.putExtra("praticular_game_sound_set", soundOn);
            intent.putExtra("selCategory", this.activity.getIntent().getIntExtra("selCategory", 0));
            intent.putExtra("selGame", this.totalScore);

            // finished makes the score card or dialog happen once, even if showNextQuestion is
            // called again after the last question.
            if (!finished) {
                finished = true;
                // E.g. totalQuestions 25 against minQuestions 25 opens the score card and closes
                // this activity; 20 with insufficientAllowed false instead shows a non-cancellable
                // message whose OK button gets the prepared intent.
                if (totalQuestions >= minQuestions || insufficientAllowed) {
                    startActivity(intent);
                    activity.finish();
                } else {

                    new AlertDialog.Builder(activity)
                            .setMessage(labels.get("msgInsufficientQuestionInGame"))
                            .setPositiveButton(labels.get("lblOkAlert"), new IntentDialogClickListener(this, intent, 6))
                            .setCancelable(false)
                            .show();
                }
            }
        }
    }
}
