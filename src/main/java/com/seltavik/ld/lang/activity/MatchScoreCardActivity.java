/*
 * Shows the score card at the end of a match-style quiz. onCreate reads the game's results from
 * the launching intent and rates the score out of 250 with stars and a trophy. It also works out
 * the average seconds per question, picks a toolbar title from the category and game indices, and
 * attaches the share and retry click handlers. Shared preferences carry challenge flags set before
 * this screen opens and a running score-card counter. onCreate prepares a screenshot folder, and
 * every resume deletes the score screenshots left in it.
 */
package com.seltavik.ld.lang.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.seltavik.ld.lang.russian.R;

import app.common.ResourceHelper;

import java.io.File;
import java.util.HashMap;

import app.listeners.MatchScoreCardClickListener;

import app.sync.AppDatabase;

public class MatchScoreCardActivity extends ActionBarHomeActivity {

    /**
     * Zero serves as the fallback for every missing intent extra and as the mode passed to
     * getSharedPreferences, where 0 is MODE_PRIVATE.
     */
    public static final int DEFAULT_VALUE = 0;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public int score = DEFAULT_VALUE, totalTime = DEFAULT_VALUE, totalQuestions = DEFAULT_VALUE,
            wrongAttempts = DEFAULT_VALUE, totalAttempts = DEFAULT_VALUE, selCategory = DEFAULT_VALUE, selGame = DEFAULT_VALUE;
    public float averageTime = 0.0f;
    /**
     * Denominator for the star rating; a score of 250 maps to 100 percent.
     */
    public final float maxScore = 250.0f;
    public ImageView firstStar, secondStar, thirdStar, trophyImage;
    public TextView scoreView, totalTimeView, wrongAttemptsView, totalAttemptView, averageTimeView,
             retryText, shareText, scoreDetailText, scoreLabel, totalTimeLabel,
             wrongAttemptLabel, totalAttemptLabel, avgTimeLabel;
    public HashMap labels;
    public LinearLayout shareLayout, retryLayout;
    public boolean resumed;
    public String toolbarTitle;
    public int leftTime =0;
    /**
     * Only files whose names both start with this prefix and end with screenshotSuffix are deleted
     * by deleteOldScreenshots.
     */
    public final String screenshotPrefix = "score_screenShot_";
    public final String screenshotSuffix = ".jpg";
    /**
     * Set in onCreate and read by deleteOldScreenshots on resume, so onCreate must run first.
     */
    public File screenshotDir = null;
    public File screenshotFile = null;

