/*
 * Handles taps for the image game's controls and answer options, choosing the action from the int
 * in owner and changing the public state of the ImageGameFragment held in action. Sound flips the
 * soundOn flag and its icon. Pause and resume show or hide an overlay and lock or unlock the
 * parent layout. Skip and answer taps record a result line in details, advance questionIndex, add
 * questionState to totalTime and cancel the timer. A skip then calls showNextQuestion at once,
 * while a decided answer posts a DelayedCallback one second later.
 */
package app.game;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.seltavik.ld.lang.russian.R;

import app.common.ResourceHelper;
import app.ui.DrawableUtils;
import app.util.AppUtils;

public final class ButtonClickListener2 implements View.OnClickListener {
    /**
     * The fragment whose fields and methods every branch of onClick reads and writes; it is fixed
     * for the listener's lifetime.
     */
    public final ImageGameFragment action;
    // Selects the action: 0 sound, 1 pause, 2 resume, 3 skip, any other value an answer option
    public int owner;

    /**
     * Passes 4, which matches no case in onClick, so a listener built this way takes the
     * answer-option path.
     */
    public ButtonClickListener2(ImageGameFragment owner) {
        this(owner, 4);
    }

    /**
     * The int argument becomes the selector and the fragment argument becomes the target, so the
     * parameter names do not match the fields they fill.
     */
    public ButtonClickListener2(ImageGameFragment owner, int episodeId) {
        this.owner = episodeId;
        this.action = owner;
    }

