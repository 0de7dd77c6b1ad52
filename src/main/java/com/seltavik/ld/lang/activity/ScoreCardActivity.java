/*
 * Shows the result screen after a game round. It reads the score, timings, wrong attempts and
 * answer details from the launching intent. It compares the score with the stored top scores to
 * decide whether to show a new-record badge and play a sound, then stores the score and reloads
 * the list. Labels come from a settings map, the answer list is bound to an adapter, and the
 * toolbar title is picked from the category and game numbers while a preference counter is bumped.
 * Four buttons hand off to ScoreCardClickListener with codes 0 to 3, and every resume deletes
 * leftover screenshot files in the share directory.
 */
package com.seltavik.ld.lang.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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

import app.sync.AppDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.common.ResourceHelper;

import app.listeners.ScoreCardClickListener;

import app.adapter.ScoreTextAdapter;

import app.ui.DrawableUtils;

/**
 * ScoreCardActivity - Shows score details and options after each game
 * 
 * Features:
 * - Displays total score, total time, average time and wrong attempts
 * - Shows detailed answer breakdown
 * - Provides retry, high score, back and share options
 * - Tracks personal high scores per game and marks a new record
 */
public class ScoreCardActivity extends ActionBarHomeActivity {

	/**
	 * Default for every intent extra read in onCreate, so a missing extra reads as 0.
	 */
	public static final int NO_VALUE = 0;

	// UI Components
	public TextView scoreText, totalTimeText, averageTimeText, wrongAttemptsText;
	public TextView answersTitleText, scoreDetailText, scoreLabelText, totalTimeLabel;
	public TextView wrongAttemptsLabel, averageTimeLabel, highScoreText;
	public ListView answersList;
	public ImageView retryButton, highScoreButton, shareButton, newRecordImage;
	public Button backButton;
	public RelativeLayout highScoreLayout, silverTrophyLayout, bronzeTrophyLayout, row3Layout, row2Layout;
	public TextView firstScoreText, secondScoreText, thirdScoreText;
	public RelativeLayout scoreCardRightCorner, rightWhiteCorner, scoreCardLeftCorner, leftWhiteCorner;
	public LinearLayout backButtonLayout, buttonsLayout;
	public LinearLayout scorePart1, scorePart2, scorePart3, scorePart4;
	public LinearLayout scorePart5, scorePart6, scorePart7, scorePart8;

	// Data
	public HashMap<String, String> labels;
	/**
	 * Loaded twice in onCreate: once before the current score is inserted, for the record check,
	 * and once after, for the visibility check.
	 */
	public ArrayList<Float> scoreHistory;
	public float averageTime = 0;
	public ArrayList<String> answerDetails;

	/**
	 * score holds the float extra truncated by an int cast, so 12.9 becomes 12.
	 */
	public int score = 0, totalTime = 0, totalQuestions = 0;
	public int wrongAttempts = 0, selCategory = 0, selGame = 0;

	// Preferences and Sound
	public SharedPreferences preferences6;
	public SharedPreferences.Editor preferencesEditor;
	public MediaPlayer soundPlayer;

	// Social sharing
	public String gameTitle;

	/**
	 * Cleared on each resume.
	 */
	public boolean shareInProgress;


	/**
	 * DefaultLocale covers the String.format call for the average time, which uses the device
	 * locale, so the decimal separator may be a comma.
	 */
	@SuppressLint("DefaultLocale")
	@SuppressWarnings("deprecation")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The crash handler is installed before the guard check so that the redirect path is
		// covered too.
		ResourceHelper.installCrashHandler();
		// If the start guard is not set, redirect and close this screen
		if (ResourceHelper.activityStartGuard == 0) {
			// The return matters because no layout has been set yet; continuing would reach
			// findViewById calls on an empty window.
			ResourceHelper.redirectToSplash(this);
			finish();
			return;
		}

		// Log analytics event
		AppDatabase.getAnalyticsInstance(this).logEvent("score_card_page");

		// Initialize layout
		setContentView(R.layout.activity_score);