    /**
     * Scans only the top level of screenshotDir, deleting each matching file and ignoring whether
     * the delete succeeded; any exception, including a null screenshotDir, is caught and printed,
     * so resuming never fails here.
     */
    public final void deleteOldScreenshots() {
        try {
            if(screenshotDir.isDirectory() && screenshotDir.listFiles() != null) {
                for (File child : screenshotDir.listFiles()) {
                    if (child.getName().startsWith(screenshotPrefix) && child.getName().endsWith(screenshotSuffix)) {
                        System.out.println("File deteted:" + child.getAbsolutePath());
                        child.delete();
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceHelper.installCrashHandler();
        // When the guard is 0 the screen redirects to the splash and finishes; the return matters
        // because finish() does not stop onCreate, and without it the view setup below would still
        // run.
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(this);
            finish();
            return;
        }


        prefs = getSharedPreferences("com.seltavik.ld.lang.german.myPref", DEFAULT_VALUE);
        prefsEditor = prefs.edit();
        setContentView(R.layout.activity_match_score_card);
        AppDatabase.getInstance(this).logEvent("match_quiz_score_card_page");
        loadBannerAd();

        // Raw map of label texts; each lookup below is cast to CharSequence or String, so its
        // values must be text.
        labels = ActionBarHomeActivity.loadSettingsMap();
        RelativeLayout layout;
        layout = (RelativeLayout) findViewById(R.id.rl_match_score_card);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        firstStar = (ImageView) findViewById(R.id.star1);
        secondStar = (ImageView) findViewById(R.id.star2);
        thirdStar = (ImageView) findViewById(R.id.star3);
        trophyImage = (ImageView) findViewById(R.id.im_awarded);

        scoreDetailText = (TextView) findViewById(R.id.tvScoredetail);
        scoreView = (TextView) findViewById(R.id.tv_score);
        totalTimeView = (TextView) findViewById(R.id.tv_total_time);
        totalTimeLabel = (TextView) findViewById(R.id.tv_totaltime_text);
        // Lets the label scroll its own text when the text is longer than the view.
        totalTimeLabel.setMovementMethod(new ScrollingMovementMethod());
        wrongAttemptLabel = (TextView) findViewById(R.id.tv_wrongatempt_text);
        wrongAttemptLabel.setMovementMethod(new ScrollingMovementMethod());
        totalAttemptLabel = (TextView) findViewById(R.id.tv_totalattempt_text);
        totalAttemptLabel.setMovementMethod(new ScrollingMovementMethod());
        avgTimeLabel = (TextView) findViewById(R.id.tv_avgtime_text);
        avgTimeLabel.setMovementMethod(new ScrollingMovementMethod());
        scoreLabel = (TextView) findViewById(R.id.tv_score_text);
        scoreLabel.setMovementMethod(new ScrollingMovementMethod());

        averageTimeView = (TextView) findViewById(R.id.tv_average_time);
        averageTimeView.setMovementMethod(new ScrollingMovementMethod());
        wrongAttemptsView = (TextView) findViewById(R.id.tv_wrong_attempts);
        totalAttemptView = (TextView) findViewById(R.id.tv_total_attempt);
        scoreLabel.setMovementMethod(new ScrollingMovementMethod());


        retryLayout = (LinearLayout) findViewById(R.id.ll_retry);
        ImageView retryImage = (ImageView) findViewById(R.id.im_retry);
        retryText = (TextView) findViewById(R.id.tv_retry);

        shareLayout = (LinearLayout) findViewById(R.id.ll_share);
        ImageView shareImage = (ImageView) findViewById(R.id.im_share);
        shareText = (TextView) findViewById(R.id.tv_share);

        scoreDetailText.setText((CharSequence) labels.get("lblScoreCard"));
        scoreLabel.setText((CharSequence) labels.get("lblGameScore"));
        totalTimeLabel.setText((CharSequence) labels.get("lblGameScoreCardTotalTime"));
        wrongAttemptLabel.setText((CharSequence) labels.get("lblGameWrongAtempt"));
        totalAttemptLabel.setText((CharSequence) labels.get("lblGameTotalAtempt"));
        avgTimeLabel.setText((CharSequence) labels.get("lblGameScoreCardAvgTime"));
        shareText.setText((CharSequence) labels.get("lblScoreCardShare"));
        retryText.setText((CharSequence) labels.get("lblGameScoreCardRetry"));

        // Every result number falls back to 0 when the extra is absent, which feeds the rating and
        // average below.
        score = getIntent().getIntExtra("score", DEFAULT_VALUE);
        totalTime = getIntent().getIntExtra("totalTime", DEFAULT_VALUE);
        totalQuestions = getIntent().getIntExtra("totalQuestions", DEFAULT_VALUE);
        wrongAttempts = getIntent().getIntExtra("wrongAttempts", DEFAULT_VALUE);
        totalAttempts = getIntent().getIntExtra("totalAttempts", DEFAULT_VALUE);
        selCategory = getIntent().getIntExtra("selCategory", DEFAULT_VALUE);
        selGame = getIntent().getIntExtra("selGame", DEFAULT_VALUE);

        // leftTime is read only for challenge games, before the flags are cleared further down;
        // reversing that order would leave leftTime at 0.
        if (prefs.getBoolean("FROM_IMAGE_MATCH_CHALLENGE",
                false) || prefs.getBoolean("FROM_TEXT_MATCH_CHALLENGE",
                false)) {
            leftTime = getIntent().getIntExtra("leftTime", DEFAULT_VALUE);

        }
        // For example, a score of 100 gives 100 / 250 × 100 = 40 percent, which lands in the
        // one-star, rank-3 band below.
        float percent = (((float) score / maxScore) * 100);

        // Bands are 0–30, over 30–50, over 50–80 and over 80–100 percent; a negative percent or
        // one above 100 (score over 250) matches none, so the stars and trophy keep their layout
        // images.
        if (0 <= percent && percent <= 30) {
            firstStar.setImageResource(R.drawable.star_unfill);
            secondStar.setImageResource(R.drawable.star_unfill);
            thirdStar.setImageResource(R.drawable.star_unfill);
            trophyImage.setImageResource(R.drawable.default_cup);
        } else if (30 < percent && percent <= 50) {
            firstStar.setImageResource(R.drawable.star_active);
            secondStar.setImageResource(R.drawable.star_unfill);
            thirdStar.setImageResource(R.drawable.star_unfill);
            trophyImage.setImageResource(R.drawable.rank3_trophy);
        } else if (50 < percent && percent <= 80) {
            firstStar.setImageResource(R.drawable.star_active);
            secondStar.setImageResource(R.drawable.star_active);
            thirdStar.setImageResource(R.drawable.star_unfill);
            trophyImage.setImageResource(R.drawable.rank2_trophy);
        } else if (80 < percent && percent <= 100) {
            firstStar.setImageResource(R.drawable.star_active);
            secondStar.setImageResource(R.drawable.star_active);
            thirdStar.setImageResource(R.drawable.star_active);
            trophyImage.setImageResource(R.drawable.rank1_trophy);
        }



        int totalCount = 0;
        // The flags are read back from prefs, not from the editor, so they still hold the values
        // set before this screen opened.
        if (prefs.getBoolean("FROM_IMAGE_MATCH_CHALLENGE",
                false) || prefs.getBoolean("FROM_TEXT_MATCH_CHALLENGE",
                false)) {
            // Both flags are cleared in the editor only; they reach storage when one of the
            // apply() calls in the title switch runs.
            prefsEditor.putBoolean("FROM_TEXT_MATCH_CHALLENGE",
                    false);
            prefsEditor.putBoolean("FROM_IMAGE_MATCH_CHALLENGE",
                    false);
            // For challenge games the time actually spent is totalTime minus the seconds left. For
            // example, totalTime 60 and leftTime 15 give 45, and 45 seconds over 10 questions
            // shows "4.50 s".
            totalCount = (totalTime - leftTime);
        } else {
            totalCount = totalTime;
        }

        // Float division, so a totalQuestions of 0 does not throw; it yields NaN when totalCount
        // is also 0 and Infinity otherwise, and String.format prints that word.
        averageTime = (float) totalCount / totalQuestions;
        scoreView.setText(score + "");
        // The total-time view always shows the raw totalTime, even when the average above used the
        // reduced challenge count.
        totalTimeView.setText(totalTime + " s");
        averageTimeView.setText(String.format("%.02f", averageTime) + " s");

        wrongAttemptsView.setText(wrongAttempts + "");
        totalAttemptView.setText(totalAttempts + "");

        Toolbar toolbar = (Toolbar) findViewById(R.id.custom_toolbar);


        // Category 0 holds regular games and category 1 holds challenges, with selGame naming the
        // game. Any pair not listed leaves toolbarTitle at its default of null, and null is what
        // setupToolbar then receives.
        switch (selCategory) {

            case 0:
                switch (selGame) {
                    case 0:

                        toolbarTitle = (String) labels.get("lblGameArmyOfCategories");

                        break;
                    case 1:

                        toolbarTitle = (String) labels.get("lblGameWordBattle");

                        break;
                    case 2:

                        toolbarTitle = (String) labels.get("lblGameWarOfWords");

                        break;
                    case 10:

                        toolbarTitle = (String) labels.get("lblImageBasedQuiz");

                        break;

                    case 11:
                        toolbarTitle = (String) labels.get("lblIMageMatch");
                        // Read, add one and write back the score-card counter. Only the match
                        // games (11 and 12) count, in both categories.
                        prefsEditor.putInt("counter_for_score_card", prefs.getInt("counter_for_score_card", 0) + 1);
                        prefsEditor.apply();

                        break;
                    case 12:
                        toolbarTitle = (String) labels.get("lblWordMatch");
                        prefsEditor.putInt("counter_for_score_card", prefs.getInt("counter_for_score_card", 0) + 1);
                        prefsEditor.apply();

                        break;
                }
                break;
            case 1:
                switch (selGame) {
                    case 0:

                        toolbarTitle = (String) labels.get("lblChallengeArmyOfCategories");

                        break;
                    case 1:

                        toolbarTitle = (String) labels.get("lblChallengeWordBattle");

                        break;
                    case 2:

                        toolbarTitle = (String) labels.get("lblChallengeWarOfWords");

                        break;
                    case 3:

                        toolbarTitle = (String) labels.get("lblChallengeGuessTheWord");

                        break;
                    case 4:
                        toolbarTitle = (String) labels.get("lblChallengeScramble");
                        break;
                    case 10:

                        toolbarTitle = (String) labels.get("lblChallengeImageBasedQuiz");

                        break;

                    case 11:
                        // Challenge match titles reuse the plain game label and append the
                        // category-challenge label after a space.
                        toolbarTitle = (String) labels.get("lblIMageMatch") + " " + (String) labels.get("lblGameCategoryChallenge");
                        prefsEditor.putInt("counter_for_score_card", prefs.getInt("counter_for_score_card", 0) + 1);
                        prefsEditor.apply();

                        break;
                    case 12:
                        toolbarTitle = (String) labels.get("lblWordMatch") + " " + (String) labels.get("lblGameCategoryChallenge");
                        prefsEditor.putInt("counter_for_score_card", prefs.getInt("counter_for_score_card", 0) + 1);
                        prefsEditor.apply();

                        break;
                }
                break;
        }

        setupToolbar(toolbarTitle, toolbar);


        // The folder lives in the app's external files area under the podcasts directory; mkdirs
        // creates any missing parent folders, and its result is not checked.
        screenshotDir = new File(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PODCASTS), "score_screenshot_sharing_files/");
        if(!screenshotDir.exists()) {
            screenshotDir.mkdirs();
        }

        // The second argument tells the shared listener which control was tapped: 0 for the share
        // layout, 1 for the retry layout.
        shareLayout.setOnClickListener(new MatchScoreCardClickListener(this, 0));
        retryLayout.setOnClickListener(new MatchScoreCardClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        // Clears the flag on every return to the screen, before old screenshots are removed and
        // before the base class resumes.
        resumed = false;
        deleteOldScreenshots();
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
}
