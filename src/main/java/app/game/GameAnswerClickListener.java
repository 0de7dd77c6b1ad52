package app.game;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.util.AppUtils;
import app.common.ResourceHelper;
import app.model.AnswerEntry;
import app.ui.DrawableUtils;

import com.seltavik.ld.lang.russian.R;

/*
 * Click listener used by the match game screen.
 *
 * The action decides what a click does:
 *      0 - resume button
 *      1 - sound button
 *      2 - answer option
 *      any other value - question item
 *
 * On a correct answer both items turn green, are disabled and get
 * connected by a line view; on a wrong answer the option turns red
 * and the wrong attempt count increases.
 */
public final class GameAnswerClickListener implements View.OnClickListener {

    /*
     * Game screen whose state and views are updated.
     */
    public final MatchTextGameFragment game;

    /*
     * Action identifier indicating what this listener
     * should perform when triggered.
     */
    public int action;



    /*
     * Uses action 3 for mode 3 and action 2 for any other mode.
     */
    public GameAnswerClickListener(MatchTextGameFragment game, int mode, int unused) {
        this(game, mode != 3 ? 2 : 3);
    }



    public GameAnswerClickListener(MatchTextGameFragment game, int action) {

        super();

        this.action = action;
        this.game = game;
    }

    @Override
    public final void onClick(View view) {

        MatchTextGameFragment g;
        TextView textView;
        StringBuilder builder;
        int score;

        g = this.game;

        switch (this.action) {

            case 0: {

                /*
                 * RESUME BUTTON CLICK
                 *
                 * Hides the overlay and the resume button.
                 * At fixed level 1 the options and the match layout
                 * are enabled again.
                 */

                g.transparentOverlay.setVisibility(View.INVISIBLE);

                g.resumeButton.setVisibility(View.INVISIBLE);

                if (g.fixedLevel == 1) {

                    g.isResumed = false;
                    g.isGameOver = true;

                    g.setOptionsEnabled(true);

                    ResourceHelper.enableViewGroup(g.matchLayout);
                }

                AppUtils.logEvent(g.activity, "game_resume_button_clicked");

                return;
            }

            case 1: {

                AppUtils.logEvent(g.activity, "game_sound_button_clicked");

                if (g.soundOn) {

                    g.soundOn = false;

                    g.soundButton.setBackground(
                        DrawableUtils.getDrawable(
                            g.activity.getBaseContext(),
                            R.drawable.btn_sound_off));

                    return;
                }

                g.soundOn = true;

                g.soundButton.setBackground(
                    DrawableUtils.getDrawable(
                        g.activity.getBaseContext(),
                        R.drawable.btn_sound_on));

                return;
            }

            case 2: {

            /*
             * Find the correct answer for the current question.
             */
                String correctAnswer = null;

                for (int i = 0; i < g.optionItems.size(); i++) {

                    AnswerEntry entry = (AnswerEntry) g.optionItems.get(i);

                    if (g.selectedCategory.equals(entry.b)) {
                        correctAnswer = entry.a;
                        break;
                    }
                }

            /*
             * Detect which option the user clicked.
             */
                String clickedAnswer = null;

                int clickedIndex = 0;

                for (int j = 0; j < g.optionViews.length; j++) {

                    if (view.getId() == g.optionViews[j].getId()) {

                        clickedAnswer = g.optionViews[j].getText().toString();
                        clickedIndex = j;

                        break;
                    }
                }

                System.out.println("answer: " + correctAnswer + "  clickedAnswer: " + clickedAnswer);

            /*
             * Check if user selected the correct answer.
             */
                if (clickedAnswer.equals(correctAnswer)) {

                    System.out.println("current question id : " + g.attemptCount);

                /*
                 * Get the screen position of the question item.
                 * The line starts at its right edge, one item height above its top.
                 */
                    int[] location = new int[2];

                    g.imageViews[g.attemptCount].getLocationInWindow(location);

                    g.streakCount = location[0];
                    g.lastScore = location[1];

                    g.pauseLayout = g.imageViews[g.attemptCount].getWidth();

                    int height = g.imageViews[g.attemptCount].getHeight();

                    g.startX = g.streakCount + g.pauseLayout;
                    g.startY = g.lastScore - height;

                /*
                 * Get the screen position of the answer option.
                 *
                 * The line ends at its left edge, one option height above its top.
                 */
                    g.optionViews[clickedIndex].getLocationInWindow(location);

                    g.streakCount = location[0];
                    g.lastScore = location[1];

                    g.pauseLayout = g.optionViews[clickedIndex].getWidth();

                    int answerHeight = g.optionViews[clickedIndex].getHeight();

                    g.endX = g.streakCount;

                    g.endY = g.lastScore - answerHeight;

                /*
                 * Mark the question as correctly matched.
                 */
                    g.isGameOver = false;

                    g.imageViews[g.attemptCount].setAnimation(null);

                    g.optionViews[clickedIndex].setEnabled(false);

                    g.imageViews[g.attemptCount].setEnabled(false);
                    g.imageViews[g.attemptCount].setClickable(false);

                    LineDrawView lineDrawView = new LineDrawView(g, g.activity);
                    g.matchLayout.addView(lineDrawView);

                    if (g.soundOn) {
                        g.dataStore.playSound(R.raw.right);
                    }

                    g.optionViews[clickedIndex].setBackgroundDrawable(
                        g.activity.getResources().getDrawable(R.drawable.custom_bg_green));

                    g.imageViews[g.attemptCount].setBackgroundDrawable(
                        g.activity.getResources().getDrawable(R.drawable.custom_bg_green));

                    g.optionViews[clickedIndex].setTextColor(
                        g.activity.getResources().getColor(R.color.white));

                    g.imageViews[g.attemptCount].setTextColor(
                        g.activity.getResources().getColor(R.color.white));

                /*
                 * Mark the answer used for this question.
                 */
                    for (int k = 0; k < g.optionItems.size(); k++) {

                        AnswerEntry entry = (AnswerEntry) g.optionItems.get(k);

                        if (clickedAnswer.equals(entry.a) &&
                            g.selectedCategory.equalsIgnoreCase(entry.b)) {

                            entry.matched = true;

                            break;
                        }
                    }

                    g.hintsUsed = g.hintsUsed + 1;

                    g.setOptionsEnabled(false);

                    g.isFinished = true;

                    g.correctCount = 0;

                    g.score = g.score + 1;

                    g.gameHelper.addBonusIfSet(g.score);

                    textView = g.scoreView;

                    builder = new StringBuilder();

                    score = Math.round(g.gameHelper.getScore());

                /*
                 * Incorrect answer.
                 *
                 * Mark the option red and count the mistake.
                 */
                } else {

                    view.setBackgroundDrawable(
                        g.activity.getResources().getDrawable(R.drawable.custom_bg_red));

                    new Handler().postDelayed(new app.listeners.DelayedViewRunnable(22, this, view), 100);

                    if (g.soundOn) {
                        g.dataStore.playSound(R.raw.wrong);
                    }

                    g.hintsUsed = g.hintsUsed + 1;

                    g.gameHelper.reduceCount();

                    g.scoreView.setText("" + Math.round(g.gameHelper.getScore()));

                    g.wrongAttempts = g.wrongAttempts + 1;

                    textView = g.wrongAttemptsView;

                    builder = new StringBuilder();

                    score = g.wrongAttempts;
                }

            /*
             * Show the score after a correct answer, or the wrong attempt count after a wrong one.
             */
                builder.append(score)
                    .append("");

                textView.setText(builder.toString());

            /*
             * When every question has been answered correctly, run the end task after a second.
             */
                if (g.score == g.totalQuestions) {

                    new Handler().postDelayed(new GameTaskRunnable(this, 6), 1000);
                }

                return;
            }

            default: {

            /*
             * QUESTION ITEM CLICK
             *
             * The clicked item becomes the current question and is
             * highlighted; the previously selected item gets its
             * border back.
             */

                g.isGameOver = false;

                g.setOptionsEnabled(true);

                // Highlight the clicked item
                view.setBackgroundDrawable(
                    g.activity.getResources().getDrawable(R.drawable.custom_bg_yellow));

                /*
                 * Identify which question item was clicked.
                 */
                for (int i = 0; i < g.imageViews.length; i++) {

                    if (view.getId() == g.imageViews[i].getId()) {

                        // Text of the item to match against the options
                        g.selectedCategory = g.imageViews[i].getText().toString();

                        // Index of the current question
                        g.attemptCount = i;

                        g.elapsedSeconds = view.getId();

                        break;
                    }
                }

                /*
                 * Visual selection handling logic
                 */
                if (g.correctCount != 0) {

                    if (g.correctCount != g.elapsedSeconds && !g.isFinished) {

                        for (int j = 0; j < g.imageViews.length; j++) {

                            if (g.correctCount == g.imageViews[j].getId()) {

                                // Restore the border of the previously selected item
                                g.imageViews[j].setBackgroundDrawable(
                                    g.activity.getResources().getDrawable(R.drawable.custom_border));

                                g.correctCount = g.elapsedSeconds;
                                g.isFinished = false;

                                return;
                            }
                        }

                        g.correctCount = g.elapsedSeconds;
                        g.isFinished = false;

                        return;
                    }

                    g.isFinished = false;

                    return;
                }

                /*
                 * Store first selected item
                 */
                g.correctCount = g.elapsedSeconds;

                g.isFinished = false;
            }
        }
    }
}