		RelativeLayout layout = findViewById(R.id.rl_score_card);
		// Every visible label below is looked up in this map by key; a key the map lacks gives
		// null text.
		labels = loadSettingsMap();
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Initialize UI components
		answersList = findViewById(R.id.lv_answers);
		scoreText = findViewById(R.id.tv_score);
		totalTimeText = findViewById(R.id.tv_total_time);
		answersTitleText = findViewById(R.id.tv_Answers);
		scoreDetailText = findViewById(R.id.tvScoredetail);
		highScoreText = findViewById(R.id.tvHighscore);

		totalTimeLabel = findViewById(R.id.tv_totaltime_text);
		// A scrolling movement method lets a long label scroll inside its fixed box instead of
		// being cut off.
		totalTimeLabel.setMovementMethod(new ScrollingMovementMethod());

		wrongAttemptsLabel = findViewById(R.id.tv_wrongatempt_text);
		wrongAttemptsLabel.setMovementMethod(new ScrollingMovementMethod());

		averageTimeLabel = findViewById(R.id.tv_avgtime_text);
		averageTimeLabel.setMovementMethod(new ScrollingMovementMethod());

		scoreLabelText = findViewById(R.id.tv_score_text);
		scoreLabelText.setMovementMethod(new ScrollingMovementMethod());

		averageTimeText = findViewById(R.id.tv_average_time);
		wrongAttemptsText = findViewById(R.id.tv_wrong_attempts);

		retryButton = findViewById(R.id.btn_retry);
		retryButton.setVerticalScrollBarEnabled(true);

		highScoreButton = findViewById(R.id.btn_highscore);
		highScoreButton.setVerticalScrollBarEnabled(true);

		backButton = findViewById(R.id.btn_back);
		backButton.setScroller(new Scroller(this));
		backButton.setVerticalScrollBarEnabled(true);
		backButton.setMovementMethod(new ScrollingMovementMethod());

		shareButton = findViewById(R.id.btn_share);
		shareButton.setVerticalScrollBarEnabled(true);

		newRecordImage = findViewById(R.id.iv_newrecord);

		row3Layout = findViewById(R.id.rl3);
		row2Layout = findViewById(R.id.rl2);
		highScoreLayout = findViewById(R.id.rlhigh_Score);
		// Only the gold trophy layout stays local; the silver and bronze layouts are kept as
		// fields.
		RelativeLayout goldTrophyLayout = findViewById(R.id.rl_goldTrophy);
		silverTrophyLayout = findViewById(R.id.rl_silverTrophy);
		bronzeTrophyLayout = findViewById(R.id.rl_BronzeTrophy);

		firstScoreText = findViewById(R.id.tv_firstscore);
		secondScoreText = findViewById(R.id.tv_secondscore);
		thirdScoreText = findViewById(R.id.tv_thirdscore);

		scoreCardRightCorner = findViewById(R.id.iv_scorecard_rightwhitecorner);
		rightWhiteCorner = findViewById(R.id.iv_rightwhitecorner);
		scoreCardLeftCorner = findViewById(R.id.iv_scorecard_leftwhitecorner);
		leftWhiteCorner = findViewById(R.id.iv_leftwhitecorner);
		backButtonLayout = findViewById(R.id.ll_backButton);
		buttonsLayout = findViewById(R.id.ll_buttons);
		scorePart1 = findViewById(R.id.ll_score_part_1);
		scorePart2 = findViewById(R.id.ll_score_part_2);
		scorePart3 = findViewById(R.id.ll_score_part_3);
		scorePart4 = findViewById(R.id.ll_score_part_4);
		scorePart5 = findViewById(R.id.ll_score_part_5);
		scorePart6 = findViewById(R.id.ll_score_part_6);
		scorePart7 = findViewById(R.id.ll_score_part_7);
		scorePart8 = findViewById(R.id.ll_score_part_8);

