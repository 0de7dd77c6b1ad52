/*
 * Shows the results of a finished audio quiz round. It reads the score, timings, wrong attempts
 * and per-answer details from the launching Intent, saves nonzero scores in the high-score table
 * for the category and game, and fills the score-card layout. onCreate does all setup in order:
 * the start guard, view lookup and styling, labels from loadSettingsMap, a high-score sound
 * decided against the top scores read before the insert, then the stats, answer list, toolbar
 * title and button listeners. All four buttons share one listener class told apart by an index. A
 * screenshot folder under the app's external files is created here, and matching screenshot files
 * in it are deleted on every resume.
 */
package com.seltavik.ld.lang.activity;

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

import app.listeners.AudioQuizScoreCardClickListener;

import app.adapter.WordListAdapter;

import app.ui.DrawableUtils;

public class AudioQuizScoreCardActivity extends ActionBarHomeActivity {

	/**
	 * Holds the round's score. It is read as an int extra but kept as a float, because stored high
	 * scores come back as Float values and are compared against it.
	 */
	public float score = 0;

	public float avgTime = 0;
	/**
	 * Total round time in seconds as passed by the caller. It is shown with an " s" suffix and
	 * divided by totalQuestions to get avgTime.
	 */
	public int totalTime = 0;
	public ListView answersList;

	public TextView scoreText;
	public int totalQuestions;
	public TextView totalTimeValue;
	public MediaPlayer mediaPlayer;
	public TextView avgTimeValue;
	public TextView wrongAttemptsText;
	public TextView scoreLabel;
	public TextView totalTimeLabel;
	public TextView wrongAttemptLabel;
	public TextView avgTimeLabel;
	public TextView highScoreValue;
	public Button backButton;
	public ImageView highScoreButton;
	public int wrongAttempts = 0;
	public TextView answersTitle;
	public TextView scoreDetailTitle;
	/**
	 * Top high scores for the current category and game, read twice in onCreate: before the new
	 * score is inserted, to decide on the sound, and after, to decide whether the high-score
	 * controls stay visible.
	 */
	public ArrayList<Float> scores;
	public RelativeLayout highScoreLayout;
	public RelativeLayout silverTrophyLayout;
	public RelativeLayout bronzeTrophyLayout;
	public ImageView retryButton;
	public RelativeLayout rl3Layout;
	public RelativeLayout rl2Layout;
	public TextView firstScoreText;
	public TextView secondScoreText;
	public TextView thirdScoreText;
	public int selCategory = 0;
	public int selGame = 0;
	public HashMap<String, String> labels;
	/**
	 * Per-answer strings from the "details" extra, handed unchanged to WordListAdapter; null if
	 * the caller sent no such extra.
	 */
	public ArrayList details;
	public RelativeLayout scoreCardRightCorner;
	public RelativeLayout rightCorner;
	public RelativeLayout scoreCardLeftCorner;
	public RelativeLayout leftCorner;
	public LinearLayout backButtonLayout;
	public LinearLayout buttonsLayout;
	public LinearLayout scorePart1Layout;
	public LinearLayout scorePart2Layout;
	public LinearLayout scorePart3Layout;
	public LinearLayout scorePart4Layout;
	public LinearLayout scorePart5Layout;
	public LinearLayout scorePart6Layout;
	public LinearLayout scorePart7Layout;
	public LinearLayout scorePart8Layout;
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	public ImageView shareButton;
	/**
	 * Set in onCreate to a folder under the app-specific external podcasts directory;
	 * deleteSavedScreenshots scans it.
	 */
	public File screenshotDir = null;
	public File spareFile = null;
	public boolean isPaused;
	/**
	 * Together with screenshotSuffix, this decides which files in screenshotDir count as score
	 * screenshots; other files there are left alone.
	 */
	public final String screenshotPrefix = "score_screenShot_";
	public final String screenshotSuffix = ".jpg";
	public Toolbar toolbar;
	public String soundLabel;
	/**
	 * Fallback for every int extra read in onCreate, so a missing extra reads as zero.
	 */
	public final static int DEFAULT_VALUE = 0;

