/*
 * Runs a timed multiple-choice quiz in which each question has three correct answers mixed with
 * distractors across nine buttons. On activity creation it reads the game type, question count and
 * level from the host activity's intent, builds a quoted, upper-cased list of the selected
 * categories, and binds the views and the sound setting. It then starts a QuestionLoadTask that
 * works with this fragment's public fields. showNextQuestion renders the question at
 * questionIndex, appends its answer record to answerDetails and starts a Timer that fires
 * DelayedUiTask every second. Once questionIndex reaches totalQuestions, it packs the score, time,
 * wrong attempts and records into a ScoreCardActivity intent, while the pause, resume, sound, skip
 * and option buttons are handled by WarGameClickListener instances that share this fragment's
 * state.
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

import app.sync.EmojiInitListener;
import app.sync.LanguageManager;
import app.sync.ScoreTracker;
import app.sync.AppDatabase;
import app.common.ResourceHelper;
import app.listeners.DelayedUiTask;
import app.listeners.DialogCancelListener;
import app.listeners.QuestionLoadTask;
import app.billing.LanguageConfig;
import app.model.Answer;
import app.model.Question3;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

public class ArmyGameFragment2 extends androidx.fragment.app.Fragment {
	
	/**
	 * Default for the counters below and for the selGame extra, so a missing extra selects game
	 * type 0.
	 */
	public final static int NO_VALUE = 0;
	public Activity activity;
	public QuestionLoadTask unusedLoader = null;
	public ProgressDialog progressDialog;
	public int totalQuestions = NO_VALUE;
	public int level = NO_VALUE;
	public int lowerLimit = NO_VALUE;
	public int upperLimit = NO_VALUE;
	public int questionStep = 1;
	public int questionIndex = NO_VALUE;
	/**
	 * Starts at -1 and is reset to 0 each time showNextQuestion renders a question.
	 */
	public int selectedOption = -1;
	public int wrongAttempts = NO_VALUE;
	public int totalTime = NO_VALUE;
	public TextView questionNoText;
	public TextView totalQuestionsText;
	public TextView timeText;
	public TextView timeLabelText;
	public TextView wordLabelText;
	public TextView scoreText;
	public TextView wrongAttemptLabelText;
	public TextView scoreLabelText;
	public TextView wrongAttemptsText;
	public TextView questionText;
	public TextView pausedText;
	public ScoreTracker scoreTracker;
	public Timer timer;
	public Button skipButton;
	public Button pauseButton;
	public Button soundButton;
	public Button resumeButton;
	public LinearLayout parentLayout;
	public ImageView transparentImage;
	public ImageView hintImage;
	public ArrayList<Question3> questions;
	public Question3 currentQuestion;
	public Button[] optionButtons;
	public EmojiInitListener soundPlayer;
	public int selectedGame = NO_VALUE;
	/**
	 * Set in onPause and never cleared in this class.
	 */
	public boolean leftScreen = false;
	/**
	 * Lets the first onResume pass without showing the pause overlay; every later resume shows it.
	 */
	public boolean firstResume = true;
	public boolean soundEnabled = false;
	public HashMap translations;
	public ArrayList answerDetails;
	public SharedPreferences preferences;
	public SharedPreferences.Editor prefsEditor;
	public String categoryText = "";
	/**
	 * Holds the selected categories as a quoted, comma-separated list built in onActivityCreated.
	 */
	public StringBuffer selectedCategories;
	public String answerText = "";
	public ArrayList categories;
	/**
	 * Ensures the score card intent is launched or offered at most once, even if showNextQuestion
	 * runs again after the last question.
	 */
	public boolean scoreCardLaunched = false;
	public ActionBarHomeActivity homeActivity;
	/**
	 * Keeps the count read from the intent; at the end a smaller totalQuestions triggers the
	 * insufficient-questions alert, and the score card always receives this value.
	 */
	public int requestedQuestions = NO_VALUE;
	
	public ArmyGameFragment2 (){}
	
	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		// The context is cast to Activity here; onActivityCreated replaces it with getActivity().
		activity = (Activity) context;
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_army, container, false);
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);		
		translations = ActionBarHomeActivity.loadSettingsMap();
		 // Created directly with new and used only for setConditionalFontText on the option
		 // buttons.
		 homeActivity = new ActionBarHomeActivity();
		activity = getActivity();
		AppDatabase userDatabase = AppDatabase.getInstance(activity);
		userDatabase.logEvent("army_of_categories_practice_page");
		questions = new ArrayList<Question3>();
		scoreTracker = new ScoreTracker();
		soundPlayer = new EmojiInitListener(activity);
		selectedGame = activity.getIntent().getIntExtra("selGame", NO_VALUE);
		totalQuestions = AppUtils.getIntExtraOrDefault(activity, R.integer.default_questions, activity.getIntent(), "totalQuestions");
		// Copied straight away so the original request survives any later change to
		// totalQuestions.
		requestedQuestions = totalQuestions;
		level = AppUtils.getIntExtraOrDefault(activity, R.integer.default_level, activity.getIntent(), "level");
		categories = new ArrayList<>();
		LanguageManager languageManager = LanguageManager.getInstance(activity);
		categories = languageManager.loadAllSelectedCategories();
		System.out.println("category list size before :- "+categories.size());
		// Checks the first three entries of LanguageConfig.languages against the user and language
		// names; on a match, a selection of 76 or more categories is replaced by
		// loadCategories(activity), and the check repeats for each matching entry.
		for (int i=0; i < 3 ; i++) {
			if (LanguageConfig.languages[i].equalsIgnoreCase(ResourceHelper.userName)||LanguageConfig.languages[i].equalsIgnoreCase(ResourceHelper.languageName)) {
				if(categories.size()>=76){
					categories = LanguageManager.getInstance(activity).loadCategories(activity);
				}
			}
		}
		System.out.println("category list size after :- "+categories.size());
		selectedCategories=new StringBuffer();
		// Wraps each category in single quotes, upper-cases it with the English locale and
		// separates entries with commas, so [noun, verb] becomes 'NOUN','VERB'; an empty list
		// leaves the buffer empty.
		for(int i=0;i<categories.size();i++)
		{
			if(i==categories.size()-1)
			selectedCategories.append("'"+((String) categories.get(i)).toUpperCase(Locale.ENGLISH)+"'");	
			else
			selectedCategories.append("'"+((String) categories.get(i)).toUpperCase(Locale.ENGLISH)+"',");
		}
		System.out.println("selected categories ; = "+selectedCategories);
		answerDetails = new ArrayList();
		preferences = activity.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
		prefsEditor = preferences.edit();
		// Level 1 uses the easy limits, level 2 the hard limits, the no_level_selected value gives
		// 0 and 0, and anything else falls back to easy; because 1 and 2 are tested first, they
		// win if no_level_selected has the same value.
		if (level == 1) {
			lowerLimit = activity.getResources().getInteger(R.integer.easy_lower_limit);
			upperLimit = activity.getResources().getInteger(R.integer.easy_upper_limit);
		} else if (level == 2) {
			lowerLimit = activity.getResources().getInteger(R.integer.hard_lower_limit);
			upperLimit = activity.getResources().getInteger(R.integer.hard_upper_limit);
		} else if (level == activity.getResources().getInteger(R.integer.no_level_selected)) {
			lowerLimit = 0;
			upperLimit = 0;
		} else {
			lowerLimit = activity.getResources().getInteger(R.integer.easy_lower_limit);
			upperLimit = activity.getResources().getInteger(R.integer.easy_upper_limit);
		}
		wrongAttemptsText = (TextView) getView().findViewById(R.id.tv_wrong_attempts);
		wrongAttemptsText.setText("" + wrongAttempts);
		timeLabelText = (TextView) getView().findViewById(R.id.tv_time_txt);
		questionNoText = (TextView) getView().findViewById(R.id.tv_ques_no);
		totalQuestionsText = (TextView) getView().findViewById(R.id.tv_total_ques);
		timeText = (TextView) getView().findViewById(R.id.tv_time);
		wordLabelText = (TextView) getView().findViewById(R.id.tv_word_txt);
		scoreText = (TextView) getView().findViewById(R.id.tv_score);
		wrongAttemptLabelText = (TextView) getView().findViewById(R.id.tv_wrongatempt_txt);
		scoreLabelText = (TextView) getView().findViewById(R.id.tv_score_text);
		questionText = (TextView) getView().findViewById(R.id.tv_question);
		questionText.setMovementMethod(new ScrollingMovementMethod());
		skipButton = (Button) getView().findViewById(R.id.btn_skip);
		pauseButton = (Button) getView().findViewById(R.id.btn_pause);
		parentLayout = (LinearLayout) getView().findViewById(R.id.ll_parent);
		pausedText = (TextView) getView().findViewById(R.id.tv_paused);
		resumeButton = (Button) getView().findViewById(R.id.btn_resume);
		transparentImage = (ImageView) getView().findViewById(R.id.iv_transparent);
		soundButton = (Button) getView().findViewById(R.id.btn_sound);
		hintImage = (ImageView) getView().findViewById(R.id.iv_hint);
		AppUtils.setButtonBackground(activity, R.drawable.btn_sound_on, soundButton);
		 AppUtils.setButtonBackground(activity, R.drawable.pause, pauseButton);
		AppUtils.setLabelText(new StringBuilder(), (String) translations.get("lblGameTime"), ": ", timeLabelText);
		AppUtils.setLabelText(new StringBuilder(), (String) translations.get("lblGameWrongAtempt"), ": ", wrongAttemptLabelText);
		AppUtils.setLabelText(new StringBuilder(), (String) translations.get("lblGameScore"), ": ", scoreLabelText);
		AppUtils.setLabelText(new StringBuilder(), (String) translations.get("lblWord"), ": ", wordLabelText);
		pausedText.setText((CharSequence) translations.get("lblGamePaused"));
		resumeButton.setText((CharSequence) translations.get("lblResume"));
		skipButton.setText((CharSequence) translations.get("lblGameSkip"));
		totalQuestionsText.setText("" + totalQuestions);
		// Exactly nine option buttons, all filled by showNextQuestion, so every question needs at
		// least nine answers and distractors combined.
		optionButtons = new Button[9];
		optionButtons[0] = (Button) getView().findViewById(R.id.btn_option0);
		optionButtons[1] = (Button) getView().findViewById(R.id.btn_option1);
		optionButtons[2] = (Button) getView().findViewById(R.id.btn_option2);
		optionButtons[3] = (Button) getView().findViewById(R.id.btn_option3);
		optionButtons[4] = (Button) getView().findViewById(R.id.btn_option4);
		optionButtons[5] = (Button) getView().findViewById(R.id.btn_option5);
		optionButtons[6] = (Button) getView().findViewById(R.id.btn_option6);
		optionButtons[7] = (Button) getView().findViewById(R.id.btn_option7);
		optionButtons[8] = (Button) getView().findViewById(R.id.btn_option8);
		// Global game sound setting, on when the preference is absent; the start sound plays only
		// when sound is on.
		boolean isSound = preferences.getBoolean("sp_set_game_sound", true);
		if(isSound)
		{
			soundEnabled = true;
			AppUtils.setButtonBackground(activity, R.drawable.btn_sound_on, soundButton);
			soundPlayer.playSound(R.raw.gamestart);

		}else{
			soundEnabled = false;
			AppUtils.setButtonBackground(activity, R.drawable.btn_sound_off, soundButton);
		}
		// One-shot flag cleared at once, so only this creation reads the per-game sound extra,
		// which then overrides the global setting; the extra defaults to on.
		boolean is_activity_call_by_scorecard = preferences.getBoolean("activity_call_by_scorecard", false);
		if(is_activity_call_by_scorecard==true)
		{
			prefsEditor.putBoolean("activity_call_by_scorecard", false).apply();
			
			boolean isParticalarGameSound = activity.getIntent().getBooleanExtra("praticular_game_sound_set", true);
			if(isParticalarGameSound)
			{
				soundEnabled = true;
				AppUtils.setButtonBackground(activity, R.drawable.btn_sound_on, soundButton);
				soundPlayer.playSound(R.raw.gamestart);
			}else{
				soundEnabled = false;
				AppUtils.setButtonBackground(activity, R.drawable.btn_sound_off, soundButton);
			}
		}
		
		
		// Each control gets a WarGameClickListener with its own action id: 0 pause, 1 resume, 2
		// sound, 3 skip.
		pauseButton.setOnClickListener(new WarGameClickListener(this, 0));
		
		resumeButton.setOnClickListener(new WarGameClickListener(this, 1));
		
		soundButton.setOnClickListener(new WarGameClickListener(this, 2));
		
		skipButton.setOnClickListener(new WarGameClickListener(this, 3));
		
		// The load task receives this fragment and action id 9 and is started once per
		// onActivityCreated.
		unusedLoader =new QuestionLoadTask(this, 9);
		
		unusedLoader.execute();
		
		// progressDialog is not assigned in this class, so it must already be set when this line
		// runs; cancelling it goes to DialogCancelListener with id 18.
		progressDialog.setOnCancelListener(new DialogCancelListener(this, 18));
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Stops the per-second DelayedUiTask so it no longer runs against this fragment after
		// destruction.
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * This function move to next question and creates new Timer task and shares
	 * progress on UI.
	 */
	public final void showNextQuestion() {
		
		// questionIndex is not advanced here, so the caller must update it first; while it is
		// below totalQuestions the question is shown, otherwise the game ends.
		if (questionIndex < totalQuestions) {
			hintImage.setVisibility(View.INVISIBLE);
			ResourceHelper.enableViewGroup(parentLayout);
			
			// Clears styling left on the option buttons by the previous question.
			for (int i =0; i < optionButtons.length; i++) {
				optionButtons[i].setBackgroundResource(R.drawable.game_option_outline);
				optionButtons[i].setTextColor(activity.getResources().getColor(R.color.title_color));
			}
			selectedOption = 0;
			currentQuestion = questions.get(questionIndex);
			String questionString=null;
			// Game 0 names three clues, game 1 uses one clue with the question name, and any other
			// value asks for the name in three clues; every branch reads answers 0 to 2, so each
			// question needs at least three answers.
			if(selectedGame==0){
				// With clues red, blue and green this gives 'Red', 'Blue' followed by the
				// translated lblAnd and 'Green'.
				categoryText="'"+ResourceHelper.capitalizeFirstLetter(((Answer) currentQuestion.clues.get(0)).text)+"', '"+ResourceHelper.capitalizeFirstLetter(((Answer) currentQuestion.clues.get(1)).text)+"' "+(String) translations.get("lblAnd")+" '"+ResourceHelper.capitalizeFirstLetter(((Answer) currentQuestion.clues.get(2)).text)+"'";
				 questionString=(String) translations.get("lblArmyOfCategoriesQuestion")+" - "+Html.fromHtml("<b>"+categoryText);
				 String text=(String) translations.get("lblArmyOfCategoriesScoreCardAns");
				 // answerText changes only when the translation contains the placeholder;
				 // otherwise the value from the previous question, or its initial value, is
				 // reused.
				 if(text.contains(getString(R.string.translation_identifier)))
				 {
				  text=text.replace(getString(R.string.translation_identifier), categoryText);
				  answerText=text+"|";
				 }		
				// Records take the form prefix|answer, answer, answer|true and are inserted at
				// questionIndex, which must not exceed the list size.
				answerDetails.add(questionIndex, answerText+((Answer) currentQuestion.answers.get(0)).text+", "+((Answer) currentQuestion.answers.get(1)).text+", "+((Answer) currentQuestion.answers.get(2)).text+"|true");
				System.out.println("WarWordGameFragment :- "+((Answer) currentQuestion.answers.get(0)).text+", "+((Answer) currentQuestion.answers.get(1)).text+", "+((Answer) currentQuestion.answers.get(2)).text);
			}else if(selectedGame==1){
				questionString="Identify "+((Answer) currentQuestion.clues.get(0)).text+" words from '"+currentQuestion.name+"' category.";
				answerDetails.add(questionIndex, ((Answer) currentQuestion.clues.get(0)).text+" words from '"+currentQuestion.name+"' category -|"+((Answer) currentQuestion.answers.get(0)).text+", "+((Answer) currentQuestion.answers.get(1)).text+", "+((Answer) currentQuestion.answers.get(2)).text+"|true");
			}else{
				categoryText=((Answer) currentQuestion.clues.get(0)).text+", "+((Answer) currentQuestion.clues.get(1)).text+" and "+((Answer) currentQuestion.clues.get(2)).text;
				 questionString="What is "+currentQuestion.name+" called in "+categoryText+"?";
				 answerDetails.add(questionIndex, "'"+currentQuestion.name + "' in " + categoryText + " called |" +((Answer) currentQuestion.answers.get(0)).text+", "+((Answer) currentQuestion.answers.get(1)).text+", "+((Answer) currentQuestion.answers.get(2)).text+"|true");
			}
			questionText.setText(questionString);
			questionNoText.setText("" + (questionIndex + 1));
			scoreText.setText("" + Math.round(scoreTracker.score));
			// Answers and distractors are merged and shuffled; only the first nine fill the
			// buttons, so any further entries are not shown for this question.
			ArrayList answerOptions = new ArrayList();
			answerOptions.addAll(currentQuestion.answers);
			answerOptions.addAll(currentQuestion.distractors);
			Collections.shuffle(answerOptions);
			for (int i = 0; i < optionButtons.length; i++) {
				String optionText = ((Answer) answerOptions.get(i)).text.toLowerCase(Locale.ENGLISH);
				char[] chars = optionText.toCharArray();
				// capitalize the first letter of every word, lower-case the rest
				for (int j = 0; j < optionText.length(); j++) {
					// The j == 0 test guards chars[j - 1]: at j = 0 either the first test is true
					// or the space check short-circuits; only ASCII letters change, so NEW york
					// becomes new york and then New York.
					if ((j == 0 && chars[j] != ' ') || (chars[j] != ' ' && chars[j - 1] == ' ')) {
						if (chars[j] >= 'a' && chars[j] <= 'z') {
							chars[j] = (char) (chars[j] - 'a' + 'A');
						}
					} else if (chars[j] >= 'A' && chars[j] <= 'Z') {
						chars[j] = (char) (chars[j] - 'A' + 'a');
					}
				}
				homeActivity.setConditionalFontText(activity, optionButtons[i], new String(chars));
				// Option buttons use the WarGameClickListener constructor without an action id.
				optionButtons[i].setOnClickListener(new WarGameClickListener(this));
			}
			// questionStep restarts at 1 for each question.
			questionStep = 1;
			timer = new Timer();
			// A new Timer is made for each question, first firing after 500 ms and then every 1000
			// ms; only the latest one is held in timer, which onDestroy and the end branch cancel.
			timer.scheduleAtFixedRate(new DelayedUiTask(this, 16), 500L, 1000L);
		} else {
			// The end branch disables the layout and cancels the timer before building the score
			// card intent.
			if (null != activity) {
				ResourceHelper.disableViewGroup(parentLayout);
				if (timer != null) {
					timer.cancel();
				}
				Intent intent = new Intent(activity, ScoreCardActivity.class);
				intent.putExtra("totalQuestions", requestedQuestions);
				intent.putExtra("level", level);
				intent.putExtra("totalTime", totalTime);
				intent.putExtra("score", scoreTracker.score);
				intent.putExtra("wrongAttempts", wrongAttempts);
				intent.putExtra("details", answerDetails);
				intent.putExtra("praticular_game_sound_set",  soundEnabled);
				intent.putExtra("selCategory", activity.getIntent().getIntExtra("selCategory", 0));
				intent.putExtra("selGame", selectedGame);
				if (scoreCardLaunched == false) {
					scoreCardLaunched = true;
					// When fewer questions were available than requested, a non-cancellable alert
					// explains it and its OK button carries the intent via
					// IntentDialogClickListener with id 9; otherwise the score card starts at once
					// with request code 709 and the host activity finishes.
					if(totalQuestions < requestedQuestions){
						new AlertDialog.Builder(activity).setMessage((CharSequence) translations.get("msgInsufficientQuestionInGame")).setPositiveButton((CharSequence) translations.get("lblOkAlert"), new IntentDialogClickListener(this, intent, 9)).setCancelable(false).show();
					}else{
						startActivityForResult(intent, 709);
						activity.finish();	
					}
				}
				
			}
		}
	}

	@Override
	public final void onResume() {
		// Skipped on the first resume; on later resumes the transparent image, paused text and
		// resume button cover the game and the layout is disabled, so returning to the screen
		// always lands paused.
		if (firstResume) {
			firstResume = false;
		} else {
			transparentImage.setVisibility(View.VISIBLE);
			pausedText.setVisibility(View.VISIBLE);
			resumeButton.setVisibility(View.VISIBLE);
			ResourceHelper.disableViewGroup(parentLayout);
		}
		super.onResume();
	}

	@Override
	public final void onPause() {
		super.onPause();
		leftScreen = true;
	}

	@Override
	public final void onStart() {
		// Re-enables the layout on every start; a following onResume other than the first disables
		// it again.
		ResourceHelper.enableViewGroup(parentLayout);
		super.onStart();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