		// The corner pieces get yellow halves, and the eight score parts below alternate left and
		// right white halves, so odd-numbered parts are left pieces.
		scoreCardRightCorner.setBackground(DrawableUtils.getDrawable(ScoreCardActivity.this, R.drawable.yellow_right_part));
		rightWhiteCorner.setBackground(DrawableUtils.getDrawable(ScoreCardActivity.this, R.drawable.yellow_right_part));
		scoreCardLeftCorner.setBackground(DrawableUtils.getDrawable(ScoreCardActivity.this, R.drawable.yellow_left_part));
		leftWhiteCorner.setBackground(DrawableUtils.getDrawable(ScoreCardActivity.this, R.drawable.yellow_left_part));

		backButtonLayout.setBackground(DrawableUtils.getDrawable(ScoreCardActivity.this, R.drawable.yellow_plate));
		buttonsLayout.setBackground(DrawableUtils.getDrawable(ScoreCardActivity.this, R.drawable.yellow_plate));

		scorePart1.setBackground(DrawableUtils.getDrawable(ScoreCardActivity.this, R.drawable.score_white_part_left));
		scorePart2.setBackground(DrawableUtils.getDrawable(ScoreCardActivity.this, R.drawable.score_white_part_right));
		scorePart3.setBackground(DrawableUtils.getDrawable(ScoreCardActivity.this, R.drawable.score_white_part_left));
		scorePart4.setBackground(DrawableUtils.getDrawable(ScoreCardActivity.this, R.drawable.score_white_part_right));
		scorePart5.setBackground(DrawableUtils.getDrawable(ScoreCardActivity.this, R.drawable.score_white_part_left));
		scorePart6.setBackground(DrawableUtils.getDrawable(ScoreCardActivity.this, R.drawable.score_white_part_right));
		scorePart7.setBackground(DrawableUtils.getDrawable(ScoreCardActivity.this, R.drawable.score_white_part_left));
		scorePart8.setBackground(DrawableUtils.getDrawable(ScoreCardActivity.this, R.drawable.score_white_part_right));
		
		answersTitleText.setText(labels.get("lblGameScoreCardTitle"));
		scoreDetailText.setText(labels.get("lblScoreCard"));
		scoreLabelText.setText(labels.get("lblGameScore"));
		totalTimeLabel.setText(labels.get("lblGameScoreCardTotalTime"));
		wrongAttemptsLabel.setText(labels.get("lblGameWrongAtempt"));
		averageTimeLabel.setText(labels.get("lblGameScoreCardAvgTime"));
		highScoreText.setText(labels.get("lblGameScoreCardHighScore"));
		backButton.setText(labels.get("lblGameScoreCardBack"));
		// Clearing the transformation method turns off the default all-caps transform on buttons,
		// so the back label shows exactly as the map gives it.
		backButton.setTransformationMethod(null);

		// create shared preferences with name 'com.seltavik.ld.lang.german.myPref'
		preferences6 = getSharedPreferences("com.seltavik.ld.lang.german.myPref", Activity.MODE_PRIVATE);

		// preferencesEditor used for modify shared preferences
		preferencesEditor = preferences6.edit();

