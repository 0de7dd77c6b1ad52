/*
 * Handles clicks on the image quiz screen, with the action code choosing the job: 0 toggles sound,
 * 1 pauses, 2 resumes, 3 skips the question, and any other code treats the clicked view as an
 * answer button. Each handler reads and writes the owning ImageQuizFragment's fields directly. The
 * skip and answer paths record a result line at questionIndex, pause the layout, advance
 * questionIndex and load the next question. The answer paths wait one second before that load.
 */
package app.game;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.seltavik.ld.lang.russian.R;

import app.common.ResourceHelper;
import app.ui.DrawableUtils;
import app.util.AppUtils;

public final class GameButtonClickListener2 implements View.OnClickListener {
    /**
     * Not final, so it can be changed after construction. The one-argument constructor sets it to
     * 4, which falls into the answer-button branch.
     */
    public int action;
    public final ImageQuizFragment owner;

    public GameButtonClickListener2(ImageQuizFragment game) {
        this(game, 4);
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                if (owner.soundOn) {
                    owner.soundOn = false;
                    // The background follows the new soundOn value: the off image after turning
                    // sound off, the on image after turning it on.
                    this.owner.soundButton.setBackground(DrawableUtils.getDrawable(owner.activity.getBaseContext(), R.drawable.btn_sound_off));
                } else {
                    owner.soundOn = true;
                    this.owner.soundButton.setBackground(DrawableUtils.getDrawable(owner.activity.getBaseContext(), R.drawable.btn_sound_on));
                }
                AppUtils.logEvent(owner.activity, "game_sound_button_clicked");
                return;
            case 1:
                ResourceHelper.pause(owner.parentLayout);
                owner.optionsHidden = true;
                // The overlay and the resume button are made visible, and the layout stays paused
                // until the resume path runs.
                owner.transparentOverlay.setVisibility(0);
                owner.resumeButton.setVisibility(0);
                AppUtils.logEvent(owner.activity, "game_pause_button_clicked");
                return;
            case 2:
                owner.transparentOverlay.setVisibility(4);
                owner.pausedText.setVisibility(4);
                owner.resumeButton.setVisibility(4);
                // Options come back and the layout resumes only when firstLoad is 1. Otherwise
                // only the overlay, the paused text and the resume button are hidden.
                if (owner.firstLoad == 1) {
                    owner.optionsHidden = false;
                    ResourceHelper.resume(owner.parentLayout);
                }
                AppUtils.logEvent(owner.activity, "game_resume_button_clicked");
                return;
            case 3:
                AppUtils.logEvent(owner.activity, "game_skip_button_clicked");
                // isRunning gates the skip. It is cleared at once, so a second tap before the next
                // question starts only logs the event.
                if (!owner.isRunning) return;
                owner.isRunning = false;
                owner.hideOptionsNow();
                // A skip stores a result only for gameId 10, as
                // word|translation|pronunciation|false|imageName|wordId inserted at questionIndex.
                if (owner.gameId == 10) {
                    owner.scoreDetails.add(owner.questionIndex, owner.currentQuestion.word + "|" + owner.currentQuestion.translation + "|" + owner.currentQuestion.pronunciation + "|" + false + "|" + owner.currentQuestion.imageName + "|" + owner.currentQuestion.wordId);
                }
                ResourceHelper.pause(owner.parentLayout);
                owner.questionIndex++;
                owner.loadQuestion();
                return;
            default:
                // answeredCount grows on every answer click, right or wrong, and its value is
                // later passed to addLevelBonus.
                owner.answeredCount++;
                System.out.println("Button count = " + owner.answeredCount);
                Button option = (Button) v;
                // Matching ignores case, so a button reading Dom matches the word dom.
                if (!option.getText().toString().equalsIgnoreCase(owner.currentQuestion.word)) {
                    // Only an enabled button adds to the counts. It is disabled just below, so the
                    // same wrong button is counted once.
                    if (option.isEnabled()) {
                        owner.wrongAttempts++;
                        // selectedOption is static, so one count is shared by every
                        // ImageQuizFragment instead of each holding its own.
                        ImageQuizFragment.selectedOption++;
                    }
                    option.setBackgroundResource(R.drawable.wrong_answer_box);
                    option.setEnabled(false);
                    owner.wrongAttemptsText.setText("" + owner.wrongAttempts);
                    if (owner.soundOn) {
                        owner.gameTracker.playSound(R.raw.wrong);
                    }
                    // the question is lost after the third wrong pick
                    if (ImageQuizFragment.selectedOption != 3) return;

                    // At exactly three wrong picks, the question is recorded as false, the layout
                    // is paused and the index advanced, and the next question loads one second
                    // later. A count of four or more returns early above.
                    owner.scoreDetails.add(owner.questionIndex, owner.currentQuestion.word + "|" + owner.currentQuestion.translation + "|" + owner.currentQuestion.pronunciation + "|" + false + "|" + owner.currentQuestion.imageName + "|" + owner.currentQuestion.wordId);
                    ResourceHelper.pause(owner.parentLayout);
                    owner.questionIndex++;
                    new Handler().postDelayed(new NextQuestionRunnable(this, 1), 1000L);
                    return;
                }
                if (owner.soundOn) {
                    owner.gameTracker.playSound(R.raw.right);
                }
                // Only the first correct pick, when selectedAnswer becomes 1, records the result
                // and moves on. Later correct clicks only mark their button.
                owner.selectedAnswer++;
                option.setBackground(DrawableUtils.getDrawable(owner.activity.getBaseContext(), R.drawable.right_answer_box));
                option.setEnabled(false);
                if (owner.selectedAnswer != 1) return;

                owner.scoreDetails.add(owner.questionIndex, owner.currentQuestion.word + "|" + owner.currentQuestion.translation + "|" + owner.currentQuestion.pronunciation + "|" + true + "|" + owner.currentQuestion.imageName + "|" + owner.currentQuestion.wordId);
                ResourceHelper.pause(owner.parentLayout);
                owner.questionIndex++;
                // The bonus is computed from answeredCount as it stands after this click.
                owner.scoreCounter.addLevelBonus(owner.answeredCount);
                // The next question loads after 1000 ms through NextQuestionRunnable; its codes 0
                // and 1 both end in loadQuestion.
                new Handler().postDelayed(new NextQuestionRunnable(this, 0), 1000L);
        }
    }

    public GameButtonClickListener2(final ImageQuizFragment game, int i) {
        this.action = i;

        owner = game;
    }
}
