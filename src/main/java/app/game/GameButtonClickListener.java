/*
 * Handles the buttons of a ScrambleFragment game screen, choosing the action from the actionId
 * given at construction: 0 pauses, 1 reshuffles the letters, 2 resumes, 3 toggles sound and any
 * other value skips the current question. Each branch changes the fragment's public fields and
 * views directly and then logs an analytics event through AppUtils.trackEvent. Pause and resume
 * work as a pair: pause disables rootLayout and shows the overlay, and only the resume branch
 * re-enables the layout and hides the overlay again.
 */
package app.game;

import android.view.View;

import com.seltavik.ld.lang.russian.R;

import java.util.Collections;

import app.common.ResourceHelper;
import app.ui.DrawableUtils;
import app.util.AppUtils;

public final class GameButtonClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick, so one listener instance always performs the same action.
     */
    public final int actionId;
    public final ScrambleFragment listener;

    public GameButtonClickListener(ScrambleFragment scrambleFragment, int i) {
        this.actionId = i;
        this.listener = scrambleFragment;
    }

    @Override
    public final void onClick(View v) {
        ScrambleFragment fragment = this.listener;
        switch (actionId) {
            case 0:
                ResourceHelper.disableViewGroup(fragment.rootLayout);
                fragment.isStopped = true;
                fragment.transparentImage.setVisibility(View.VISIBLE);
                fragment.resumeButton.setVisibility(View.VISIBLE);
                AppUtils.trackEvent(fragment.activity, "game_pause_button_clicked");
                return;
            case 1:
                ResourceHelper.disableViewGroup(fragment.rootLayout);

                // The list is shuffled in place, and then letter view i is rewritten with entry i,
                // so letterViews must have at least as many entries as shuffledLetters.
                Collections.shuffle(fragment.shuffledLetters);

                for (int i = 0; i < fragment.shuffledLetters.size(); i++) {



                        fragment.actionBarActivity.setConditionalFontText(fragment.activity, fragment.letterViews[i], (String) fragment.shuffledLetters.get(i));

                }

                ResourceHelper.showLongToast(fragment.activity, (String) fragment.labels.get("msgOnShuffle"));
                // Re-enables the layout that was disabled before the rewrite, unlike the pause
                // branch, which leaves it disabled until resume.
                ResourceHelper.enableViewGroup(fragment.rootLayout);
                // The score is shown rounded to a whole number, so a score of 12.5 is displayed as
                // "13".
                fragment.scoreView.setText(Math.round(fragment.scoreTracker.getScore()) + "");
                AppUtils.trackEvent(fragment.activity, "game_shuffle_button_clicked");
                return;
            case 2:
                fragment.transparentImage.setVisibility(View.INVISIBLE);
                fragment.pausedView.setVisibility(View.INVISIBLE);
                fragment.resumeButton.setVisibility(View.INVISIBLE);
                fragment.isStopped = false;
                ResourceHelper.enableViewGroup(fragment.rootLayout);
                AppUtils.trackEvent(fragment.activity, "game_resume_button_clicked");
                return;
            case 3:
                if (fragment.soundOn) {
                    fragment.soundOn = false;
                    // Only the in-memory flag and the button image change here; nothing is written
                    // to preferences.
                    fragment.soundButton.setBackground(DrawableUtils.getDrawable(fragment.activity.getBaseContext(), R.drawable.btn_sound_off));
                } else {
                    fragment.soundOn = true;
                    fragment.soundButton.setBackground(DrawableUtils.getDrawable(fragment.activity.getBaseContext(), R.drawable.btn_sound_on));
                }
                AppUtils.trackEvent(fragment.activity, "game_sound_button_clicked");
                return;
            default:
                ResourceHelper.disableViewGroup(fragment.rootLayout);
                    // The skipped question is recorded as "questionText|currentWord|false" at its
                    // own index, so details must already have a slot at questionIndex.
                    fragment.details.set(fragment.questionIndex, fragment.questionText + "|" + fragment.currentWord + "|false");

                // The index moves forward before showNextQuestion, so the next question is shown
                // instead of the skipped one.
                fragment.questionIndex++ ;
                fragment.scoreView.setText(Math.round(fragment.scoreTracker.getScore()) + "");
                fragment.showNextQuestion();
                AppUtils.trackEvent(fragment.activity, "game_skip_button_clicked");
                return;
        }
    }
}
