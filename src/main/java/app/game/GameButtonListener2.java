/*
 * Handles the pause, resume, sound and skip controls of a GuessWordFragment, choosing the action
 * from the id given at construction and changing the fragment's public fields directly. Action 0
 * pauses, 1 resumes, 2 toggles sound, and any other id skips the current word.
 */
package app.game;

import android.view.View;

import com.seltavik.ld.lang.russian.R;

import app.common.ResourceHelper;
import app.ui.DrawableUtils;
import app.util.AppUtils;

public final class GameButtonListener2 implements View.OnClickListener {
	
	public final int actionId;
	public final GuessWordFragment fragment;
	
	public GameButtonListener2(GuessWordFragment fragment, int actionId) {
		this.actionId = actionId;
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		GuessWordFragment fragment = this.fragment;
		switch (actionId) {

		case 0:
			ResourceHelper.disableViewGroup(fragment.parentLayout);

			fragment.paused = true;
			// 0 is View.VISIBLE; the overlay and resume button appear, while pausedText is left as
			// it is.
			fragment.transparentOverlay.setVisibility(0);
			fragment.resumeButton.setVisibility(0);
			AppUtils.logEvent(fragment.activity, "game_pause_button_clicked");
			break;

		case 1:
			// 4 is View.INVISIBLE; resuming also hides the paused text.
			fragment.transparentOverlay.setVisibility(4);
			fragment.pausedText.setVisibility(4);
			fragment.resumeButton.setVisibility(4);
			fragment.paused = false;

			AppUtils.logEvent(fragment.activity, "game_resume_button_clicked");
			ResourceHelper.enableViewGroup(fragment.parentLayout);

			break;

		case 2:
			if (fragment.soundOn) {
				fragment.soundOn = false;
				fragment.soundButton.setBackground(DrawableUtils.getDrawable(fragment.activity.getBaseContext(), R.drawable.btn_sound_off));
			} else {
				fragment.soundOn = true;
				fragment.soundButton.setBackground(DrawableUtils.getDrawable(fragment.activity.getBaseContext(), R.drawable.btn_sound_on));
			}
			AppUtils.logEvent(fragment.activity, "game_sound_button_clicked");
			break;

		default:
			AppUtils.logEvent(fragment.activity, "game_skip_button_clicked");
			ResourceHelper.disableViewGroup(fragment.parentLayout);
			// Overwrites the skipped entry as title|word text|false|answer word, so an entry must
			// already exist at currentIndex; currentIndex is advanced before showNextQuestion
			// reads it, and the displayed score is the decayed value.
			fragment.questionDetails.set(fragment.currentIndex,
					fragment.questionTitle + "|" + fragment.currentWordText + "|false|" + fragment.currentWord.text);
			fragment.currentIndex++;
			float score = fragment.scoreHolder.decayScore();
			fragment.scoreText.setText("" + Math.round(score));
			fragment.showNextQuestion();
		}
		return;
	}
}
