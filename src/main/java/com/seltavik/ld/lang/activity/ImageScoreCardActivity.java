/*
 * Builds the results screen shown after an image-based game: onCreate reads the score, timing,
 * attempt counts, category, game and per-answer details from the launching intent, plays a jingle
 * when the score beats the stored history, stores any nonzero score, and fills the answer list and
 * the toolbar title. Each answer entry gets an extra pipe field telling the adapter whether a plus
 * symbol should appear. Four buttons share one listener class, told apart by an index, and the
 * public fields set here are what that listener can read. A sharing folder for screenshots is
 * created in onCreate and emptied of score screenshots on every resume.
 */
package com.seltavik.ld.lang.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.seltavik.ld.lang.russian.R;

import app.adapter.ScoreImageAdapter;

import app.common.ResourceHelper;

import app.listeners.ImageScoreCardClickListener;

import app.sync.LanguageManager;
import app.sync.AppDatabase;

import logging.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.ui.DrawableUtils;

/**
 * The Class ImageScoreCardActivity.
 */
public class ImageScoreCardActivity extends ActionBarHomeActivity {

	/** The media player. */
	public MediaPlayer mediaPlayer;

	/** The label. */
	public HashMap labels;

	/** The score text. */
	public TextView scoreText, titleText, scoreLabelText, scoreCardText;

	/** The time and attempt texts. */
	public TextView wrongAttemptsText, totalTimeText, averageTimeText,wrongAttemptsLabel,totalTimeLabel,avgTimeLabel,highScoreText;

	/** The back button. */
	public Button backButton;

	/**
	 * Image views that act as the retry, high score and share buttons; each gets an
	 * ImageScoreCardClickListener at the end of onCreate.
	 */
	public ImageView retryImage,highScoreButton,shareButton;

	/** The right corner. */
	public RelativeLayout rightCorner;

	/**
	 * Corner layouts of the score card panel, given the yellow right and left part backgrounds in
	 * onCreate.
	 */
	public RelativeLayout scoreCardRightCorner;

	/** The left corner. */
	public RelativeLayout leftCorner;

	public RelativeLayout scoreCardLeftCorner;

	/** The back button layout. */
	public LinearLayout backButtonLayout;

	/**
	 * Plate behind the button row, given the yellow plate background like the back button layout.
	 */
	public LinearLayout buttonsLayout;

	/**
	 * Eight score part layouts alternate backgrounds: odd-numbered ones get the white left part,
	 * even-numbered ones the white right part.
	 */
	public LinearLayout scorePartLayout1,scorePartLayout2,scorePartLayout3,scorePartLayout4;

	public LinearLayout scorePartLayout5,scorePartLayout6,scorePartLayout7,scorePartLayout8;

	/**
	 * Rows and trophy layouts looked up in onCreate; of these only highScoreLayout is changed
	 * here, hidden when no high score is stored.
	 */
	public RelativeLayout thirdRow , secondRow, highScoreLayout,silverTrophyLayout,bronzeTrophyLayout;

	public TextView firstScoreText,secondScoreText,thirdScoreText;

	/** The default value of the start guard. */
	public static final int defaultValue = 0;

	/** The category id. */
	public int categoryId = 0;

	/** The game id. */
	public int gameId = 0;

	/** The score. */
	public float score = 0;

	/**
	 * Seconds per question, computed as totalTime divided by totalQuestions in float arithmetic.
	 */
	public float averageTime = 0;

	/** The total time. */
	public int totalTime = 0;

	/** The total questions. */
	public int totalQuestions = 0;

	/** The wrong attempts. */
	public int wrongAttempts = 0;

	/** The details. */
	public ArrayList details;

	/** The shared preferences. */
	public SharedPreferences prefs;
	/**
	 * Scores from AppDatabase.getTopHighScores for the current category and game, read once before
	 * and once after the new score is stored.
	 */
	public ArrayList scoreHistory;
	/** The game title. */
	public String gameTitle;
	/** The shared preferences editor. */
	public SharedPreferences.Editor prefsEditor;
	/**
	 * Prefix and suffix that a file name must both have for deleteScreenshots to remove it.
	 */
	public final String screenshotPrefix = "score_screenShot_";
	public final String screenshotSuffix = ".jpg";
	/**
	 * Sharing folder under the app's external files directory, assigned and created near the end
	 * of onCreate.
	 */
	public File screenshotDir = null;
	public File shareFile = null;
	/**
	 * Reset to false on every resume.
	 */
	public boolean resumeFlag;