		// create mediaplayer
		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;
		}
		// The sound is not looped and is started only in the branches below that show the
		// new-record badge.
		soundPlayer = MediaPlayer.create(ScoreCardActivity.this, R.raw.highscore);
		soundPlayer.setLooping(false);
		soundPlayer.setVolume(100, 200);

		// get passed parameters
		score = (int) getIntent().getFloatExtra("score", NO_VALUE);
		totalTime = getIntent().getIntExtra("totalTime", NO_VALUE);
		totalQuestions = getIntent().getIntExtra("totalQuestions", NO_VALUE);
		answerDetails = getIntent().getStringArrayListExtra("details");
		wrongAttempts = getIntent().getIntExtra("wrongAttempts", NO_VALUE);
		selCategory = getIntent().getIntExtra("selCategory", NO_VALUE);
		selGame = getIntent().getIntExtra("selGame", NO_VALUE);

		// get top high scores
		AppDatabase db = AppDatabase.getInstance(this);
		// This first read happens before the current score is stored, so the record check compares
		// only against earlier results.
		scoreHistory = db.getTopHighScores(selCategory, selGame);

		// show new record if score history is empty
		if (scoreHistory.size() == 0 && score != 0) {
			newRecordImage.setVisibility(View.VISIBLE);
			// The sound preference defaults to true when it was never set.
			boolean sound = preferences6.getBoolean("sound", true);
			if (sound) {
				soundPlayer.start();
			}
		} else {
			// Each Float from the list is unboxed and compared numerically with the int score, so
			// a stored 50.0 equals a score of 50. With one stored score, any different nonzero
			// score shows the badge.
			if (scoreHistory.size() == 1 && scoreHistory.get(0) != score && score != 0) {
				newRecordImage.setVisibility(View.VISIBLE);
				boolean sound = preferences6.getBoolean("sound", true);
				if (sound) {
					soundPlayer.start();
				}
			} else if (scoreHistory.size() == 2 && scoreHistory.get(0) != score && scoreHistory.get(1) != score && score != 0) {
				newRecordImage.setVisibility(View.VISIBLE);
				boolean sound = preferences6.getBoolean("sound", true);
				if (sound) {
					soundPlayer.start();
				}
			} else if (scoreHistory.size() > 2) {
				if (scoreHistory.get(2) < score) {
					newRecordImage.setVisibility(View.VISIBLE);
					boolean sound = preferences6.getBoolean("sound", true);
					if (sound) {
						soundPlayer.start();
					}
				}
			}
		}

		// if score is not zero insert it
		if (score != 0) {
			// Zero scores are never stored, so a round with no points leaves the table unchanged.
			AppDatabase.getInstance(this).insertHighScore(selCategory, score, selGame);
		}

		// get new high scores
		scoreHistory = AppDatabase.getInstance(this).getTopHighScores(selCategory, selGame);
		
		// After the insert, the list is empty only when no nonzero score exists for this category
		// and game.
		if (scoreHistory.size() == 0) {
			// no high scores hide highscore button
			highScoreButton.setVisibility(View.GONE);
			highScoreLayout.setVisibility(View.GONE);
		}

		// show score card details
		scoreText.setText("" + Math.round(score));
		totalTimeText.setText(totalTime + " s");
		// Float division gives the average, so 47 seconds over 10 questions is 4.7 and shows as
		// "4.70 s". With zero questions the result is NaN or Infinity rather than an exception.
		averageTime = (totalTime / (float) totalQuestions);
		averageTimeText.setText(String.format("%.02f", averageTime) + " s");
		wrongAttemptsText.setText(wrongAttempts + "");
		// set toolbar
		Toolbar toolbar = findViewById(R.id.custom_toolbar);

		// answers text adapter
		ScoreTextAdapter answerAdapter = new ScoreTextAdapter(this, answerDetails, selGame, selCategory);
		// The adapter receives the game and category numbers alongside the detail strings.
		answersList.setAdapter(answerAdapter);

		String gameName;
		// Each listed category and game pair sets the title and raises counter_for_score_card by
		// one, with apply writing asynchronously. Any pair not listed, such as category 2 or
		// category 3 with game 0, leaves gameTitle null and the counter unchanged.
		switch (selCategory) {
		case 0:
			switch (selGame) {
			case 0:
				gameName = labels.get("lblGameArmyOfCategories");
				gameTitle = gameName;
				preferencesEditor.putInt("counter_for_score_card", preferences6.getInt("counter_for_score_card", 0) + 1);
				preferencesEditor.apply();
				break;
			case 1:
				gameName = labels.get("lblGameWordBattle");
				gameTitle = gameName;
				preferencesEditor.putInt("counter_for_score_card", preferences6.getInt("counter_for_score_card", 0) + 1);
				preferencesEditor.apply();
				break;
			case 2:
				gameName = labels.get("lblGameWarOfWords");
				gameTitle = gameName;
				preferencesEditor.putInt("counter_for_score_card", preferences6.getInt("counter_for_score_card", 0) + 1);
				preferencesEditor.apply();
				break;
			}
			break;
		case 1:
			switch (selGame) {
			case 0:
				gameName = labels.get("lblChallengeArmyOfCategories");
				gameTitle = gameName;
				preferencesEditor.putInt("counter_for_score_card", preferences6.getInt("counter_for_score_card", 0) + 1);
				preferencesEditor.apply();
				break;
			case 1:
				gameName = labels.get("lblChallengeWordBattle");
				gameTitle = gameName;
				preferencesEditor.putInt("counter_for_score_card", preferences6.getInt("counter_for_score_card", 0) + 1);
				preferencesEditor.apply();
				break;
			case 2:
				gameName = labels.get("lblChallengeWarOfWords");
				gameTitle = gameName;
				preferencesEditor.putInt("counter_for_score_card", preferences6.getInt("counter_for_score_card", 0) + 1);
				preferencesEditor.apply();
				break;
			case 3:
				gameName = labels.get("lblChallengeGuessTheWord");
				gameTitle = gameName;
				preferencesEditor.putInt("counter_for_score_card", preferences6.getInt("counter_for_score_card", 0) + 1);
				preferencesEditor.apply();
				break;
				
			case 4:
				gameName = labels.get("lblChallengeScramble");
				gameTitle = gameName;
				preferencesEditor.putInt("counter_for_score_card", preferences6.getInt("counter_for_score_card", 0) + 1);
				preferencesEditor.apply();
				break;
			}
			break;
		case 3:
			switch (selGame) {
			case 3:
				gameName = labels.get("lblGameGuessTheWord");
				gameTitle = gameName;
				preferencesEditor.putInt("counter_for_score_card", preferences6.getInt("counter_for_score_card", 0) + 1);
				preferencesEditor.apply();
				break;
			case 4:
				gameName = labels.get("lblGameScramble");
				gameTitle = gameName;
				preferencesEditor.putInt("counter_for_score_card", preferences6.getInt("counter_for_score_card", 0) + 1);
				preferencesEditor.apply();
				break;			
			}
			break;
		}
		// setupToolbar is inherited from ActionBarHomeActivity and receives gameTitle, which may
		// still be null here.
		setupToolbar(gameTitle, toolbar);

		// set listeners
		retryButton.setOnClickListener(new ScoreCardClickListener(this, 0));

		highScoreButton.setOnClickListener(new ScoreCardClickListener(this, 1));
			
		backButton.setOnClickListener(new ScoreCardClickListener(this, 2));

		// share file storage
		shareDirectory = new File(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PODCASTS), "score_screenshot_sharing_files/");
		// mkdirs also creates missing parent folders. Its result is ignored, and the directory is
		// made before the share listener is attached.
		if (!shareDirectory.exists()) {
			shareDirectory.mkdirs();
		}
		
		shareButton.setOnClickListener(new ScoreCardClickListener(this, 3));
	}

	@Override
	public final void onResume() {
		// The flag is cleared and old screenshots removed before super.onResume, so returning to
		// this screen after sharing leaves no screenshot files behind.
		shareInProgress = false;
		
		deleteScreenshots();
		super.onResume();
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	@Override
	public final void onDestroy() {
		// Releasing frees the player's native resources, and nulling the field keeps the player
		// from being used after release.
		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Only files whose names start with this prefix and end with this suffix are removed by
	 * deleteScreenshots; other files in the directory are kept.
	 */
	public final String screenshotPrefix = "score_screenShot_";
	public final String screenshotSuffix = ".jpg";
	public File shareDirectory = null;
	public File tempFile = null;

	public final void deleteScreenshots() {
		try {
			// listFiles returns null when the path is not a readable directory, and that case is
			// checked before iterating. Any exception is printed and swallowed so that resuming
			// continues.
			if (shareDirectory.isDirectory() && shareDirectory.listFiles() != null) {
				File[] itemFiles = shareDirectory.listFiles();
				for (File itemFile : itemFiles) {
					if (itemFile.getName().startsWith(screenshotPrefix) && itemFile.getName().endsWith(screenshotSuffix)) {
						System.out.println("File deteted:" + itemFile.getAbsolutePath());
						// The delete result is ignored; a file that fails to delete is tried again
						// on the next resume.
						itemFile.delete();
					}
				}
			}
		} catch (Exception ex) {ex.printStackTrace();}
	}
}
