/*
 * Handles clicks for a picture-to-text matching screen, with the int action choosing the
 * behaviour: 0 closes the pause overlay, 1 toggles sound, 2 judges a clicked text option, and any
 * other value handles a picture being picked. Picking a picture stores its name in gameTitle and
 * its index in retryCount. A later option click looks up the expected text for gameTitle and
 * compares it with the clicked option's text. All state lives on the shared ImageMatchFragment, so
 * a picture must be picked before an option click can find its answer.
 */
package app.game;

import android.os.Handler;
import android.view.View;

import com.seltavik.ld.lang.russian.R;

import app.listeners.DelayedRunnable2;

import app.common.ResourceHelper;

import app.util.AppUtils;

import app.model.AnswerEntry;

import app.ui.DrawableUtils;

public final class GameButtonListener4 implements View.OnClickListener {

    /**
     * Selects the onClick branch; every value other than 0, 1 and 2 reaches the default
     * picture-selection branch.
     */
    public int action;
    public final ImageMatchFragment screen;

    public GameButtonListener4(ImageMatchFragment screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    // Any action other than 3 falls back to the option click action (2).
    public GameButtonListener4(ImageMatchFragment screen, int action, int i) {
        this(screen, action != 3 ? 2 : 3);
    }

    @Override
    public final void onClick(View v) {
        switch(action) {
        case 0:
            ImageMatchFragment imageMatchFragment = this.screen;
            imageMatchFragment.transparentOverlay.setVisibility(View.INVISIBLE);
            imageMatchFragment.resumeButton.setVisibility(View.INVISIBLE);
            // Answering is switched back on only when initialStage is 1; otherwise this branch
            // just hides the overlay and the resume button.
            if (imageMatchFragment.initialStage == 1) {
                imageMatchFragment.isHidden = false;
                imageMatchFragment.isAnswering = true;
                imageMatchFragment.setOptionsEnabled(true);
                ResourceHelper.enableViewGroup(imageMatchFragment.matchList);
            }
            AppUtils.logEvent(imageMatchFragment.activity, "game_resume_button_clicked");
            return;
        case 1:
            ImageMatchFragment fragment = this.screen;
            // Flips soundOn and swaps the button drawable to match, so the icon shows the new
            // state; the answer branch reads soundOn before playing the right or wrong sound.
            if (fragment.soundOn) {
                fragment.soundOn = false;

                fragment.soundButton.setBackground(
                        DrawableUtils.getDrawableCompat(fragment.activity.getBaseContext(),
                                R.drawable.btn_sound_off));
            } else {
                fragment.soundOn = true;
                fragment.soundButton.setBackground(
                        DrawableUtils.getDrawableCompat(fragment.activity.getBaseContext(),
                                R.drawable.btn_sound_on));
            }
            AppUtils.logEvent(fragment.activity, "game_sound_button_clicked");
            return;
        case 2:
            ImageMatchFragment quizFragment = this.screen;
            // str stays null when no entry's id equals gameTitle, for example when no picture has
            // been picked yet.
            String str = null;
            int[] buttonCoordinates = new int[2];
            // Finds the expected answer: the text of the first entry whose id equals the name
            // stored by the picture-selection branch.
            for (int i = 0; i < quizFragment.questions.size(); i++) {
                AnswerEntry questionObj = (AnswerEntry) quizFragment.questions.get(i);
                if (quizFragment.gameTitle.equals(questionObj.id)) {
                    str = questionObj.text;
                    break;
                }
            }
            String clickedString = null;

            // tag becomes the index of the clicked option within optionViews, matched by view id,
            // and is later used to restyle that option.
            int tag = -1;
            for (int i2 = 0; i2 < quizFragment.optionViews.length; i2++) {
                if (v.getId() == quizFragment.optionViews[i2].getId()) {
                    tag = i2;
                    clickedString = quizFragment.optionViews[i2].getText().toString();
                    break;
                }
            }
            System.out.println("answer: " + str + "  clickedAnswer: " + clickedString);

            if (clickedString.equals(str)) {
                // Measures the picked picture in window coordinates; roundScore, bonusScore,
                // streak and penalty are reused here as scratch for x, y, width and height.
                quizFragment.imageViews[quizFragment.retryCount].getLocationInWindow(buttonCoordinates);

                quizFragment.roundScore = buttonCoordinates[0];
                quizFragment.bonusScore = buttonCoordinates[1];
                quizFragment.streak = quizFragment.imageViews[quizFragment.retryCount].getWidth();
                quizFragment.penalty = quizFragment.imageViews[quizFragment.retryCount].getHeight();
                // lastX is the picture's right edge and lastY lies three quarters of its height
                // above its top; for example, y 400 and height 100 give 400 - (100 - 25) = 325,
                // with integer division for the quarter.
                quizFragment.lastX = quizFragment.roundScore + quizFragment.streak;
                quizFragment.lastY = quizFragment.bonusScore - (quizFragment.penalty - (quizFragment.penalty / 4));

                quizFragment.optionViews[tag].getLocationInWindow(buttonCoordinates);

                quizFragment.roundScore = buttonCoordinates[0];
                quizFragment.bonusScore = buttonCoordinates[1];
                quizFragment.streak = quizFragment.optionViews[tag].getWidth();
                quizFragment.penalty = quizFragment.optionViews[tag].getHeight();
                // downX is the option's left edge and downY one option height above its top; for
                // example, y 900 and height 60 give 840.
                quizFragment.downX = quizFragment.roundScore;
                quizFragment.downY = quizFragment.bonusScore - quizFragment.penalty;

                quizFragment.isAnswering = false;
                quizFragment.imageViews[quizFragment.retryCount].setAnimation(null);
                // Disables the matched option and picture so neither can be chosen again.
                quizFragment.optionViews[tag].setEnabled(false);
                quizFragment.imageViews[quizFragment.retryCount].setEnabled(false);
                quizFragment.imageViews[quizFragment.retryCount].setClickable(false);
                // The end points computed above are set on the fragment before this LineDrawView
                // is created with it.
                quizFragment.matchList.addView(new LineDrawView(quizFragment, quizFragment.activity));
                if (quizFragment.soundOn) {
                    quizFragment.adManager.playSound(R.raw.right);
                }
                quizFragment.optionViews[tag].setBackgroundDrawable(quizFragment.activity.getResources().getDrawable(R.drawable.custom_bg_green));
                quizFragment.imageViews[quizFragment.retryCount].setBackgroundDrawable(quizFragment.activity.getResources().getDrawable(R.drawable.custom_bg_green));
                quizFragment.optionViews[tag].setTextColor(quizFragment.activity.getResources().getColor(R.color.white));
                // Marks the first entry whose text equals the clicked text as matched; if several
                // entries share that text, only the first is marked.
                for (int i4 = 0; i4 < quizFragment.questions.size(); i4++) {
                    AnswerEntry data = (AnswerEntry) quizFragment.questions.get(i4);
                    if (clickedString.equals(data.text)) {
                        data.matched = true;
                        break;
                    }
                }
                quizFragment.totalAttempts++;
                quizFragment.getClass();
                // elapsedTime counts correct matches and rises only in this branch; it feeds the
                // score bonus and the end-of-round check below.
                quizFragment.elapsedTime++;
                quizFragment.setOptionsEnabled(false);
                // isRunning true with questionIndex 0 clears the previous picture selection, so
                // the next picture click counts as a first pick.
                quizFragment.isRunning = true;
                quizFragment.questionIndex = 0;

                quizFragment.scoreCounter.addBonusIfSet(quizFragment.elapsedTime);
                quizFragment.scoreView.setText(Math.round(quizFragment.scoreCounter.getScore()) + "");

            } else {
                // Wrong answer: the clicked option turns red and a task for this view is posted
                // 100 ms later.
                v.setBackgroundDrawable(quizFragment.activity.getResources().getDrawable(R.drawable.custom_bg_red));

                Handler handler = new Handler();
                handler.postDelayed(new app.listeners.DelayedViewRunnable(19, this, v), 100);

                if (quizFragment.soundOn) {
                    quizFragment.adManager.playSound(R.raw.wrong);
                }
                quizFragment.totalAttempts++;
                // Each wrong answer lowers the score through reduceCount and raises the
                // wrong-attempt count shown on screen; totalAttempts rises on both paths.
                quizFragment.scoreCounter.reduceCount();
                quizFragment.scoreView.setText(Math.round(quizFragment.scoreCounter.getScore()) + "");
                quizFragment.wrongAttempts++;
                quizFragment.wrongAttemptsView.setText(quizFragment.wrongAttempts + "");
            }

            // When the correct matches reach totalQuestions, the end-of-round task is posted with
            // a one-second delay.
            if (quizFragment.elapsedTime == quizFragment.totalQuestions) {
                Handler handler2 = new Handler();
                handler2.postDelayed(new DelayedRunnable2(this, 20), 1000);
            }
            return;

        default:
            ImageMatchFragment selectionFragment = this.screen;
            selectionFragment.getClass();
            // Picture selection: answering is marked off, the options are enabled and the picked
            // view is highlighted yellow.
            selectionFragment.isAnswering = false;
            selectionFragment.setOptionsEnabled(true);
            v.setBackgroundDrawable(selectionFragment.activity.getResources().getDrawable(R.drawable.custom_bg_yellow));
            // Finds the picked picture's index by view id and records its name, index and view id;
            // if no image matches, the earlier values stay.
            for (int i = 0; i < selectionFragment.imageViews.length; i++) {
                if (v.getId() == selectionFragment.imageViews[i].getId()) {
                    selectionFragment.gameTitle = (String) selectionFragment.answeredNames.get(i);
                    selectionFragment.retryCount = i;
                    selectionFragment.correctCount = v.getId();
                    break;
                }
            }
            // questionIndex holds the view id of the previously picked picture, with 0 meaning
            // none, as after a correct match.
            if (selectionFragment.questionIndex == 0) {
                selectionFragment.questionIndex = selectionFragment.correctCount;
                selectionFragment.isRunning = false;
            } else {
                // Picking a different picture while isRunning is set only clears the flag;
                // otherwise the earlier picture's border is restored and the new id is stored.
                if (selectionFragment.questionIndex != selectionFragment.correctCount) {
                    if (selectionFragment.isRunning) {
                        selectionFragment.isRunning = false;
                        return;
                    } else {
                        int i3 = 0;
                        while (true) {
                            // If no image carries the earlier id, the new id is still stored.
                            if (i3 >= selectionFragment.imageViews.length) {
                                selectionFragment.questionIndex = selectionFragment.correctCount;
                                selectionFragment.isRunning = false;
                                return;
                            } else if (selectionFragment.questionIndex == selectionFragment.imageViews[i3].getId()) {
                                selectionFragment.imageViews[i3].setBackgroundDrawable(selectionFragment.activity.getResources().getDrawable(R.drawable.custom_border));
                                selectionFragment.questionIndex = selectionFragment.correctCount;
                                selectionFragment.isRunning = false;
                                return;
                            } else {
                                i3++;
                            }
                        }
                    }
                } else {
                    // Picking the same picture again keeps its yellow highlight and only clears
                    // isRunning.
                    selectionFragment.isRunning = false;
                    return;
                }
            }

        }

    }

}
