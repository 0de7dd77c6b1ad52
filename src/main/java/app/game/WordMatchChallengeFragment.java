/*
 * Runs a timed word-matching challenge screen: it builds the category filter, sets level limits
 * and sound state, binds five text prompts and six options, and starts a BackgroundTask to load
 * content. onAttach and onCreateView set up activity, prefs and prefsEditor before
 * onActivityCreated reads them. setOptionsEnabled enables only options that are still unmatched
 * and not locked. onResume shows a pause overlay on every resume after the first. launchScoreCard
 * cancels the timer, packs the results into an intent for MatchScoreCardActivity, and replaces
 * this activity with it at most once.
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
import com.seltavik.ld.lang.activity.MatchScoreCardActivity;
import com.seltavik.ld.lang.russian.R;

import app.common.ResourceHelper;
import app.billing.LanguageConfig;
import app.sync.EmojiInitListener;
import app.sync.LanguageManager;
import app.sync.StackTraceTrimmer;
import app.sync.AppDatabase;
import app.hint.ChallengeHelper;
import app.hint.HintDialogBuilder;
import app.listeners.DialogCancelListener;
import app.model.AnswerEntry;
import app.background.tasks.BackgroundTask;
import app.ui.DrawableUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

public class WordMatchChallengeFragment extends Fragment {
	/**
	 * Constant mode value 1, fixed at construction.
	 */
	public final int gameMode = 1;
	public ArrayList<AnswerEntry> baseWords = null;
	public int extraState1, extraState2, extraState3, extraState4;
	public TextView[] imageViews, optionViews;
	/**
	 * Running counts for the round; wrongCount is shown in wrongAttemptsView and forwarded as
	 * wrongAttempts to the score card.
	 */
	public int correctCount = 0, wrongCount = 0, totalQuestions = 0, level, totalTime, leftTime, totalAttempts = 0;
	public boolean soundOn = true, resumeFromPause;
	public float lineStartX, lineStartY, lineEndX, lineEndY, locationX, locationY, viewWidth, viewHeight;
	public float rightEdge, topEdge, leftEdge, bottomEdge;
	public RelativeLayout matchList;
	public ImageView transparentView;
	public BackgroundTask loadTask = null;
	public boolean resumeRequested;
	public int lowerLimit, upperLimit, lastSelectedId, selectedIndex, selectedGame;
	public int selectedViewId, wordKeys;
	public boolean isRunning = false;
	public boolean optionsLocked;
	public Button soundButton, resumeButton;
	public HashMap labels;
	public TextView wrongAttemptsView, timeView, scoreView;
	public StackTraceTrimmer scoreTracker;
	public Timer timer;
	public Activity activity;
	public ProgressDialog loadingDialog;
	public String selectedTag;
	public TextView infoView;

	public ArrayList categories;
	public StringBuffer selectedCategories;
	public ArrayList<FloatRect> wordList;

	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;

	public boolean finished = false;
	public boolean skipFirstResume = true;
	public boolean paused = false;
	public EmojiInitListener soundPlayer;
	public HintDialogBuilder helper;
	public ChallengeHelper challengeHelper;

	/**
	 * Cancels the timer first so no tick runs during the hand-off. The finished flag makes
	 * repeated calls only rebuild the intent: the activity is finished and the score card started
	 * just once.
	 */
	public static void launchScoreCard(WordMatchChallengeFragment fragment) {
		Timer timer = fragment.timer;
		if ( timer != null ) {
			timer.cancel();
		}
		// The float score is rounded to the nearest int, for example 12.5 becomes 13.
		int score = Math.round(fragment.scoreTracker.getScore());
		Intent intent = new Intent(fragment.activity, MatchScoreCardActivity.class);
		intent.putExtra("totalQuestions", fragment.totalQuestions);
		intent.putExtra("level", fragment.level);
		intent.putExtra("totalTime", fragment.totalTime);
		intent.putExtra("score", score);
		intent.putExtra("praticular_game_sound_set", fragment.soundOn);
		intent.putExtra("leftTime", fragment.leftTime);
		intent.putExtra("wrongAttempts", fragment.wrongCount);
		intent.putExtra("totalAttempts", fragment.totalAttempts);
		// Forwards the category the launching intent carried, or 0 if it carried none.
		intent.putExtra("selCategory", fragment.activity.getIntent().getIntExtra("selCategory", 0));
		intent.putExtra("selGame", fragment.selectedGame);
		if(!fragment.finished) {
			fragment.finished = true;
			fragment.activity.finish();
			fragment.startActivity(intent);
		}
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View Q = getView();
		activity = getActivity();
		AppDatabase.getInstance(activity).getClass();
		AppDatabase.logEvent("word_match_challenge_page");
		labels = ActionBarHomeActivity.loadSettingsMap();
		scoreTracker = new StackTraceTrimmer(1);
		soundPlayer = new EmojiInitListener(getContext());
		this.prefsEditor.putBoolean("FROM_TEXT_MATCH_CHALLENGE", true).apply();
		AnimationUtils.loadAnimation(this.activity, R.anim.zoomout);
		// Defaults to 10 when the launching intent has no selGame extra.
		this.selectedGame = activity.getIntent().getIntExtra("selGame", 10);

		wordList = new ArrayList();
		categories = new ArrayList();

		LanguageManager.getInstance(activity).getClass();
		this.categories = LanguageManager.getSelectedCategoryNames();

		System.out.println("category list size before :- " + this.categories.size());

		// For a matching configured language, a category list of 76 or more entries is reloaded
		for (int language = 0; language < 3; language++) {
			// The 76-entry test uses the current list, so after a reload a later matching entry
			// reloads again only if the new list still has 76 or more names.
			if (((((String) LanguageConfig.languages[language])
					.equalsIgnoreCase(ResourceHelper.userName))
					|| (((String) LanguageConfig.languages[language]).equalsIgnoreCase(ResourceHelper.languageName))) && this.categories.size() >= 76) {
				LanguageManager.getInstance(activity).getClass();
				this.categories = LanguageManager.getCategoryNames(activity);
			}
		}
		System.out.println("category list size after :- " + this.categories.size());
		selectedCategories = new StringBuffer();

		// Quoted, comma-separated list of upper-case category names
		for (int i = 0; i < this.categories.size(); i++) {
		  // Every name but the last gets a trailing comma; for ["food", "home"] the buffer becomes
		  // 'FOOD','HOME'. Locale.ENGLISH keeps the upper-casing independent of the device locale.
		  selectedCategories.append(i != this.categories.size() - 1 ? "'"
							+ ((String) this.categories.get(i)).toUpperCase(Locale.ENGLISH) + "',"
							: "'" + ((String) this.categories.get(i)).toUpperCase(Locale.ENGLISH)
									+ "'");
		}
		System.out.println("selected categories : = " + this.selectedCategories);
		totalQuestions = AppUtils.getIntExtra(activity, R.integer.default_questions, activity.getIntent(), "totalQuestions");
		level = AppUtils.getIntExtra(activity, R.integer.default_level, activity.getIntent(), "level");

		// The branches are checked in order, so if the no_level_selected resource is 1 or 2, the
		// easy or hard branch wins first.
		if (level == 1) { //easy
			lowerLimit = activity.getResources().getInteger(R.integer.easy_lower_limit);
			upperLimit = activity.getResources().getInteger(R.integer.easy_upper_limit);	
		} else if(level == 2){ //hard
			lowerLimit = activity.getResources().getInteger(R.integer.hard_lower_limit);
			upperLimit = activity.getResources().getInteger(R.integer.hard_upper_limit);
		} else if(level == activity.getResources().getInteger(R.integer.no_level_selected)){ //no level
			lowerLimit = 0;
			upperLimit = 0;
		} else { //default is easy
			lowerLimit = activity.getResources().getInteger(R.integer.easy_lower_limit);
			upperLimit = activity.getResources().getInteger(R.integer.easy_upper_limit);	
		}
		System.out.println("level : " + level);
				
		// setOptionsEnabled walks all six optionViews and reads baseWords by the same index, so
		// baseWords needs at least six entries before options are enabled.
		imageViews = new TextView[5];
		optionViews = new TextView[6];
		
		matchList = (RelativeLayout) Q.findViewById(R.id.match_list);
		transparentView = (ImageView) Q.findViewById(R.id.iv_transparent);
		
		imageViews[0] = (TextView) Q.findViewById(R.id.image1);
		imageViews[1] = (TextView) Q.findViewById(R.id.image2);
		imageViews[2] = (TextView) Q.findViewById(R.id.image3);
		imageViews[3] = (TextView) Q.findViewById(R.id.image4);
		imageViews[4] = (TextView) Q.findViewById(R.id.image5);
		optionViews[0] = (TextView) Q.findViewById(R.id.tv_option_a);
		optionViews[1] = (TextView) Q.findViewById(R.id.tv_option_b);
		optionViews[2] = (TextView) Q.findViewById(R.id.tv_option_c);
		optionViews[3] = (TextView) Q.findViewById(R.id.tv_option_d);
		optionViews[4] = (TextView) Q.findViewById(R.id.tv_option_e);
		optionViews[5] = (TextView) Q.findViewById(R.id.tv_option_f);
		wrongAttemptsView = (TextView) Q.findViewById(R.id.tv_wrong_attempts);
		wrongAttemptsView.setText("" +this.wrongCount );
		timeView = (TextView) Q.findViewById(R.id.tv_time);
		
		scoreView = (TextView) Q.findViewById(R.id.tv_score);

		resumeButton = (Button) Q.findViewById(R.id.btn_resume);
		soundButton = (Button) Q.findViewById(R.id.btn_sound);
		// Only a starting background; the sound checks below replace it with the icon for the
		// actual sound state.
		AppUtils.applyBackground(activity, R.drawable.btn_sound_on, soundButton);

		resumeButton.setText((CharSequence) this.labels.get("lblResume"));
		
		// Lets long words scroll inside the fixed-size text views.
		for (int i = 0; i < this.imageViews.length; i++) {
			this.imageViews[i].setMovementMethod(new ScrollingMovementMethod());
		}
		for (int i = 0; i < this.optionViews.length; i++) {
			this.optionViews[i].setMovementMethod(new ScrollingMovementMethod());
		}
		// Sound follows the saved preference, which defaults to on.
		if (prefs.getBoolean("sp_set_game_sound", true)) {
			soundOn = true;
			this.soundButton.setBackground(DrawableUtils.getDrawable(activity.getBaseContext(),
					R.drawable.btn_sound_on));
		} else {
			soundOn = false;
			this.soundButton.setBackground(DrawableUtils.getDrawable(activity.getBaseContext(),
					R.drawable.btn_sound_off));
		}
		// After a return from the score card, this one-shot flag is cleared and the sound state
		// passed in the intent overrides the saved preference.
		if (prefs.getBoolean("activity_call_by_scorecard", false)) {
			this.prefsEditor.putBoolean("activity_call_by_scorecard", false).apply();
			if (activity.getIntent().getBooleanExtra("praticular_game_sound_set",
					true)) {
				soundOn = true;
				this.soundButton.setBackground(DrawableUtils.getDrawable(
						activity.getBaseContext(), R.drawable.btn_sound_on));
			} else {
				soundOn = false;
				this.soundButton.setBackground(DrawableUtils.getDrawable(
						activity.getBaseContext(), R.drawable.btn_sound_off));
			}
		}

		this.resumeButton.setOnClickListener(new GameButtonListener5(this, 0));
		this.soundButton.setOnClickListener(new GameButtonListener5(this, 1));
		
		// loadingDialog is used right after execute, so it must already be set by then or the
		// cancel-listener call fails.
		loadTask = new BackgroundTask(WordMatchChallengeFragment.this);
		loadTask.execute(new Void[0]);
		loadingDialog.setOnCancelListener(new DialogCancelListener(this, 15));
	}

	@Override
	public final void onAttach(Context activity) {
		super.onAttach(activity);
		this.activity = (Activity) activity;
	}

	@Override
	public final View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle savedInstanceState) {
		View view = paramLayoutInflater.inflate(R.layout.fragment_match_text_game, paramViewGroup, false);
		// Mode 0 is Context.MODE_PRIVATE; prefsEditor comes from this same file and is used for
		// all writes in this class.
		this.prefs = activity.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
		this.prefsEditor = this.prefs.edit();
		return view;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if ( timer != null ) {
			timer.cancel();
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		paused = true;
	}

	/**
	 * Passing false disables all six options. Passing true enables only options whose entry is not
	 * matched and only while optionsLocked is false, giving each a new listener; optionsLocked is
	 * then cleared, so a lock covers just one enabling call. For example, if baseWords[2].matched
	 * is true, option 2 stays disabled.
	 */
	public final void setOptionsEnabled(boolean enabled) {
		if (!enabled) {
			for (int i = 0; i < optionViews.length; i++) {
				optionViews[i].setEnabled(false);
				optionViews[i].setClickable(false);
			}
		} else {
			for (int i = 0; i < optionViews.length; i++) {
				AnswerEntry optStr = (AnswerEntry) baseWords.get(i);
				if (!optStr.matched) {
					if (!optionsLocked) {
						optionViews[i].setEnabled(true);
						optionViews[i].setOnClickListener(new GameButtonListener5(this, 2, 0));
					} else {
						optionViews[i].setEnabled(false);
						optionViews[i].setClickable(false);
					}
				} else {
					System.out.println("baseWord checked index :- " + i);
					optionViews[i].setEnabled(false);
					optionViews[i].setClickable(false);
				}
			}
			optionsLocked = false;
		}
	}
	
	@Override
	public final void onResume() {
		// The first resume is skipped because it follows the initial start. Each later resume
		// covers the game with the overlay and resume button and disables the list.
		if (skipFirstResume) {
			skipFirstResume = false;
		} else {
			transparentView.setVisibility(View.VISIBLE);
			resumeButton.setVisibility(View.VISIBLE);
			ResourceHelper.disableViewGroup(matchList);
		}
		// Checked after the overlay step, so a set resumeFromPause flag immediately undoes the
		// overlay and re-enables play.
		if (resumeFromPause) {
			transparentView.setVisibility(View.INVISIBLE);
			resumeButton.setVisibility(View.INVISIBLE);
			paused = false;
			setOptionsEnabled(true);
			ResourceHelper.enableViewGroup(matchList);
		}
		super.onResume();
	}

	@Override
	public final void onStart() {
		// Runs before onResume, which may disable matchList again on resumes after the first.
		ResourceHelper.enableViewGroup(matchList);
		super.onStart();
	}

	/**
	 * Starts with no level limits, game 0, and options unlocked, so the first
	 * setOptionsEnabled(true) can enable options.
	 */
	public WordMatchChallengeFragment(){
		this.resumeRequested = false;
		this.lowerLimit=0;
		this.upperLimit=0;
		this.selectedGame = 0;
		this.wordKeys=0;
		this.optionsLocked = false;
		this.resumeFromPause = false;

	}

}
