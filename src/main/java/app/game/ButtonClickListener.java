/*
 * Handles every click on a TextImagesGameFragment screen, with the mode chosen at construction
 * deciding what the click means: 0 toggles sound, 1 pauses, 2 resumes, 3 skips, and any other mode
 * treats the clicked ImageView as an answer option. It reads and writes the owner's public fields
 * directly, so busy, questionIndex, details, wrongCount, options and the timer are state shared
 * with the fragment. When an answer decides a question, it records a details entry, locks the
 * layout and cancels the timer, then posts a QuestionAdvancer to run one second later.
 */
package app.game;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.seltavik.ld.lang.russian.R;

import app.common.ResourceHelper;
import app.ui.DrawableUtils;
import logging.LogUtils;
import app.util.AppUtils;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick; the one-argument constructor sets 4, which falls to
     * the answer-option branch.
     */
    public int mode;
    public final TextImagesGameFragment owner;

    @Override
    public final void onClick(View view) {
        View imageView;
        int i;
        Context baseContext;
        int i2 = this.mode;
        TextImagesGameFragment owner = this.owner;
        switch (i2) {
            case 0:
                Activity activity = owner.activity;
                // The flag is flipped before the icon is chosen, so the button shows the new
                // state.
                owner.soundOn = owner.soundOn ? false : true;
                if (owner.soundOn) {
                    imageView = owner.soundButton;
                    baseContext = owner.activity.getBaseContext();
                    i = R.drawable.btn_sound_on;
                } else {
                    imageView = owner.soundButton;
                    baseContext = owner.activity.getBaseContext();
                    i = R.drawable.btn_sound_off;
                }
                imageView.setBackground(DrawableUtils.getDrawable(baseContext, i));
                AppUtils.logEvent(activity, "game_sound_button_clicked");
                return;
            case 1:
                // Pausing locks the whole layout and marks the owner busy; only the resume branch
                // undoes this.
                ResourceHelper.disableViewGroup(owner.parentLayout);
                owner.busy = true;
                owner.transparentOverlay.setVisibility(View.VISIBLE);
                owner.resumeButton.setVisibility(View.VISIBLE);
                AppUtils.logEvent(owner.activity, "game_pause_button_clicked");
                return;
            case 2:
                owner.transparentOverlay.setVisibility(View.INVISIBLE);
                owner.pausedText.setVisibility(View.INVISIBLE);
                owner.resumeButton.setVisibility(View.INVISIBLE);
                // The layout is unlocked only when loadingState is 1, so resuming before loading
                // ends hides the overlay but leaves the controls disabled and busy set.
                if (owner.loadingState == 1) {
                    owner.busy = false;
                    ResourceHelper.enableViewGroup(owner.parentLayout);
                }
                AppUtils.logEvent(owner.activity, "game_resume_button_clicked");
                return;
            case 3:
                AppUtils.logEvent(owner.activity, "game_skip_button_clicked");
                // Clearing the flag first means repeated skip taps do nothing until the flag is
                // set true again.
                if (owner.unusedFlag) {
                    owner.unusedFlag = false;
                    owner.disableOptions();
                    // resumeState 1 marks a question in progress; it is set to 0 below before
                    // moving on.
                    if (owner.resumeState == 1) {
                        // The skipped question gets a details entry in the same
                        // question|category|answer|false|id|word form as the answer branch, but
                        // only when totalScore equals 13.
                        if (owner.totalScore == 13) {
                            owner.details.add(owner.questionIndex, owner.currentQuestion.question + "|" + owner.currentQuestion.category + "|" + owner.currentQuestion.answer + "|false|" + owner.currentQuestion.id + "|" + owner.currentQuestion.word);
                        }
                        owner.disableOptions();
                        owner.wrongCount += owner.totalTime;
                        owner.timer.cancel();
                        owner.timeText.setText("");
                        owner.resumeState = 0;
                        owner.questionIndex++;
                        owner.showNextQuestion();
                    }
                }
                return;
            default:
                // options is set to null once a question is decided, so taps during the one-second
                // delay are ignored.
                if (owner.options != null) {
                    owner.consecutiveWrong++;
                    LogUtils.printInt(new StringBuilder("Button count = "), owner.consecutiveWrong, System.out);
                    ImageView imageView4 = (ImageView) view;
                    String str4 = null;
                    int i5 = 0;
                    // Finds the tapped option by matching view ids against optionViews; the
                    // clicked view must be one of them, because str4 is dereferenced right after.
                    while (true) {
                        if (i5 >= owner.optionViews.length) {
                            break;
                        }
                        if (imageView4.getId() == owner.optionViews[i5].getId()) {
                            str4 = (String) owner.options.get(i5);
                            break;
                        }
                        i5++;
                    }
                    String str5 = owner.currentQuestion.image;
                    // An option is correct when its string equals the current question's image
                    // value.
                    if (str4.equals(str5)) {
                        if (owner.soundOn) {
                            owner.soundPlayer.playSound(R.raw.right);
                        }
                        owner.resultIndex++;
                        imageView4.setBackground(DrawableUtils.getDrawable(owner.activity.getBaseContext(), R.drawable.right_answer_box));
                        imageView4.setEnabled(false);
                        // Only the first correct tap (resultIndex reaching 1) records the result
                        // and schedules the next question.
                        if (owner.resultIndex == 1) {
                            owner.details.add(owner.questionIndex, owner.currentQuestion.question + "|" + owner.currentQuestion.category + "|" + owner.currentQuestion.answer + "|true|" + owner.currentQuestion.id + "|" + owner.currentQuestion.word);
                            ResourceHelper.disableViewGroup(owner.parentLayout);
                            owner.options = null;
                            owner.questionIndex++;
                            owner.wrongCount += owner.totalTime;
                            owner.timer.cancel();
                            // consecutiveWrong counts every option tap on this question, the
                            // correct one included, so a first-try hit passes 1.
                            owner.score.addLevelBonus(owner.consecutiveWrong);
                            new Handler().postDelayed(new QuestionAdvancer(this, 0), 1000L);
                        }
                        return;
                    } else {
                        // Counters rise only while the view is still enabled, and it is disabled
                        // just below.
                        if (imageView4.isEnabled()) {
                            owner.correctCount++;
                            TextImagesGameFragment.sessionWrongCount++;
                        }
                        imageView4.setBackgroundResource(R.drawable.wrong_answer_box);
                        imageView4.setEnabled(false);
                        owner.wrongAttemptsText.setText("" + owner.correctCount);
                        if (owner.soundOn) {
                            owner.soundPlayer.playSound(R.raw.wrong);
                        }
                        // sessionWrongCount is static, so it is shared by all fragment instances;
                        // the third wrong answer records a false entry and advances through
                        // QuestionAdvancer mode 1.
                        if (TextImagesGameFragment.sessionWrongCount == 3) {
                            owner.details.add(owner.questionIndex, owner.currentQuestion.question + "|" + owner.currentQuestion.category + "|" + owner.currentQuestion.answer + "|false|" + owner.currentQuestion.id + "|" + owner.currentQuestion.word);
                            ResourceHelper.disableViewGroup(owner.parentLayout);
                            owner.questionIndex++;
                            owner.options = null;
                            owner.wrongCount += owner.totalTime;
                            owner.timer.cancel();
                            new Handler().postDelayed(new QuestionAdvancer(this, 1), 1000L);
                        }
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Mode 4 matches no numbered case, so this listener serves the answer options.
     */
    public ButtonClickListener(TextImagesGameFragment owner) {
        this(owner, 4);
    }

    public ButtonClickListener(TextImagesGameFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
