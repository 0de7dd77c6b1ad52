/*
 * Runs a timed quiz in which each question's correct answers are shuffled with wrong ones across
 * nine option buttons. onActivityCreated reads the level, game mode and sound settings, builds a
 * quoted list of category names, binds the views and starts a QuestionLoadTask. showQuestion then
 * renders the questionList entry at questionIndex in one of three text formats and appends a
 * record to questionDetails. Once questionIndex reaches totalQuestions, it hands the score, wrong
 * attempts and those records to ScoreCardActivity. The control and option buttons get
 * WarGameOptionClickListener instances holding this fragment, which work through its public
 * fields.
 */
package app.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.ScoreCardActivity;
import com.seltavik.ld.lang.russian.R;

import app.common.ResourceHelper;
import app.billing.LanguageConfig;
import app.sync.EmojiInitListener;
import app.sync.LanguageManager;
import app.sync.ScoreTracker;
import app.listeners.DialogCancelListener;
import app.listeners.QuestionLoadTask;
import app.model.Answer;
import app.model.Question3;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

public class ArmyGameFragment extends androidx.fragment.app.Fragment {
    public static final int unusedZero = 0;
    public ImageView transparentImage;
    public EmojiInitListener soundPlayer;
    public Button[] optionButtons;
    public Question3 currentQuestion;
    public Button skipButton;
    /**
     * Zero-based position in questionList of the question on screen; showQuestion reads it but
     * never advances it.
     */
    public int questionIndex = 0;
    /**
     * totalQuestions and minQuestions are both set to 25 in onActivityCreated; selectedGame picks
     * the question format in showQuestion (0, 1, or any other value), and selectedOption is reset
     * to 0 before each question.
     */
    public int totalQuestions, level = 0, lowerLimit = 0, upperLimit = 0,
            totalTimeLimit = 0, selectedOption = -1, wrongAttempts = 0,minQuestions = 0,
            selectedGame = 0;
    public TextView questionNumberText, wordText, timeText, scoreText, wrongAttemptsText, questionText;
    public Activity activity;
    /**
     * questionDetails gets one "question|answers|true" record per shown question, inserted at
     * questionIndex, and goes to the score card as the details extra.
     */
    public ArrayList questionDetails, questionList;
    public QuestionLoadTask loadTask = null;
    public ProgressDialog progressDialog;
    public ScoreTracker scoreHolder;
    public SharedPreferences.Editor prefsEditor;
    /**
     * labels maps label keys such as lblGameScore to display text; answerMap and answerList are
     * rebuilt for every mode-0 question.
     */
    public HashMap labels, answerMap;
    public ActionBarHomeActivity actionBarHome;
    /**
     * Set on the first pass through the end branch of showQuestion, so the score card or the
     * dialog is opened only once.
     */
    public boolean finished = false;
    /**
     * scoreCardAnswer keeps its last value when the answer label lacks the translation identifier,
     * and starts out empty.
     */
    public String questionAnswerText = "", scoreCardAnswer = "";
    public TextView timeTitleText;
    public TextView wrongAttemptTitleText;
    public TextView scoreTitleText;
    public LinearLayout parentLayout;
    public TextView pausedText;
    public Button resumeButton,pauseButton;
    public Button soundButton;
    /**
     * paused is set by onPause; firstResume lets onResume skip the pause overlay on the initial
     * resume.
     */
    public boolean paused = false, firstResume = true, soundOn = false,fromScoreCard=false;
    public ArrayList answerList,categoryList;
    public ImageView hintImage;
    public StringBuffer selectedCategories;
    public SharedPreferences preferences;
    public Timer timer;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View Q = getView();
        labels = ActionBarHomeActivity.loadSettingsMap();
        actionBarHome = new ActionBarHomeActivity();
        activity = getActivity();
        questionList = new ArrayList();
        scoreHolder = new ScoreTracker();
        soundPlayer = new EmojiInitListener(activity);
        AppUtils.logEvent(activity, "army_of_categories_challenge_page");
        selectedGame = activity.getIntent().getIntExtra("selGame", 0);

