/*
 * Handles clicks on a word-matching game screen. The mode, fixed when the listener is built, picks
 * the behaviour: resume after a pause, toggle sound, check a chosen answer option, or select a
 * base word item. Every mode reads and writes the public fields of the shared
 * WordMatchChallengeFragment, so all game state lives there. A base word must be selected first,
 * in the default branch, before a mode 2 answer click can be checked against selectedTag and
 * selectedIndex. A correct answer records window coordinates that a new LineDrawView reads to draw
 * the connecting line.
 */
package app.game;

import android.os.Handler;
import android.view.View;

import com.seltavik.ld.lang.russian.R;

import app.common.ResourceHelper;
import app.ui.DrawableUtils;
import app.model.AnswerEntry;
import app.util.AppUtils;

// mode 0: resume button, 1: sound toggle, 2: answer option, any other: base word item
public final class GameButtonListener5 implements View.OnClickListener {
    /**
     * Selects the onClick branch. Values 0 to 2 have their own branches, and every other value,
     * including the 3 from the three-argument constructor, runs the base word branch.
     */
    public int mode;
    /**
     * Holds all game state this listener reads and changes; mode is the listener's only other
     * field.
     */
    public final WordMatchChallengeFragment game;

    public GameButtonListener5(WordMatchChallengeFragment game, int transparentView1) {
        mode = transparentView1;
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                game.transparentView.setVisibility(View.INVISIBLE);
                game.resumeButton.setVisibility(View.INVISIBLE);
                // Only gameMode 1 clears the pause and reopens input. In any other mode the click
                // just hides the overlay and logs the event.
                if (game.gameMode == 1) {
                    game.paused = false;
                    // With resumeRequested true, LineDrawView redraws its stored segments without
                    // appending a new one.
                    game.resumeRequested = true;
                    game.setOptionsEnabled(true);
                    ResourceHelper.enableViewGroup(game.matchList);
                }
                AppUtils.logEvent(game.activity, "game_resume_button_clicked");
                break;
            case 1:
                // Flips soundOn and swaps the button image to match. Mode 2 reads soundOn before
                // playing the right or wrong sound.
                if (game.soundOn) {
                    game.soundOn = false;
                    game.soundButton.setBackground(DrawableUtils.getDrawable(game.activity.getBaseContext(), R.drawable.btn_sound_off));
                } else {
                    game.soundOn = true;
                    game.soundButton.setBackground(DrawableUtils.getDrawable(game.activity.getBaseContext(), R.drawable.btn_sound_on));
                }
                AppUtils.logEvent(game.activity, "game_sound_button_clicked");
                break;
            case 2:
                // Finds the expected answer for the selected base word by exact string match.
                // answer1 stays null when no entry matches.
                String answer1 = null;
                for (int i = 0; i < game.baseWords.size(); i++) {
                    AnswerEntry ScoreEntry = game.baseWords.get(i);
                    if (game.selectedTag.equals(ScoreEntry.baseWord)) {
                        answer1 = ScoreEntry.answer;
                        break;
                    }
                }
                String clickedAnswer = null;
                int posit = 0;
                // Finds the clicked option by comparing view ids, and keeps its text and its index
                // posit for the locating and colouring steps below.
                for (int i = 0; i < game.optionViews.length; i++) {
                    if (view.getId() == game.optionViews[i].getId()) {
                        clickedAnswer = game.optionViews[i].getText().toString();
                        posit = i;
                        break;

                    }

                }
                System.out.println("baseWord : " + game.selectedTag + " answer: " + answer1 + "  clickedAnswer: " + clickedAnswer);
                // Compares text, not position, so any option whose text equals the stored answer
                // counts as correct.
                if (clickedAnswer.equals(answer1)) {
                    int transparentView[] = new int[2];
                    // Start point of the line is the selected item's right edge and its window y
                    // minus its height. For example, an item at (100, 400) that is 200 wide and 60
                    // tall gives rightEdge 300 and topEdge 340.
                    game.imageViews[game.selectedIndex].getLocationInWindow(transparentView);
                    game.locationX = transparentView[0];
                    game.locationY = transparentView[1];
                    game.viewWidth = game.imageViews[game.selectedIndex].getWidth();
                    game.viewHeight = game.imageViews[game.selectedIndex].getHeight();
                    game.rightEdge = game.locationX + game.viewWidth;
                    game.topEdge = game.locationY - game.viewHeight;
                    // End point comes from the clicked option, reusing the same array and fields.
                    // An option at (500, 420) that is 60 tall gives leftEdge 500 and bottomEdge
                    // 360, so the line runs from (300, 340) to (500, 360).
                    game.optionViews[posit].getLocationInWindow(transparentView);
                    game.locationX = transparentView[0];
                    game.locationY = transparentView[1];
                    game.viewWidth = game.optionViews[posit].getWidth();
                    game.viewHeight = game.optionViews[posit].getHeight();
                    game.leftEdge = game.locationX;
                    game.bottomEdge = game.locationY - game.viewHeight;
                    // Must be false before the LineDrawView is added, because that view stores the
                    // current edges as a new segment only while resumeRequested is false.
                    game.resumeRequested = false;
                    game.imageViews[game.selectedIndex].setAnimation(null);

                    // Disables both matched views so neither can be picked again.
                    game.optionViews[posit].setEnabled(false);
                    game.imageViews[game.selectedIndex].setEnabled(false);
                    game.imageViews[game.selectedIndex].setClickable(false);
                    game.matchList.addView(new LineDrawView(game, game.activity));
                    if (game.soundOn)
                        game.soundPlayer.playSound(R.raw.right);
                    game.optionViews[posit].setBackgroundDrawable(game.activity.getResources().getDrawable(R.drawable.custom_bg_green));
                    game.imageViews[game.selectedIndex].setBackgroundDrawable(game.activity.getResources().getDrawable(R.drawable.custom_bg_green));
                    game.optionViews[posit].setTextColor(game.activity.getResources().getColor(R.color.white));
                    game.imageViews[game.selectedIndex].setTextColor(game.activity.getResources().getColor(R.color.white));

                    // Marks the matching entry as matched and stops at the first one. Here the
                    // base word comparison ignores case, unlike the lookup above.
                    for (int i = 0; i < game.baseWords.size(); i++) {

                        AnswerEntry ScoreEntry = game.baseWords.get(i);
                        if (clickedAnswer.equals(ScoreEntry.answer) && (game.selectedTag.equalsIgnoreCase(ScoreEntry.baseWord))) {
                            ScoreEntry.matched = true;
                            System.out.println("baseWord :" + game.selectedTag + " index :- " + i);
                            break;
                        }

                    }

                    // After a correct match the options stay disabled until another base word is
                    // selected. lastSelectedId is cleared so the next selection skips the border
                    // restore, and the score is refreshed after the bonus step, which receives the
                    // new correctCount.
                    game.totalAttempts++;
                    game.setOptionsEnabled(false);
                    game.isRunning = true;
                    game.lastSelectedId = 0;
                    game.correctCount++;

                    game.scoreTracker.addBonusIfSet(game.correctCount);
                    game.scoreView.setText(Math.round(game.scoreTracker.getScore()) + "");

                } else {
                    // The wrong option turns red, and a runnable is posted 100 ms later with this
                    // listener and the view. The score is reduced and the wrong counter is shown.
                    view.setBackgroundDrawable(game.activity.getResources().getDrawable(R.drawable.custom_bg_red));
                    new Handler().postDelayed(new app.listeners.DelayedViewRunnable(21, this, view), 100);

                    if (game.soundOn)
                        game.soundPlayer.playSound(R.raw.wrong);
                    game.totalAttempts++;
                    game.scoreTracker.reduceCount();
                    game.scoreView.setText(Math.round(game.scoreTracker.getScore()) + "");
                    game.wrongCount++;
                    game.wrongAttemptsView.setText(game.wrongCount + "");
                }
                // Runs after either outcome, but only a correct answer raises correctCount. Once
                // it equals totalQuestions, a task is posted one second later.
                if (game.correctCount == game.totalQuestions) {

                    new Handler().postDelayed(new GameTaskRunnable(this, 4), 1000);
                }
                break;

            default:
                // Enables the options, paints the clicked item yellow, and records its text, index
                // and id by finding its id among imageViews.
                game.resumeRequested = false;
                game.setOptionsEnabled(true);
                view.setBackgroundDrawable(game.activity.getResources().getDrawable(R.drawable.custom_bg_yellow));
                for (int i = 0; i < game.imageViews.length; i++) {
                    if (view.getId() == game.imageViews[i].getId()) {
                        game.selectedTag = game.imageViews[i].getText().toString();
                        game.selectedIndex = i;
                        game.selectedViewId = view.getId();


                        break;

                    }

                }
                // An id of 0 means there is no earlier selection to clear. Otherwise a different
                // earlier item gets its border back unless isRunning is set, and every path leaves
                // isRunning false.
                if (game.lastSelectedId != 0) {
                    if (game.lastSelectedId != game.selectedViewId && !game.isRunning) {
                        // restore the border of the previously selected item
                        for (int i = 0; i < game.imageViews.length; i++) {
                            if (game.lastSelectedId == game.imageViews[i].getId()) {
                                game.imageViews[i].setBackgroundDrawable(game.activity.getResources().getDrawable(R.drawable.custom_border));
                                game.lastSelectedId = game.selectedViewId;
                                game.isRunning = false;
                                return;
                            }

                        }
                        // Reached when the earlier id is not among imageViews; the new selection
                        // is still recorded.
                        game.lastSelectedId = game.selectedViewId;
                        game.isRunning = false;
                        return;
                    }
                    // Reached for the same item clicked again, or while isRunning is set;
                    // lastSelectedId is left unchanged.
                    game.isRunning = false;
                    return;
                } else {
                    game.lastSelectedId = game.selectedViewId;
                    game.isRunning = false;
                    return;
                }
        }
    }
    /**
     * Turns type 3 into mode 3, which runs the base word branch, and any other type into mode 2,
     * the answer option branch.
     */
    public GameButtonListener5(WordMatchChallengeFragment game, int type, int unusedFlag) {
        this(game, type != 3 ? 2 : 3);
    }
}