	/**
	 * Deletes each entry directly inside screenshotDir whose name starts with screenshotPrefix and
	 * ends with screenshotSuffix, for example score_screenShot_1.jpg; only one level is scanned.
	 */
	public final void deleteSavedScreenshots() {
		File[] files;
		File file;
		String name;
		try {
			// listFiles returns null when the directory cannot be listed, and the check stops the
			// loop from failing. A null screenshotDir throws here instead and is caught below.
			if (screenshotDir.isDirectory() && screenshotDir.listFiles() != null) {
				files = screenshotDir.listFiles();
				for (int i = 0, length = files.length; i < length; i++) {
					file = files[i];
					name = file.getName();
					if (name.startsWith(screenshotPrefix) && name.endsWith(screenshotSuffix)) {
						System.out.println("File deteted:" + file.getAbsolutePath());
						file.delete();
					}
				}
			}
		} catch (Exception e) {
			// Any failure is printed and swallowed, so cleanup errors do not escape into onResume.
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ResourceHelper.installCrashHandler();
		// When ResourceHelper.activityStartGuard is zero, the activity sends the user to the
		// splash screen and finishes. The return skips inflating the layout and every view lookup
		// below.
		if (ResourceHelper.activityStartGuard == 0) {
			ResourceHelper.redirectToSplash(this);
			finish();
			return;
		}
		setContentView(R.layout.activity_audio_score_card);

		RelativeLayout rlAudioScoreCard = (RelativeLayout) findViewById(R.id.rl_audio_score_card);
		// labels must be loaded before the setFontText calls and the toolbar title below, which
		// all read their text from it.
		labels = loadSettingsMap();

		AppDatabase.getAnalyticsInstance(this).logEvent("audio_quiz_score_card_page");

		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		answersList = (ListView) findViewById(R.id.lv_answers);
		answersTitle = (TextView) findViewById(R.id.tv_Answers);
		scoreDetailTitle = (TextView) findViewById(R.id.tvScoredetail);
		scoreText = (TextView) findViewById(R.id.tv_score);
		totalTimeValue = (TextView) findViewById(R.id.tv_total_time);
		totalTimeLabel = (TextView) findViewById(R.id.tv_totaltime_text);
		// ScrollingMovementMethod lets these TextViews scroll their text when it does not fit
		// their bounds.
		totalTimeLabel.setMovementMethod(new ScrollingMovementMethod());
		wrongAttemptLabel = (TextView) findViewById(R.id.tv_wrongatempt_text);
		wrongAttemptLabel.setMovementMethod(new ScrollingMovementMethod());
		avgTimeLabel = (TextView) findViewById(R.id.tv_avgtime_text);
		avgTimeLabel.setMovementMethod(new ScrollingMovementMethod());
		scoreLabel = (TextView) findViewById(R.id.tv_score_text);
		scoreLabel.setMovementMethod(new ScrollingMovementMethod());
		avgTimeValue = (TextView) findViewById(R.id.tv_average_time);
		avgTimeValue.setMovementMethod(new ScrollingMovementMethod());
		wrongAttemptsText = (TextView) findViewById(R.id.tv_wrong_attempts);
		scoreLabel.setMovementMethod(new ScrollingMovementMethod());
		retryButton = (ImageView) findViewById(R.id.btn_retry);
		retryButton.setVerticalScrollBarEnabled(true);
		rl3Layout = (RelativeLayout) findViewById(R.id.rl3);
		rl2Layout = (RelativeLayout) findViewById(R.id.rl2);
		highScoreLayout = (RelativeLayout) findViewById(R.id.rlhigh_Score);
		RelativeLayout goldTrophyLayout = (RelativeLayout) findViewById(R.id.rl_goldTrophy);
		silverTrophyLayout = (RelativeLayout) findViewById(R.id.rl_silverTrophy);
		bronzeTrophyLayout = (RelativeLayout) findViewById(R.id.rl_BronzeTrophy);
		firstScoreText = (TextView) findViewById(R.id.tv_firstscore);
		secondScoreText = (TextView) findViewById(R.id.tv_secondscore);
		thirdScoreText = (TextView) findViewById(R.id.tv_thirdscore);
		highScoreButton = (ImageView) findViewById(R.id.btn_highscore);
		highScoreButton.setVerticalScrollBarEnabled(true);
		highScoreValue = (TextView) findViewById(R.id.tvHighscore);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setScroller(new Scroller(this));
		backButton.setVerticalScrollBarEnabled(true);
		backButton.setMovementMethod(new ScrollingMovementMethod());
		shareButton = (ImageView) findViewById(R.id.btn_share);
		shareButton.setVerticalScrollBarEnabled(true);

		TextView goldTrophyTextView = (TextView) findViewById(R.id.tv_goldTrophy);
		TextView bronzeTrophyTextView = (TextView) findViewById(R.id.tv_bronzeTrophy);
		TextView silverTrophyTextView = (TextView) findViewById(R.id.tv_silverTrophy);
		backButton.setTransformationMethod(null);
		scoreCardRightCorner = (RelativeLayout) findViewById(R.id.iv_scorecard_rightwhitecorner);
		rightCorner = (RelativeLayout) findViewById(R.id.iv_rightwhitecorner);
		scoreCardLeftCorner = (RelativeLayout) findViewById(R.id.iv_scorecard_leftwhitecorner);
		leftCorner = (RelativeLayout) findViewById(R.id.iv_leftwhitecorner);
		backButtonLayout = (LinearLayout) findViewById(R.id.ll_backButton);
		buttonsLayout = (LinearLayout) findViewById(R.id.ll_buttons);
		scorePart1Layout = (LinearLayout) findViewById(R.id.ll_score_part_1);
		scorePart2Layout = (LinearLayout) findViewById(R.id.ll_score_part_2);
		scorePart3Layout = (LinearLayout) findViewById(R.id.ll_score_part_3);
		scorePart4Layout = (LinearLayout) findViewById(R.id.ll_score_part_4);
		scorePart5Layout = (LinearLayout) findViewById(R.id.ll_score_part_5);
		scorePart6Layout = (LinearLayout) findViewById(R.id.ll_score_part_6);
		scorePart7Layout = (LinearLayout) findViewById(R.id.ll_score_part_7);
		scorePart8Layout = (LinearLayout) findViewById(R.id.ll_score_part_8);

		// Backgrounds are set in code through DrawableUtils; the eight score parts alternate, with
		// odd-numbered parts using the left white piece and even-numbered parts the right one.
		scoreCardRightCorner.setBackground(DrawableUtils.getDrawable(this, R.drawable.yellow_right_part));
		rightCorner.setBackground(DrawableUtils.getDrawable(this, R.drawable.yellow_right_part));
		scoreCardLeftCorner.setBackground(DrawableUtils.getDrawable(this, R.drawable.yellow_left_part));
		leftCorner.setBackground(DrawableUtils.getDrawable(this, R.drawable.yellow_left_part));
		backButtonLayout.setBackground(DrawableUtils.getDrawable(this, R.drawable.yellow_plate));
		buttonsLayout.setBackground(DrawableUtils.getDrawable(this, R.drawable.yellow_plate));
		scorePart1Layout.setBackground(DrawableUtils.getDrawable(this, R.drawable.score_white_part_left));
		scorePart2Layout.setBackground(DrawableUtils.getDrawable(this, R.drawable.score_white_part_right));
		scorePart3Layout.setBackground(DrawableUtils.getDrawable(this, R.drawable.score_white_part_left));
		scorePart4Layout.setBackground(DrawableUtils.getDrawable(this, R.drawable.score_white_part_right));
		scorePart5Layout.setBackground(DrawableUtils.getDrawable(this, R.drawable.score_white_part_left));
		scorePart6Layout.setBackground(DrawableUtils.getDrawable(this, R.drawable.score_white_part_right));
		scorePart7Layout.setBackground(DrawableUtils.getDrawable(this, R.drawable.score_white_part_left));
		scorePart8Layout.setBackground(DrawableUtils.getDrawable(this, R.drawable.score_white_part_right));

		setFontText(this, answersTitle, (String) labels.get("lblGameScoreCardTitle"));
		setFontText(this, scoreDetailTitle, (String) labels.get("lblScoreCard"));
		setFontText(this, scoreLabel, (String) labels.get("lblGameScore"));
		setFontText(this, totalTimeLabel, (String) labels.get("lblGameScoreCardTotalTime"));
		setFontText(this, wrongAttemptLabel, (String) labels.get("lblGameWrongAtempt"));
		setFontText(this, avgTimeLabel, (String) labels.get("lblGameScoreCardAvgTime"));
		setFontText(this, highScoreValue, (String) labels.get("lblGameScoreCardHighScore"));
		setFontText(this, backButton, (String) labels.get("lblGameScoreCardBack"));

		// prefsEditor is created once here and reused by the counter updates in the switch below.
		prefs = getSharedPreferences("com.seltavik.ld.lang.german.myPref", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// The sound is prepared before the scores are checked so it can start at once if the new
		// score qualifies.
		mediaPlayer = MediaPlayer.create(this, R.raw.highscore);
		mediaPlayer.setLooping(false);
		mediaPlayer.setVolume(100f, 200f);

		// Retrieve the values

		score = getIntent().getIntExtra("score", DEFAULT_VALUE);
		totalTime = getIntent().getIntExtra("totalTime", DEFAULT_VALUE);
		totalQuestions = getIntent().getIntExtra("totalQuestions", DEFAULT_VALUE);
		wrongAttempts = getIntent().getIntExtra("wrongAttempts", DEFAULT_VALUE);
		selCategory = getIntent().getIntExtra("selCategory", DEFAULT_VALUE);
		selGame = getIntent().getIntExtra("selGame", DEFAULT_VALUE);
		details = getIntent().getStringArrayListExtra("details");

		scores = AppDatabase.getInstance(this).getTopHighScores(selCategory, selGame);

		// Play the high score sound when the new score makes it into the top scores
		if (!(scores.size() == 0 && score != 0f)) {
			// The sound plays in three cases: one stored score that differs from a nonzero new
			// score; two stored scores that both differ from it; or three or more stored scores
			// where the entry at index 2 is lower than the new score. The Float elements are
			// unboxed, so they compare by value. Example: with stored [90, 80, 60], a score of 70
			// plays because 60 < 70, but 50 does not. The outer check means that with no stored
			// scores, a nonzero score plays nothing.
			if ((scores.size() == 1 && (Float) scores.get(0) != score && score != 0f) || (scores.size() == 2 && (Float) scores.get(0) != score && (Float) scores.get(1) != score && score != 0f)
					|| (scores.size() > 2 && (Float) scores.get(2) < score)) {
				mediaPlayer.start();
			}
		}
		// Zero scores are never saved, so a round scoring zero cannot enter the table.
		if (score != 0f) {
			AppDatabase.getInstance(this).insertHighScore(selCategory, score, selGame);
		}

		// Re-read after the insert so the visibility check below sees the new score.
		scores = AppDatabase.getInstance(this).getTopHighScores(selCategory, selGame);

		if (scores.size() == 0) {
			highScoreButton.setVisibility(View.GONE);
			highScoreLayout.setVisibility(View.GONE);
		}

		// score came from an int extra, so it shows with one decimal place; for example, 7 shows
		// as "7.0".
		scoreText.setText("" + score);
		totalTimeValue.setText((totalTime) + " s");
		// Float division gives a fractional average: 45 s over 10 questions is 4.5, shown as "4.50
		// s". When totalQuestions is 0, the division gives Infinity (or NaN if totalTime is also
		// 0) instead of throwing.
		avgTime = (float) totalTime / (float) (totalQuestions);
		avgTimeValue.setText(String.format("%.02f", avgTime) + " s");
		wrongAttemptsText.setText("" + wrongAttempts);
		WordListAdapter adapter = new WordListAdapter(AudioQuizScoreCardActivity.this, details, labels);
		answersList.setAdapter(adapter);

		toolbar = (Toolbar) findViewById(R.id.custom_toolbar);
		System.out.println("selected game id : " + selGame);
		// Only category 2 with game 5, 6 or 8 sets a toolbar title and raises
		// "counter_for_score_card" by one. Any other combination leaves soundLabel as it was (null
		// on a fresh instance) and leaves the counter unchanged.
		if (selCategory == 2) {
			switch (selGame) {

			case 5:
				soundLabel = (String) labels.get("lblAudioGameSoundChamp");
				// Reads the current count, defaulting to 0, and writes back one more; apply saves
				// the change asynchronously.
				prefsEditor.putInt("counter_for_score_card", prefs.getInt("counter_for_score_card", DEFAULT_VALUE) + 1);
				prefsEditor.apply();
				break;
			case 6:
				soundLabel = (String) labels.get("lblAudioGameSoundDIce");
				prefsEditor.putInt("counter_for_score_card", prefs.getInt("counter_for_score_card", DEFAULT_VALUE) + 1);
				prefsEditor.apply();
				break;
			case 8:
				soundLabel = (String) labels.get("lblPronounceGameText");
				prefsEditor.putInt("counter_for_score_card", prefs.getInt("counter_for_score_card", DEFAULT_VALUE) + 1);
				prefsEditor.apply();
				break;
			}
		}
		setupToolbar(soundLabel, toolbar);
		// One listener class serves all four buttons, and the second argument tells the instances
		// apart: 0 for high score, 1 for back, 2 for share and 3 for retry.
		highScoreButton.setOnClickListener(new AudioQuizScoreCardClickListener(this, 0));

		backButton.setOnClickListener(new AudioQuizScoreCardClickListener(this, 1));

		// mkdirs runs only when the folder is missing, so deleteSavedScreenshots finds a directory
		// to scan on resume.
		screenshotDir = new File(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PODCASTS), "score_screenshot_sharing_files/");
		if (!screenshotDir.exists()) {
			screenshotDir.mkdirs();
		}

		shareButton.setOnClickListener(new AudioQuizScoreCardClickListener(this, 2));

		retryButton.setOnClickListener(new AudioQuizScoreCardClickListener(this, 3));
	}

	@Override
	public void onResume() {
		isPaused = false;
		// Deleting matching screenshots on every resume stops files written to screenshotDir from
		// building up across visits; this runs before super.onResume.
		deleteSavedScreenshots();
		super.onResume();
	}

	/**
	 * Only delegates to the superclass; no extra work is done on start or stop.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
