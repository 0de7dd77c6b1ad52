/*
 * One click listener serves several buttons of a TextImageGameFragment, with mode choosing the
 * role: 0 toggles sound, 1 pauses, 2 resumes, 3 skips, and any other value handles a tap on an
 * answer image. Every branch reads and writes the fragment's fields directly. Skip and answer
 * paths append a pipe-separated result record to details at questionIndex, advance questionIndex,
 * add tickCount to totalTime and cancel the timer. Skip then calls nextQuestion at once, while an
 * answer that ends the question posts a NextQuestionRunnable2 one second later.
 */
package app.game;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import app.common.ResourceHelper;

import com.seltavik.ld.lang.russian.R;

import logging.LogUtils;

import java.io.PrintStream;

import app.util.AppUtils;
import app.model.Question;
import app.ui.DrawableUtils;

public final class GameButtonListener3 implements View.OnClickListener {
    public int mode;
    public final TextImageGameFragment owner;

    /**
     * The default mode 4 falls into the answer-tap branch.
     */
    public GameButtonListener3(TextImageGameFragment owner) {
        this(owner, 4);
    }

    public GameButtonListener3(TextImageGameFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        View soundView;
        Context baseContext;
        int drawableId;
        PrintStream printStream = System.out;
        int action = this.mode;
        TextImageGameFragment game = this.owner;
        String selected = null;
        switch (action) {
            case 0:
                if (game.soundOn) {
                    game.soundOn = false;
                    soundView = game.soundButton;
                    baseContext = game.activity.getBaseContext();
                    drawableId = R.drawable.btn_sound_off;
                } else {
                    game.soundOn = true;
                    soundView = game.soundButton;
                    baseContext = game.activity.getBaseContext();
                    drawableId = R.drawable.btn_sound_on;
                }
                // The drawable set here always matches the sound state just chosen above.
                soundView.setBackground(DrawableUtils.getDrawable(baseContext, drawableId));
                AppUtils.logEvent(game.activity, "game_sound_button_clicked");
                return;
            case 1:
                // Pausing disables the whole parent layout and locks input; 0 is View.VISIBLE,
                // which shows the overlay and the resume button.
                ResourceHelper.disableViewGroup(game.parentLayout);
                game.inputLocked = true;
                game.transparentView.setVisibility(0);
                game.resumeButton.setVisibility(0);
                AppUtils.logEvent(game.activity, "game_pause_button_clicked");
                return;
            case 2:
                // 4 is View.INVISIBLE, hiding the pause overlay again.
                game.transparentView.setVisibility(4);
                game.pausedText.setVisibility(4);
                game.resumeButton.setVisibility(4);
                // Input is re-enabled only when loadingCount is exactly 1; otherwise the overlay
                // disappears but the layout stays disabled.
                if (game.loadingCount == 1) {
                    game.inputLocked = false;
                    ResourceHelper.enableViewGroup(game.parentLayout);
                }
                AppUtils.logEvent(game.activity, "game_resume_button_clicked");
                return;
            case 3:
                AppUtils.logEvent(game.activity, "game_skip_button_clicked");
                // canSubmit is cleared at once so a second skip tap does nothing until it is set
                // again.
                if (game.canSubmit) {
                    game.canSubmit = false;
                    game.disableOptions();
                    // The skip only proceeds when startX is 1, and startX is reset to 0 so it
                    // cannot run twice for the same question.
                    if (game.startX == 1) {
                        // A result record
                        // (questionId|questionText|answer|false|category|categoryId) is written
                        // only when selectedGame is 13.
                        if (game.selectedGame == 13) {
                            game.details.add(game.questionIndex, game.currentQuestion.questionId + "|" + game.currentQuestion.questionText + "|" + game.currentQuestion.answer + "|false|" + game.currentQuestion.category + "|" + game.currentQuestion.categoryId);
                        }
                        game.disableOptions();
                        // Elapsed ticks are added to totalTime before the timer is cancelled.
                        game.totalTime += game.tickCount;
                        game.timer.cancel();
                        game.timeText.setText("");
                        game.startX = 0;
                        game.questionIndex++;
                        game.nextQuestion();
                        return;
                    }
                    return;
                }
                return;
            default:
                // optionTexts is set to null once a question is settled, so further taps on answer
                // images are ignored.
                if (game.optionTexts != null) {
                    game.answeredCount++;
                    LogUtils.printAppended(new StringBuilder("Button count = "), game.answeredCount, printStream);
                    ImageView gameImageView = (ImageView) view;
                    // Matches the tapped view's id against optionImages; the option text at the
                    // same index becomes the selected answer.
                    int index = 0;
                    while (true) {
                        if (index >= game.optionImages.length) {
                            break;
                        } else if (gameImageView.getId() == game.optionImages[index].getId()) {
                            selected = (String) game.optionTexts.get(index);
                            break;
                        } else {
                            index++;
                        }
                    }
                    // currentQuestion is refreshed from the questions list at questionIndex before
                    // comparing.
                    game.currentQuestion = (Question) game.questions.get(game.questionIndex);
                    if (selected.equals(game.currentQuestion.correctAnswer)) {
                        if (game.soundOn) {
                            game.progressStore.playSound(R.raw.right);
                        }
                        game.questionCursor++;
                        gameImageView.setBackground(DrawableUtils.getDrawable(game.activity.getBaseContext(), R.drawable.right_answer_box));
                        gameImageView.setEnabled(false);
                        // Only the first correct tap (questionCursor becoming 1) records the
                        // result and advances; later ones just mark the image.
                        if (game.questionCursor != 1) {
                            return;
                        }
                        game.details.add(game.questionIndex, game.currentQuestion.questionId + "|" + game.currentQuestion.questionText + "|" + game.currentQuestion.answer + "|true|" + game.currentQuestion.category + "|" + game.currentQuestion.categoryId);
                        ResourceHelper.disableViewGroup(game.parentLayout);
                        game.questionIndex++;
                        // Clearing optionTexts blocks any more answer taps until the next question
                        // supplies new options.
                        game.optionTexts = null;
                        game.totalTime += game.tickCount;
                        game.timer.cancel();
                        // The bonus is based on answeredCount, which grows by one on every answer
                        // tap.
                        game.scoreCounter.addLevelBonus(game.answeredCount);
                        // The one-second delay leaves the right-answer highlight on screen before
                        // NextQuestionRunnable2 with selector 0 runs.
                        new Handler().postDelayed(new NextQuestionRunnable2(this, 0), 1000);
                        return;
                    }
                    // A wrong image is counted only while it is still enabled, and it is disabled
                    // just below, so each image adds at most one to wrongAttempts and the shared
                    // static sessionCount.
                    if (gameImageView.isEnabled()) {
                        game.wrongAttempts++;
                        TextImageGameFragment.sessionCount++;
                    }
                    gameImageView.setBackgroundResource(R.drawable.wrong_answer_box);
                    gameImageView.setEnabled(false);
                    game.wrongAttemptsText.setText("" + game.wrongAttempts);
                    if (game.soundOn) {
                        game.progressStore.playSound(R.raw.wrong);
                    }
                    // When the static sessionCount reaches exactly 3, for example after three
                    // different wrong images, the question is recorded as false and closed like a
                    // correct answer.
                    if (TextImageGameFragment.sessionCount == 3) {
                        game.details.add(game.questionIndex, game.currentQuestion.questionId + "|" + game.currentQuestion.questionText + "|" + game.currentQuestion.answer + "|false|" + game.currentQuestion.category + "|" + game.currentQuestion.categoryId);
                        ResourceHelper.disableViewGroup(game.parentLayout);
                        game.optionTexts = null;
                        game.questionIndex++;
                        game.totalTime += game.tickCount;
                        game.timer.cancel();
                        Handler handler = new Handler();
                        // Selector 1 is passed here, against 0 on the correct-answer path.
                        handler.postDelayed(new NextQuestionRunnable2(this, 1), 1000);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