    @Override
    public final void onClick(View view) {
        Handler handler;
        Runnable delayedCallback;
        switch (this.owner) {
            case 0:
                if (this.action.soundOn) {
                    this.action.soundOn = false;
                    this.action.soundButton.setBackground(DrawableUtils.getDrawable(this.action.activity.getBaseContext(), R.drawable.btn_sound_off));
                } else {
                    this.action.soundOn = true;
                    this.action.soundButton.setBackground(DrawableUtils.getDrawable(this.action.activity.getBaseContext(), R.drawable.btn_sound_on));
                }
                AppUtils.logEvent(this.action.activity, "game_sound_button_clicked");
                return;
            case 1:
                // The layout is locked before the overlay and resume button appear, so option taps
                // are ignored while paused.
                ResourceHelper.disableViewGroup(this.action.parentLayout);
                this.action.optionsHidden = true;
                this.action.transparentView.setVisibility(View.VISIBLE);
                this.action.resumeButton.setVisibility(View.VISIBLE);
                AppUtils.logEvent(this.action.activity, "game_pause_button_clicked");
                return;
            case 2:
                this.action.transparentView.setVisibility(View.INVISIBLE);
                this.action.pausedText.setVisibility(View.INVISIBLE);
                this.action.resumeButton.setVisibility(View.INVISIBLE);
                // Unlocking happens only when imageLoading is 1; for any other value the overlay
                // goes away but the layout stays disabled and optionsHidden keeps its value.
                if (this.action.imageLoading == 1) {
                    this.action.optionsHidden = false;
                    ResourceHelper.enableViewGroup(this.action.parentLayout);
                }
                AppUtils.logEvent(this.action.activity, "game_resume_button_clicked");
                return;
            case 3:
                AppUtils.logEvent(this.action.activity, "game_skip_button_clicked");
                // Clearing initialized first means a second skip tap is ignored until it is set
                // again; if pendingOptions is not 1, the skip does nothing more but still leaves
                // initialized false.
                if (this.action.initialized) {
                    this.action.initialized = false;
                    this.action.hideOptions();
                    if (this.action.pendingOptions == 1) {
                        if (this.action.selectedGame == 10) {
                            // Each result line is
                            // word|translation|image|true-or-false|category|id, inserted at
                            // questionIndex so entries follow question order; a skip writes one
                            // only when selectedGame is 10.
                            this.action.details.add(this.action.questionIndex, this.action.currentQuestion.word + "|" + this.action.currentQuestion.translation + "|" + this.action.currentQuestion.image + "|" + false + "|" + this.action.currentQuestion.category + "|" + this.action.currentQuestion.id);
                        }
                        this.action.hideOptions();
                        this.action.totalTime += this.action.questionState;
                        this.action.timer.cancel();
                        this.action.timeText.setText("");
                        // questionIndex has to be advanced before showNextQuestion runs, because
                        // that method reads it to pick the next question or to end the game.
                        this.action.pendingOptions = 0;
                        this.action.questionIndex++;
                        this.action.showNextQuestion();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Counts every option tap, right or wrong; the total is passed to addLevelBonus
                // when the right answer is found.
                this.action.clickCount++;
                System.out.println("Button count = " + this.action.clickCount);
                Button clickedButton = (Button) view;
                // The comparison ignores case, so a button labelled "Cat" matches the word "cat".
                if (clickedButton.getText().toString().equalsIgnoreCase(this.action.currentQuestion.word)) {
                    if (this.action.soundOn) {
                        this.action.helper.playSound(R.raw.right);
                    }
                    this.action.selectedOption++;
                    clickedButton.setBackground(DrawableUtils.getDrawable(this.action.activity.getBaseContext(), R.drawable.right_answer_box));
                    clickedButton.setEnabled(false);
                    // Only the first correct tap, when selectedOption becomes 1, records a result
                    // and schedules the follow-up; any later correct tap returns here.
                    if (this.action.selectedOption == 1) {
                        this.action.details.add(this.action.questionIndex, this.action.currentQuestion.word + "|" + this.action.currentQuestion.translation + "|" + this.action.currentQuestion.image + "|" + true + "|" + this.action.currentQuestion.category + "|" + this.action.currentQuestion.id);
                        ResourceHelper.disableViewGroup(this.action.parentLayout);
                        this.action.questionIndex++;
                        this.action.totalTime += this.action.questionState;
                        this.action.timer.cancel();
                        this.action.scoreTracker.addLevelBonus(this.action.clickCount);
                        handler = new Handler();
                        delayedCallback = new DelayedCallback(this, 0);
                    } else {
                        return;
                    }
                } else {
                    // Counting only while the button is still enabled stops a button that is
                    // already marked wrong from being counted twice.
                    if (clickedButton.isEnabled()) {
                        this.action.wrongAttempts++;
                        // tickCount is static on ImageGameFragment, so its value is shared by
                        // every instance.
                        ImageGameFragment.tickCount++;
                    }
                    clickedButton.setBackgroundResource(R.drawable.wrong_answer_box);
                    clickedButton.setEnabled(false);
                    this.action.wrongAttemptsText.setText("" + this.action.wrongAttempts);
                    if (this.action.soundOn) {
                        this.action.helper.playSound(R.raw.wrong);
                    }
                    // Because the test is equality, only the tap that brings the static count to
                    // exactly 3 records the question as missed and schedules the follow-up.
                    if (ImageGameFragment.tickCount == 3) {
                        this.action.details.add(this.action.questionIndex, this.action.currentQuestion.word + "|" + this.action.currentQuestion.translation + "|" + this.action.currentQuestion.image + "|" + false + "|" + this.action.currentQuestion.category + "|" + this.action.currentQuestion.id);
                        ResourceHelper.disableViewGroup(this.action.parentLayout);
                        this.action.questionIndex++;
                        this.action.totalTime += this.action.questionState;
                        this.action.timer.cancel();
                        handler = new Handler();
                        delayedCallback = new DelayedCallback(this, 1);
                    } else {
                        return;
                    }
                }
                // Only the two deciding paths reach this line; each posts its DelayedCallback
                // once, selector 0 after a right answer and 1 after the third wrong one, 1000 ms
                // later.
                handler.postDelayed(delayedCallback, 1000);
                return;
        }
    }
}
