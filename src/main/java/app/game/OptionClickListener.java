/*
 * Handles taps in the image-matching game of ImageMatchFragment2 and changes that fragment's state
 * directly through its public fields. The action code picks the job: 0 closes the pause overlay, 1
 * toggles sound, 2 checks the tapped text option against the selected image, and any other code
 * selects an image. Image selection stores the image's index, tag and view id on the owner. A
 * later action-2 tap reads those values, then either draws a connecting line and scores the match
 * or flashes red and counts a miss. Once the correct count reaches totalQuestions, a delayed
 * follow-up is posted.
 */
package app.game;

import android.os.Handler;
import android.view.View;

import com.seltavik.ld.lang.russian.R;

import app.common.ResourceHelper;
import app.listeners.DelayedRunnable2;
import app.model.AnswerEntry;
import app.ui.DrawableUtils;
import app.util.AppUtils;

public final class OptionClickListener implements View.OnClickListener {
	/**
	 * Switch key for onClick; 0, 1 and 2 have their own cases, and every other value falls to the
	 * image-selection branch.
	 */
	public int action;
	
	public OptionClickListener(ImageMatchFragment2 mImageMatchGame, int action) {
		this.action = action;
		this.owner = mImageMatchGame;
	}
	
	public final ImageMatchFragment2 owner;