        level = AppUtils.getIntExtra(activity, R.integer.default_level, activity.getIntent(), "level");
        questionDetails = new ArrayList();
        preferences = activity.getSharedPreferences("com.seltavik.ld.lang.german.myPref",
                0);
        prefsEditor = preferences.edit();

        // Fixed for this mode; the score card still receives a literal 100 as totalTime rather
        // than this field.
        totalTimeLimit = 100;
        totalQuestions = 25;
        minQuestions = 25;
        // Level 1 takes the easy limits, 2 the hard limits, the no-level value zeroes both, and
        // any other value falls back to the easy limits; because the no-level test comes third, a
        // no-level value of 1 or 2 would hit an earlier branch.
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
        } else if (level == activity.getResources().getInteger(R.integer.no_level_selected)) {
            lowerLimit = 0;
            upperLimit = 0;
        } else {
            lowerLimit = activity.getResources().getInteger(
                    R.integer.easy_lower_limit);
            upperLimit = activity.getResources().getInteger(
                    R.integer.easy_upper_limit);
        }
        categoryList = new ArrayList();
        categoryList = LanguageManager.getInstance(activity).getCategories();
        System.out.println("category list size before :- "+categoryList.size());
        // A large category list is replaced when one of the first three configured names matches
        for(int i=0;i<3;i++){
            // The size test is repeated on every pass, so once the list has been replaced by one
            // with fewer than 76 entries, later matching names leave it unchanged.
            if((LanguageConfig.names[i].equalsIgnoreCase(ResourceHelper.userName) || LanguageConfig.names[i].equalsIgnoreCase(ResourceHelper.languageName)) && categoryList.size() >= 76){
                categoryList = LanguageManager.getInstance(activity).getSelectedCategories(activity);
            }
        }
        System.out.println("category list size after :- "+categoryList.size());
        selectedCategories = new StringBuffer();
        // Builds a comma-separated list of single-quoted upper-case names, for example [fruit,
        // animal] gives 'FRUIT','ANIMAL'; an empty list leaves the buffer empty. Locale.ENGLISH
        // keeps the upper-casing independent of the device locale.
        for(int i=0; i<categoryList.size();i++){
            if(i!=categoryList.size()-1)
                selectedCategories.append("'" + ((String) categoryList.get(i)).toUpperCase(Locale.ENGLISH) + "',");
            else
                selectedCategories.append("'" + ((String) categoryList.get(i)).toUpperCase(Locale.ENGLISH) + "'");
        }
        System.out.println("selected categories ; = "+selectedCategories);
        Q.findViewById(R.id.tv_slash).setVisibility(View.INVISIBLE);
        wrongAttemptsText = (TextView) Q.findViewById(R.id.tv_wrong_attempts);
        wrongAttemptsText.setText(wrongAttempts+"");

        timeTitleText = (TextView) Q.findViewById(R.id.tv_time_txt);

        questionNumberText = (TextView) Q.findViewById(R.id.tv_ques_no);
        timeText = (TextView) Q.findViewById(R.id.tv_time);
        scoreText = (TextView) Q.findViewById(R.id.tv_score);
        wordText = (TextView) Q.findViewById(R.id.tv_word_txt);
        scoreTitleText = (TextView) Q.findViewById(R.id.tv_score_text);
        wrongAttemptTitleText = (TextView) Q.findViewById(R.id.tv_wrongatempt_txt);
        questionText = (TextView) Q.findViewById(R.id.tv_question);
        questionText.setMovementMethod(new ScrollingMovementMethod());
        skipButton = (Button) Q.findViewById(R.id.btn_skip);
        pauseButton = (Button) Q.findViewById(R.id.btn_pause);
        transparentImage = (ImageView) Q.findViewById(R.id.iv_transparent);
        parentLayout = (LinearLayout) Q.findViewById(R.id.ll_parent);
        pausedText = (TextView) Q.findViewById(R.id.tv_paused);
        resumeButton = (Button) Q.findViewById(R.id.btn_resume);
        soundButton = (Button) Q.findViewById(R.id.btn_sound);
        hintImage = (ImageView) Q.findViewById(R.id.iv_hint);

        AppUtils.setBackground(activity, R.drawable.btn_sound_on,
                soundButton);
        AppUtils.setBackground(activity, R.drawable.pause,
                pauseButton);

        timeTitleText.setText( labels.get("lblGameTime") + ": ");
        wrongAttemptTitleText.setText( labels.get("lblGameWrongAtempt")
                + ": ");
        scoreTitleText.setText( labels.get("lblGameScore") + ": ");
        wordText.setText(labels.get("lblWord") + ": ");
        pausedText.setText((CharSequence) labels.get("lblGamePaused"));
        resumeButton.setText((CharSequence) labels.get("lblResume"));

        skipButton.setText((CharSequence) labels.get("lblGameSkip"));
        // Exactly nine option buttons; showQuestion fills all nine for every question.
        optionButtons = new Button[9];
        optionButtons[0] = (Button) Q.findViewById(R.id.btn_option0);
        optionButtons[1] = (Button) Q.findViewById(R.id.btn_option1);
        optionButtons[2] = (Button) Q.findViewById(R.id.btn_option2);
        optionButtons[3] = (Button) Q.findViewById(R.id.btn_option3);
        optionButtons[4] = (Button) Q.findViewById(R.id.btn_option4);
        optionButtons[5] = (Button) Q.findViewById(R.id.btn_option5);
        optionButtons[6] = (Button) Q.findViewById(R.id.btn_option6);
        optionButtons[7] = (Button) Q.findViewById(R.id.btn_option7);
        optionButtons[8] = (Button) Q.findViewById(R.id.btn_option8);
        // The stored game sound preference, on by default, sets the initial sound state and plays
        // the start sound.
        if(preferences.getBoolean("sp_set_game_sound", true)) {
            soundOn = true;
            AppUtils.setBackground(activity, R.drawable.btn_sound_on,
                    soundButton);
            soundPlayer.playSound(R.raw.gamestart);
        }else{
            soundOn = false;
            AppUtils.setBackground(activity, R.drawable.btn_sound_off,
                    soundButton);
        }
        // When this launch was flagged by the score card, the flag is cleared first so it applies
        // once, and the intent's sound extra then overrides the preference.
        if(preferences.getBoolean("activity_call_by_scorecard",false)){
            prefsEditor.putBoolean("activity_call_by_scorecard",false).apply();
            if(activity.getIntent().getBooleanExtra("praticular_game_sound_set",true)) {
                soundOn = true;
                AppUtils.setBackground(activity, R.drawable.btn_sound_on,
                        soundButton);
                soundPlayer.playSound(R.raw.gamestart);
            }else{
                soundOn = false;
                AppUtils.setBackground(activity, R.drawable.btn_sound_off,
                        soundButton);
            }
        }
        // Each control gets its own listener carrying a distinct code (pause 0, resume 1, sound 2,
        // skip 3) so the shared listener class can tell them apart.
        pauseButton.setOnClickListener(new WarGameOptionClickListener(this, 0));
        resumeButton.setOnClickListener(new WarGameOptionClickListener(this, 1));
        soundButton.setOnClickListener(new WarGameOptionClickListener(this, 2));
        skipButton.setOnClickListener(new WarGameOptionClickListener(this, 3));
        // The cancel listener is attached after execute, and progressDialog must be non-null by
        // then because this method never assigns it.
        loadTask = new QuestionLoadTask(this,8);
        loadTask.execute();
        progressDialog.setOnCancelListener(new DialogCancelListener(this,17));
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        activity = (Activity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_army, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The timer is never created in this class, hence the null check; cancelling it stops
        // pending ticks once the fragment is gone.
        if (timer != null)
            timer.cancel();

    }
    @Override
    public final void onPause() {
        super.onPause();
        paused = true;
    }
    @Override
    public final void onResume() {
        // The first resume is the initial display and passes through; any later one, such as
        // returning from another screen, shows the paused overlay and resume button and disables
        // the layout so play waits for the resume button.
        if (firstResume)
            firstResume = false;
        else {
            transparentImage.setVisibility(View.VISIBLE);
            pausedText.setVisibility(View.VISIBLE);
            resumeButton.setVisibility(View.VISIBLE);
            ResourceHelper.disableViewGroup(parentLayout);
        }
        super.onResume();
    }

    @Override
    public final void onStart() {
        // onStart runs before onResume, so on a return the layout is enabled here and then
        // disabled again by onResume behind the overlay.
        ResourceHelper.enableViewGroup(parentLayout);
        super.onStart();
    }

    /**
     * Displays the question at questionIndex, or opens the score card once all questions are done
     */
    public final void showQuestion() {
        // End branch: timer.cancel is called without a null check, so the timer must have been
        // started before the last question finishes.
        if (questionIndex >= totalQuestions) {
            if (activity != null) {
                ResourceHelper.disableViewGroup(parentLayout);

                timer.cancel();
                Intent scoreCardIntent = new Intent(activity, ScoreCardActivity.class);
                scoreCardIntent.putExtra("totalQuestions", totalQuestions);
                scoreCardIntent.putExtra("level", level);
                scoreCardIntent.putExtra("totalTime", 100);
                scoreCardIntent.putExtra("score", scoreHolder.score);
                scoreCardIntent.putExtra("wrongAttempts", wrongAttempts);
                scoreCardIntent.putExtra("details", questionDetails);
                scoreCardIntent.putExtra("praticular_game_sound_set", soundOn);
                scoreCardIntent.putExtra("selCategory",
                        activity.getIntent().getIntExtra("selCategory", 1));
                scoreCardIntent.putExtra("selGame", selectedGame);

                // finished stops a second call from opening the score card or dialog again.
                if (!finished) {
                    finished=true;
                    // With totalQuestions and minQuestions both starting at 25, this dialog
                    // appears only if totalQuestions has been lowered below 25 and the fragment
                    // was not opened from the score card; its OK button receives the prepared
                    // intent.
                    if (totalQuestions < minQuestions && !fromScoreCard) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(
                                (CharSequence) labels.get("msgInsufficientQuestionInGame"))
                                .setPositiveButton(
                                        (CharSequence) labels.get("lblOkAlert"),
                                        new IntentDialogClickListener(this, scoreCardIntent,8))
                                .setCancelable(false).show();
                    } else {
                        // Finishing the host activity right after the launch leaves the score card
                        // in place of the game screen.
                        startActivityForResult(scoreCardIntent,
                                709);
                        activity.finish();
                    }
                }
            }
            return;
        }
        hintImage.setVisibility(View.INVISIBLE);
        ResourceHelper.enableViewGroup(parentLayout);
        // Every option is reset to the outline background and title colour, clearing whatever
        // styling the previous question left.
        for(int i=0;i<optionButtons.length;i++) {
            optionButtons[i].setBackgroundResource(R.drawable.game_option_outline);
            //noinspection deprecation
            optionButtons[i].setTextColor(activity.getResources().getColor(R.color.title_color));
        }
        selectedOption = 0;

        currentQuestion = (Question3) questionList.get(questionIndex);

        if(selectedGame == 0){
            // Mode 0 lists the three prompts as 'A', 'B' and 'C', with the lblAnd label text in
            // place of "and".
            questionAnswerText = "'" + ResourceHelper.capitalizeFirstLetter(((Answer) currentQuestion.prompts.get(0)).text)
                    + "', '" + ResourceHelper.capitalizeFirstLetter(((Answer) currentQuestion.prompts.get(1)).text)
                    + "' " + labels.get("lblAnd") + " '" + ResourceHelper.capitalizeFirstLetter(((Answer) currentQuestion.prompts.get(2)).text) + "'";
            String forDisplay = labels.get("lblArmyOfCategoriesQuestion") + " - "
                    + Html.fromHtml("<b>"+questionAnswerText);

            String translationString = (String) labels.get("lblArmyOfCategoriesScoreCardAns");
            // The translation identifier in the label is replaced by the prompt list and a "|"
            // separator is appended, giving the first field of the record.
            if (translationString.contains(getString(R.string.translation_identifier))) {
                scoreCardAnswer = translationString.replace(getString(R.string.translation_identifier), questionAnswerText)+"|";
            }
            // Both collections are cleared and then replaced with new ones, so each question
            // starts with empty answerList and answerMap.
            if(answerList != null){
                answerList.clear();
                answerList = new ArrayList();
            }else{
                answerList = new ArrayList();
            }

            answerList.add(((Answer) currentQuestion.prompts.get(0)).text);
            answerList.add(((Answer) currentQuestion.prompts.get(1)).text);
            answerList.add(((Answer) currentQuestion.prompts.get(2)).text);

            if(answerMap != null){
                answerMap.clear();
                answerMap = new HashMap();
            }else{
                answerMap = new HashMap();
            }
            // add inserts at questionIndex rather than overwriting, so questionIndex must not
            // exceed the list size or add throws IndexOutOfBoundsException; showing the same index
            // twice pushes the earlier record back one place.
            questionDetails.add(questionIndex, scoreCardAnswer
                    + ((Answer) currentQuestion.correctAnswers.get(0)).text+", "+((Answer) currentQuestion.correctAnswers.get(1)).text
                    + ", "+((Answer) currentQuestion.correctAnswers.get(2)).text+"|true");

            questionText.setText(forDisplay);
        }else if(selectedGame == 1){
            // Mode 1 reads "Identify <prompt> words from '<subject>' category." and records the
            // same phrase ending in " -" before the answers.
            String forDisplay = "Identify "+ ((Answer) currentQuestion.prompts.get(0)).text+" words from '"
                    +currentQuestion.subject+"' category.";
            questionDetails.add(questionIndex, ((Answer) currentQuestion.prompts.get(0)).text+" words from '"
                    +currentQuestion.subject+"' category -"+"|"+((Answer) currentQuestion.correctAnswers.get(0)).text+", "+((Answer) currentQuestion.correctAnswers.get(1)).text
                    + ", "+((Answer) currentQuestion.correctAnswers.get(2)).text+"|true");
            questionText.setText(forDisplay);
        }else{
            // Any other mode asks "What is <subject> called in a, b and c?" and records
            // "'<subject>' in a, b and c called |answers|true".
            questionAnswerText = ((Answer) currentQuestion.prompts.get(0)).text
                    + ", " + ((Answer) currentQuestion.prompts.get(1)).text
                    + " and " + ((Answer) currentQuestion.prompts.get(2)).text;
            String forDisplay = "What is " +currentQuestion.subject + " called in "+questionAnswerText+"?";
            questionDetails.add(questionIndex, "'"+currentQuestion.subject
                    +"' in "+questionAnswerText+" called "+"|"
                    +((Answer) currentQuestion.correctAnswers.get(0)).text+", "+((Answer) currentQuestion.correctAnswers.get(1)).text
                    + ", "+((Answer) currentQuestion.correctAnswers.get(2)).text+"|true");
            questionText.setText(forDisplay);
        }

        // The question number is shown one-based, so questionIndex 0 displays 1.
        questionNumberText.setText((questionIndex + 1) + "");
        scoreText.setText(Math.round(scoreHolder.score) + "");

        // All correct and wrong answers are pooled and shuffled and the first nine fill the
        // buttons; fewer than nine makes options.get throw IndexOutOfBoundsException, and any
        // beyond nine are not shown.
        ArrayList<Answer> options = new ArrayList<Answer>();
        options.addAll(currentQuestion.correctAnswers);
        options.addAll(currentQuestion.wrongAnswers);
        Collections.shuffle(options);
        for (int i = 0; i < 9; i++) {
            actionBarHome.setConditionalFontText(activity, optionButtons[i],
                    ResourceHelper.capitalizeFirstLetter(options.get(i).text.toUpperCase(Locale.ENGLISH)));
            // Each option button gets a fresh listener built without an action code, unlike the
            // four control buttons.
            optionButtons[i].setOnClickListener(new WarGameOptionClickListener(this));
        }
    }
}
