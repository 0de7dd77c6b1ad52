/*
 * Carries out one of four game controls, chosen by the action code fixed at construction, on a
 * GuessWordFragment2. Code 0 pauses: it disables parentLayout and shows the overlay and resume
 * button. Code 1 undoes that and also hides pausedText. Code 2 toggles soundOn and swaps the
 * button drawable to match. Any other code skips the current question. Every path logs an
 * analytics event through AppUtils.logEvent.
 */
package app.game;

import android.view.View;

import app.common.ResourceHelper;

import com.seltavik.ld.lang.russian.R;

import app.util.AppUtils;

import app.ui.DrawableUtils;

public class GuessWordButtonListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; one listener instance serves one button for its whole life.
     */
    public final int action;
    public GuessWordFragment2 fragment;


    public GuessWordButtonListener(GuessWordFragment2 fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int action = this.action;
        GuessWordFragment2 fragment = this.fragment;
        switch (action) {
            case 0: {
                ResourceHelper.disableViewGroup(fragment.parentLayout);
                fragment.isPaused = true;
                // Visibility 0 is View.VISIBLE and 4 (used below) is View.INVISIBLE, which hides a
                // view but keeps its space.
                fragment.overlay.setVisibility(0);
                fragment.resumeButton.setVisibility(0);
                AppUtils.logEvent(fragment.activity, "game_pause_button_clicked");
                return;
            }
            case 1: {
                fragment.overlay.setVisibility(4);
                fragment.pausedText.setVisibility(4);
                fragment.resumeButton.setVisibility(4);
                fragment.isPaused = false;
                ResourceHelper.enableViewGroup(fragment.parentLayout);
                AppUtils.logEvent(fragment.activity, "game_resume_button_clicked");
                return;
            }

            case 2: {
                // The drawable always follows the new soundOn value, so the button shows the state
                // that is now in effect.
                if (fragment.soundOn) {
                    fragment.soundOn = false;
                    fragment.soundButton.setBackground(DrawableUtils.getDrawable(fragment.activity.getBaseContext(), R.drawable.btn_sound_off));
                } else {
                    fragment.soundOn = true;
                    fragment.soundButton.setBackground(DrawableUtils.getDrawable(fragment.activity.getBaseContext(), R.drawable.btn_sound_on));
                }
                AppUtils.logEvent(fragment.activity, "game_sound_button_clicked");
                return;
            }

            // Skip path: the steps run in a set order, and the next question is loaded only after
            // the current one has been recorded and its timer stopped.
            default: {

                AppUtils.logEvent(fragment.activity, "game_skip_button_clicked");
                ResourceHelper.disableViewGroup(fragment.parentLayout);
                // Overwrites this question's entry in details, which must already exist at
                // questionNumber or set throws. It uses the same pipe-delimited form with the
                // third field "false", marking the question as not solved.
                fragment.details.set(fragment.questionNumber, fragment.question + "|" + fragment.answer + "|false|" + fragment.currentQuestion.translation);
                // Adds resumeState to the running totalTime before the timer is cancelled.
                fragment.totalTime = fragment.resumeState + fragment.totalTime;
                fragment.timer.cancel();
                fragment.timeText.setText("");
                // Incremented before showNextQuestion so that call reads the following question.
                fragment.questionNumber++;
                fragment.scoreValue.setText("" + Math.round(fragment.scoreTracker.getScore()));
                fragment.showNextQuestion();


            }
        }

    }
}