	/**
	 * Deletes the score screenshots left in the sharing folder.
	 */
	public final void deleteScreenshots() {
		// A null screenshotDir throws inside this try and is caught, so the method then just
		// prints the trace and deletes nothing.
		try {
			// isDirectory is false for a folder that does not exist, and listFiles returns null
			// when the path cannot be listed, so both cases end without work.
			if(!screenshotDir.isDirectory() || screenshotDir.listFiles()==null) {
				return;
			}
			for(File f:screenshotDir.listFiles()) {
				// Only files matching both prefix and suffix are deleted; other files in the
				// folder stay.
				if(f.getName().startsWith(screenshotPrefix) && f.getName().endsWith(screenshotSuffix)) {
					System.out.println("File deteted:"+f.getAbsolutePath());
					f.delete();
				}

			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * List of the player's answers, filled by a ScoreImageAdapter built from the extended details.
	 */
	public ListView answersList;

	/**
	 * Chosen from ResourceHelper.isSupportedLanguage; when true each answer's set is looked up in
	 * the database to decide the plus symbol.
	 */
	public boolean showExtras=false;

	/**
	 *
	 * Function called when activity is created
	 *
	 * @param savedInstanceState Activity saved instance state
	 * @see AppCompatActivity#onCreate(Bundle savedInstanceState)
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ResourceHelper.installCrashHandler();
		// When the start guard still holds its default of zero, the activity sends the user to the
		// splash screen and finishes before any view or intent data is touched.
		if(ResourceHelper.activityStartGuard==defaultValue) {
			ResourceHelper.redirectToSplash(this);
			finish();
			return;
		}
		prefs = this.getSharedPreferences("com.seltavik.ld.lang.german.myPref",
				Context.MODE_PRIVATE);
		// The editor is kept so the switch below can bump counter_for_score_card.
		prefsEditor = prefs.edit();
		setContentView(R.layout.activity_image_score_card);

		RelativeLayout scoreCardLayout = (RelativeLayout) findViewById(R.id.rl_image_score_card);
		labels = ActionBarHomeActivity.loadSettingsMap();

		AppDatabase.getAnalyticsInstance(this).logEvent("image_score_card_page");

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		answersList = (ListView) findViewById(R.id.lv_answers);
		titleText = (TextView) findViewById(R.id.tv_Answers);
		scoreCardText = (TextView) findViewById(R.id.tvScoredetail);
		scoreText = (TextView) findViewById(R.id.tv_score);
		totalTimeText = (TextView) findViewById(R.id.tv_total_time);
		totalTimeLabel = (TextView) findViewById(R.id.tv_totaltime_text);
		// A scrolling movement method lets a long translated label scroll inside its fixed-size
		// text view instead of being cut off.
		totalTimeLabel.setMovementMethod(new ScrollingMovementMethod());
		wrongAttemptsLabel = (TextView)findViewById(R.id.tv_wrongatempt_text);
		wrongAttemptsLabel.setMovementMethod(new ScrollingMovementMethod());
		avgTimeLabel = (TextView)findViewById(R.id.tv_avgtime_text);
		avgTimeLabel.setMovementMethod(new ScrollingMovementMethod());
		scoreLabelText = (TextView) findViewById(R.id.tv_score_text);
		scoreLabelText.setMovementMethod(new ScrollingMovementMethod());
		averageTimeText = (TextView) findViewById(R.id.tv_average_time);
		averageTimeText.setMovementMethod(new ScrollingMovementMethod());
		wrongAttemptsText = (TextView) findViewById(R.id.tv_wrong_attempts);
		scoreLabelText.setMovementMethod(new ScrollingMovementMethod());
		retryImage = (ImageView) findViewById(R.id.btn_retry);
		retryImage.setVerticalScrollBarEnabled(true);
		thirdRow = (RelativeLayout)findViewById(R.id.rl3);
		secondRow = (RelativeLayout)findViewById(R.id.rl2);
		highScoreLayout = (RelativeLayout)findViewById(R.id.rlhigh_Score);
		silverTrophyLayout = (RelativeLayout)findViewById(R.id.rl_silverTrophy);
		bronzeTrophyLayout = (RelativeLayout)findViewById(R.id.rl_BronzeTrophy);
		RelativeLayout goldTrophy = (RelativeLayout)findViewById(R.id.rl_goldTrophy);
		firstScoreText = (TextView)findViewById(R.id.tv_firstscore);
		secondScoreText = (TextView)findViewById(R.id.tv_secondscore);
		thirdScoreText = (TextView)findViewById(R.id.tv_thirdscore);
		highScoreButton = (ImageView) findViewById(R.id.btn_highscore);
		highScoreButton.setVerticalScrollBarEnabled(true);
		highScoreText = (TextView) findViewById(R.id.tvHighscore);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setScroller(new Scroller(this));
		backButton.setVerticalScrollBarEnabled(true);
		backButton.setMovementMethod(new ScrollingMovementMethod());
		shareButton = (ImageView)findViewById(R.id.btn_share);
		shareButton.setVerticalScrollBarEnabled(true);

		TextView goldText = (TextView) findViewById(R.id.tv_goldTrophy);
		TextView bronzeText = (TextView) findViewById(R.id.tv_bronzeTrophy);
		TextView silverText = (TextView) findViewById(R.id.tv_silverTrophy);

		// Removing the transformation method shows the back label exactly as stored, without the
		// button's default text transformation.
		backButton.setTransformationMethod(null);


		scoreCardRightCorner = (RelativeLayout) findViewById(R.id.iv_scorecard_rightwhitecorner);
		rightCorner = (RelativeLayout) findViewById(R.id.iv_rightwhitecorner);
		scoreCardLeftCorner = (RelativeLayout) findViewById(R.id.iv_scorecard_leftwhitecorner);
		leftCorner = (RelativeLayout) findViewById(R.id.iv_leftwhitecorner);
		backButtonLayout = (LinearLayout) findViewById(R.id.ll_backButton);
		buttonsLayout = (LinearLayout) findViewById(R.id.ll_buttons);

		scorePartLayout1 = (LinearLayout) findViewById(R.id.ll_score_part_1);
		scorePartLayout2 = (LinearLayout) findViewById(R.id.ll_score_part_2);
		scorePartLayout3 = (LinearLayout) findViewById(R.id.ll_score_part_3);
		scorePartLayout4 = (LinearLayout) findViewById(R.id.ll_score_part_4);

		scorePartLayout5 = (LinearLayout) findViewById(R.id.ll_score_part_5);
		scorePartLayout6 = (LinearLayout) findViewById(R.id.ll_score_part_6);
		scorePartLayout7 = (LinearLayout) findViewById(R.id.ll_score_part_7);
		scorePartLayout8 = (LinearLayout) findViewById(R.id.ll_score_part_8);

		// set the corresponding bitmaps for all layout views-
		scoreCardRightCorner.setBackground(DrawableUtils.getDrawable(this,
				R.drawable.yellow_right_part));
		rightCorner.setBackground(DrawableUtils.getDrawable(this, R.drawable.yellow_right_part));
		scoreCardLeftCorner.setBackground(DrawableUtils.getDrawable(this,
				R.drawable.yellow_left_part));
		leftCorner.setBackground(DrawableUtils.getDrawable(this, R.drawable.yellow_left_part));
		backButtonLayout
				.setBackground(DrawableUtils.getDrawable(this, R.drawable.yellow_plate));
		buttonsLayout
				.setBackground(DrawableUtils.getDrawable(this, R.drawable.yellow_plate));
		scorePartLayout1.setBackground(DrawableUtils.getDrawable(this,
				R.drawable.score_white_part_left));
		scorePartLayout2.setBackground(DrawableUtils.getDrawable(this,
				R.drawable.score_white_part_right));
		scorePartLayout3.setBackground(DrawableUtils.getDrawable(this,
				R.drawable.score_white_part_left));
		scorePartLayout4.setBackground(DrawableUtils.getDrawable(this,
				R.drawable.score_white_part_right));
		scorePartLayout5.setBackground(DrawableUtils.getDrawable(this,
				R.drawable.score_white_part_left));
		scorePartLayout6.setBackground(DrawableUtils.getDrawable(this,
				R.drawable.score_white_part_right));
		scorePartLayout7.setBackground(DrawableUtils.getDrawable(this,
				R.drawable.score_white_part_left));
		scorePartLayout8.setBackground(DrawableUtils.getDrawable(this,
				R.drawable.score_white_part_right));

		titleText.setText((CharSequence) labels.get("lblGameScoreCardTitle"));
		scoreCardText.setText((CharSequence) labels.get("lblScoreCard"));
		scoreLabelText.setText((CharSequence) labels.get("lblGameScore"));
		totalTimeLabel.setText((CharSequence) labels.get("lblGameScoreCardTotalTime"));
		wrongAttemptsLabel.setText((CharSequence) labels.get("lblGameWrongAtempt"));
		avgTimeLabel.setText((CharSequence) labels.get("lblGameScoreCardAvgTime"));
		highScoreText.setText((CharSequence) labels.get("lblGameScoreCardHighScore"));
		backButton.setText((CharSequence) labels.get("lblGameScoreCardBack"));

		// Releases any earlier player before a new one is created, so only one is held at a time.
		if(mediaPlayer!=null) {
			mediaPlayer.release();
			mediaPlayer=null;
		}

		mediaPlayer = MediaPlayer.create(this, R.raw.highscore);
		mediaPlayer.setLooping(false);
		mediaPlayer.setVolume(100, 200);

		// Get the score & other details for the current game
		score = getIntent().getIntExtra("score", 0);
		totalTime = getIntent().getIntExtra("totalTime", 0);
		totalQuestions = getIntent().getIntExtra("totalQuestions", 0);
		wrongAttempts = getIntent().getIntExtra("wrongAttempts", 0);
		categoryId = getIntent().getIntExtra("selCategory", 0);
		gameId = getIntent().getIntExtra("selGame", 0);
		details = getIntent().getStringArrayListExtra("details");

		// compare current score with the previously saved high scores
		// if it is a new high score play the congratulatory jingle
		scoreHistory = AppDatabase.getInstance(this).getTopHighScores(categoryId, gameId);
		// Jingle rules: with no history nothing plays; with one or two stored scores it plays when
		// the nonzero score differs from each of them; with more than two it plays when the score
		// exceeds the third entry, e.g. history 50, 40, 30 and score 35 plays because 30 < 35.
		if(scoreHistory.size()==0 && score!=0) {
			// no jingle
		}else if(scoreHistory.size()==1 && (Float) scoreHistory.get(0)!=score && score!=0) {
			mediaPlayer.start();
		}else if(scoreHistory.size()==2 && (Float) scoreHistory.get(0)!=score && (Float) scoreHistory.get(1)!=score && score != 0) {
			mediaPlayer.start();
		} else if(scoreHistory.size()>2 && (Float) scoreHistory.get(2)<score){
			mediaPlayer.start();
		}
		// A zero score is never stored, so a game that scored nothing leaves the history
		// unchanged.
		if(score!=0) {
			AppDatabase.getInstance(this).insertHighScore(categoryId, score, gameId);
		}

		scoreHistory = AppDatabase.getInstance(this).getTopHighScores(categoryId, gameId);

		// History can only be empty here when the score was zero and nothing was stored before,
		// and then the high score button and layout are hidden.
		if(scoreHistory.size()==0) {
			highScoreButton.setVisibility(View.GONE);
			highScoreLayout.setVisibility(View.GONE);
		}

		// Concatenating the float prints a decimal point, so a score of 12 shows as 12.0.
		scoreText.setText("" + score);
		totalTimeText.setText(totalTime + " s");
		// Example: 45 seconds over 10 questions gives 4.5, shown as 4.50 s; with zero questions
		// the float division yields Infinity, or NaN when the time is also zero.
		averageTime = (float) totalTime/totalQuestions;
		averageTimeText.setText(String.format("%.02f",averageTime) + " s");
		wrongAttemptsText.setText("" + wrongAttempts);

		Toolbar toolbar = (Toolbar) findViewById(R.id.custom_toolbar);

		showExtras = ResourceHelper.isSupportedLanguage();
		ArrayList list = new ArrayList();
		if(showExtras) {
			for(int i=0;i<details.size();i++){
				 // Each detail is a pipe-separated string; the pipe is escaped because split takes
				 // a regular expression, and field 5 holds the set id used in the query.
				 String[] wordDetails = ((String) details.get(i)).split("\\|");

				 boolean showPlusSymbol = false;

				// The returned instance is not kept; the call comes before the static
				// LanguageManager.database is read.
				LanguageManager.getInstance(activeActivity);
				String setId = wordDetails[5];
				// the plus symbol is shown when a word of the set has the new word status
				String query = "select new_word_status from masterword where set_id = ?";
				LogUtils.printLine("query  :- ", query, System.out);
				try {
					Cursor cursor = LanguageManager.database.rawQuery(query, new String[] { setId });
					// On an empty result moveToFirst leaves the cursor after the last row, so the
					// loop is skipped and the flag stays false.
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						// One row with status 1 is enough to show the plus symbol for the whole
						// entry.
						if (cursor.getInt(0) == 1) {
							showPlusSymbol = true;
						}
						cursor.moveToNext();
					}
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				 // Appends the flag as one more pipe field, e.g. an entry ending in its set id
				 // becomes that entry plus "|true" or "|false".
				 list.add(details.get(i) + "|" + showPlusSymbol);
			 }
		}else {
			for(int i=0;i<details.size();i++){
				String [] wordDetails = ((String) details.get(i)).split("\\|");
				// Without language extras every entry gets "|false", so the adapter always
				// receives the same field count.
				list.add(details.get(i)+"|false");
			}	
		}
		// The intent's list is emptied and the field then points at the extended list handed to
		// the adapter.
		details.clear();
		details = (ArrayList) list;
		answersList.setAdapter(new ScoreImageAdapter(this, details, labels));

		// The title depends on both ids; pairs without a case leave gameTitle null for
		// setupToolbar.
		switch (categoryId) {
		case 0:
			switch (gameId) {
			case 0:
				gameTitle = (String) labels.get("lblGameArmyOfCategories");
				break;
			case 1:
				gameTitle = (String) labels.get("lblGameWordBattle");
				break;
			case 2:
				gameTitle = (String) labels.get("lblGameWarOfWords");
				break;
			case 10:
			{ 
				gameTitle = (String) labels.get("lblVisualRoundQuiz");
				// Games 10 and 13, in both the regular and challenge categories, add one to the
				// stored counter_for_score_card each time this screen opens.
				prefsEditor.putInt("counter_for_score_card", (prefs.getInt("counter_for_score_card", 0)+1));
				prefsEditor.apply();
				break;	
			}
			case 13:
			{
				gameTitle = (String) labels.get("lblGuessVisualForWord");
				prefsEditor.putInt("counter_for_score_card", (prefs.getInt("counter_for_score_card", 0)+1));
				prefsEditor.apply();
				break;	
			}
			default:
				break;
			}
			break;
		case 1:
			// for category Challenge
			switch (gameId) {
			case 0:
				gameTitle = (String) labels.get("lblChallengeArmyOfCategories");
				break;
			case 1:
				gameTitle = (String) labels.get("lblChallengeWordBattle");
				break;
			case 2:
				gameTitle = (String) labels.get("lblChallengeWarOfWords");
				break;
			case 3:
				gameTitle = (String) labels.get("lblChallengeGuessTheWord");
				break;
			case 4:
				gameTitle = (String) labels.get("lblChallengeScramble");
				break;
			case 10:
			{ 
				// Challenge titles for games 10 and 13 are the regular title followed by a space
				// and the challenge label.
				gameTitle = ((String) labels.get("lblVisualRoundQuiz")+" "+(String) labels.get("lblGameCategoryChallenge"));
				prefsEditor.putInt("counter_for_score_card", (prefs.getInt("counter_for_score_card", 0)+1));
				prefsEditor.apply();
				break;	
			}
			case 13:
			{ 
				gameTitle = ((String) labels.get("lblGuessVisualForWord")+" "+(String) labels.get("lblGameCategoryChallenge"));
				prefsEditor.putInt("counter_for_score_card", (prefs.getInt("counter_for_score_card", 0)+1));
				prefsEditor.apply();
				break;	
			}
			default:
				break;
			}
			break;
		case 3:
			// for category 3
			switch (gameId) {
			case 3:
				gameTitle = (String) labels.get("lblGameGuessTheWord");
				break;
			case 4:
				gameTitle = (String) labels.get("lblGameScramble");
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}

		setupToolbar(gameTitle, toolbar);
		// Indexes tell the shared listener which button fired: 0 high score, 1 back, 2 share, 3
		// retry.
		highScoreButton.setOnClickListener(new ImageScoreCardClickListener(this, 0));
		backButton.setOnClickListener(new ImageScoreCardClickListener(this, 1));
		shareButton.setOnClickListener(new ImageScoreCardClickListener(this, 2));

		// mkdirs creates any missing parents, so the sharing folder exists before the share button
		// can be used.
		screenshotDir = new File(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PODCASTS), "score_screenshot_sharing_files/");
		if(!screenshotDir.exists()) {
			screenshotDir.mkdirs();
		}
		retryImage.setOnClickListener(new ImageScoreCardClickListener(this, 3));
	}

	@Override
	public final void onResume() {
		// Clearing the flag and deleting screenshots happen before the superclass resume, so
		// shared screenshot files are removed each time the screen comes back to the foreground.
		resumeFlag = false;
		deleteScreenshots();
		super.onResume();
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// The jingle player is released here, whether or not it was ever started.
		if(mediaPlayer!=null) {
			mediaPlayer.release();
			mediaPlayer=null;
		}
		super.onDestroy();
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

}