	   /**
	    * Case order is irrelevant to dispatch, so action 2 reaches its own case even though the
	    * default branch is written before it.
	    */
	   @Override
	   public final void onClick(View view) {

		switch(action) {
			case 0:
				owner.transparentView.setVisibility(View.INVISIBLE);
				owner.resumeButton.setVisibility(View.INVISIBLE);

				// The overlay is always hidden, but play only resumes and the layout is only
				// re-enabled when baseLevel is 1.
				if(owner.baseLevel == 1) {
					owner.isPaused = false;
					owner.isLoaded = true;
					owner.setOptionsEnabled(true);
					ResourceHelper.enableViewGroup(owner.matchLayout);
				}
				AppUtils.logEvent(owner.activity,
						"game_resume_button_clicked");
				break;
			case 1:
				// Flips soundOn and swaps the button image to match, so the flag and the icon stay
				// in step.
				if (owner.soundOn) {
					owner.soundOn = false;
					owner.soundButton.setBackground(DrawableUtils.getDrawable(
							owner.activity.getBaseContext(),
							R.drawable.btn_sound_off));
				} else {
					owner.soundOn = true;
					owner.soundButton.setBackground(DrawableUtils.getDrawable(
							owner.activity.getBaseContext(),
							R.drawable.btn_sound_on));
				}
				AppUtils.logEvent(owner.activity,
						"game_sound_button_clicked");
				break;
			default:
				// Image selection: the tapped image turns yellow, and its index and id are
				// remembered for the action-2 check.
				owner.isLoaded = false;
				owner.setOptionsEnabled(true);
				view.setBackgroundDrawable(owner.activity.getResources()
						.getDrawable(R.drawable.custom_bg_yellow));

				// Finds the tapped image's index j, so answerList.get(j) must line up with
				// optionImages index by index.
				for (int j = 0; j < owner.optionImages.length; j++) {
					if (view.getId() == owner.optionImages[j].getId()) {
						owner.selectedTag = (String) owner.answerList.get(j);
						owner.pendingCount = j;
						owner.totalOptions = view.getId();
						break;
					}
				}

				// timeLeft holds the view id of the previously selected image, and 0 means none;
				// setting it to the current id makes this tap the new selection.
				if (owner.timeLeft != 0) {
					// A different image tapped while isRunning is false gets the old highlight
					// reset to the plain border; tapping the same image again only clears
					// isRunning.
					if (owner.timeLeft != owner.totalOptions && !owner.isRunning) {
						for (int k = 0; k < owner.optionImages.length; k++) {

							if (owner.timeLeft == owner.optionImages[k].getId()) {
								owner.optionImages[k]
										.setBackgroundDrawable(owner.activity
												.getResources().getDrawable(
														R.drawable.custom_border));
								owner.timeLeft = owner.totalOptions;
								owner.isRunning = false;
								return;
							}
						}
						owner.timeLeft = owner.totalOptions;
						owner.isRunning = false;
					} else {
						owner.isRunning = false;
						return;
					}
				} else {
					owner.timeLeft = owner.totalOptions;
					owner.isRunning = false;
				}
				break;
			case 2:
				String rightAns = null;
				String wrongAns = null;
				int x[] = new int[2];

				// The expected answer is the AnswerEntry whose question equals the tag of the
				// selected image; if none matches, rightAns stays null and the tap is scored as
				// wrong.
				for (int j = 0; j < owner.questions.size(); j++) {
					AnswerEntry obj = (AnswerEntry) owner.questions.get(j);
					if (owner.selectedTag.equals(obj.question)) {
						rightAns = obj.answer;
						break;

	            }
	         }

	         int j = 0;
	         // wrongAns is only set when the tapped view is one of optionViews, so this listener
	         // must be attached to those views.
	         for (int k = 0; k < owner.optionViews.length; k++) {
	            if(view.getId() == owner.optionViews[k].getId()) {
	            	wrongAns = owner.optionViews[k].getText().toString();
	            	j = k;
	               break;
	            }
	         }
	         
	         System.out.println("answer: "+rightAns + "  clickedAnswer: "+wrongAns);

	         if (wrongAns.equals(rightAns)) {
	 			// x is reused for both window positions, and pendingHints, slotWidth, slotHeight
	 			// and scrollOffset serve as scratch holders for x, y, width and height.
	 			owner.optionImages[owner.pendingCount].getLocationInWindow(x);
	 			owner.pendingHints = x[0];
				owner.slotWidth = x[1];
				owner.slotHeight = owner.optionImages[owner.pendingCount].getWidth();
				owner.scrollOffset = owner.optionImages[owner.pendingCount].getHeight();
				// The line starts at the image's right edge, three quarters of its height above
				// its top y; for height 100, 100 - 100/4 = 75, so the y used is y - 75.
				owner.dragStartX = owner.pendingHints + owner.slotHeight;
				owner.dragStartY = owner.slotWidth
						- (owner.scrollOffset - (owner.scrollOffset / 4));

				owner.optionViews[j].getLocationInWindow(x);
				owner.pendingHints = x[0];
				owner.slotWidth = x[1];
				owner.slotHeight = owner.optionViews[j].getWidth();
				owner.scrollOffset = owner.optionViews[j].getHeight();
				// The line ends at the option's left x, one full height above its top y.
				owner.dragEndX = owner.pendingHints;
				owner.dragEndY = owner.slotWidth - owner.scrollOffset;

				owner.isLoaded = false;
				
				owner.optionImages[owner.pendingCount].setAnimation(null);
					
					owner.optionViews[j].setEnabled(false);
					owner.optionImages[owner.pendingCount].setEnabled(false);	
					owner.optionImages[owner.pendingCount].setClickable(false);
					
	 			
					// LineDrawView is added only after all four drag coordinates are set, so it
					// has the finished endpoints to read.
					owner.matchLayout.addView(new LineDrawView(owner, owner.activity));

	 			if (owner.soundOn) {
					owner.storage.playSound(R.raw.right);	 				
	 			}

				owner.optionViews[j].setBackgroundDrawable(owner.activity
						.getResources().getDrawable(R.drawable.custom_bg_green));
				owner.optionImages[owner.pendingCount].setBackgroundDrawable(owner.activity
						.getResources().getDrawable(R.drawable.custom_bg_green));
				owner.optionViews[j].setTextColor(owner.activity.getResources().getColor(
						R.color.white));

	 			// The matched flag goes on the entry whose answer equals the tapped text, so
	 			// setOptionsEnabled(true) keeps that option disabled afterwards.
	 			for (int i = 0; i < owner.questions.size(); i++) {
	 				AnswerEntry object = (AnswerEntry) owner.questions.get(i);
					if (wrongAns.equals(object.answer)) {
						object.matched = Boolean.TRUE;
						break;
					}
	 			}
				owner.hintCount++;
				
				owner.attemptCount++;
				owner.setOptionsEnabled(false);
				owner.isRunning = true;

				// Clears the remembered image selection, so the next image tap counts as a fresh
				// pick.
				owner.timeLeft = 0;

				owner.resultHelper.addBonusIfSet(owner.attemptCount);
				owner.scoreView.setText(""+Math.round(owner.resultHelper.getScore()));

			} else {
				view.setBackgroundDrawable(owner.activity.getResources()
						.getDrawable(R.drawable.custom_bg_red));

				// The red highlight is reset to the plain border after 100 ms.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						view.setBackgroundDrawable(owner.activity.getResources()
								.getDrawable(R.drawable.custom_border));

					}
				}, 100);

	 			if (owner.soundOn) {
					owner.storage.playSound(R.raw.wrong);
	 			}

				owner.hintCount++;
				owner.resultHelper.reduceCount();
				owner.scoreView.setText(""+Math.round(owner.resultHelper.getScore()));

				owner.wrongAttempts = owner.wrongAttempts + 1;
				owner.wrongAttemptsView.setText(owner.wrongAttempts + "");

			}

			// Checked after either outcome, but only a correct match raises attemptCount, so a
			// wrong tap alone never triggers the end.
			if (owner.attemptCount == owner.totalQuestions)	{
				new Handler().postDelayed(new DelayedRunnable2(this, 23), 1000);
			}
			break;

		}
	   }

	/**
	 * variant is ignored; action 3 is kept and every other value becomes 2 (check option).
	 */
	public OptionClickListener(ImageMatchFragment2 mImageMatchGame, int action, int variant) {
		this(mImageMatchGame, action != 3 ? 2 : 3);
	}

}
