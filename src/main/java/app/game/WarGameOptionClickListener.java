/*
 * Handles clicks in an ArmyGameFragment, choosing the action from actionId: 0 pauses, 1 resumes, 2
 * toggles sound and 3 skips the question. Any other value, including the one-argument
 * constructor's default of 4, treats the clicked view as an answer option. Each question has three
 * correct answers: the answer branch counts correct picks in the fragment's selectedOption and
 * moves on once all three are found. Skip writes a failed record to questionDetails. All branches
 * change the fragment's fields and views directly.
 */
package app.game;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;

import app.common.ResourceHelper;
import app.model.Answer;
import app.ui.DrawableUtils;
import app.util.AppUtils;

public final class WarGameOptionClickListener implements View.OnClickListener {
    public final ArmyGameFragment gameFragment;
    public int actionId;

    public WarGameOptionClickListener(ArmyGameFragment gameFragment) {
        // The default action 4 falls through to the answer-option branch of onClick.
        this(gameFragment, 4);
    }

    public WarGameOptionClickListener(ArmyGameFragment gameFragment, int i) {
        this.actionId = i;
        this.gameFragment = gameFragment;
    }

    @Override
    public final void onClick(View v) {
        String trimmedAnswer;
        String string;
        ArmyGameFragment fragment = this.gameFragment;
        switch (actionId) {
            case 0:
                ResourceHelper.disableViewGroup(fragment.parentLayout);
                // Only the resume branch (1) re-enables parentLayout and hides the overlay again.
                fragment.paused = true;
                fragment.transparentImage.setVisibility(View.VISIBLE);
                fragment.resumeButton.setVisibility(View.VISIBLE);
                AppUtils.trackEvent(fragment.activity, "game_pause_button_clicked");
                return;
            case 1:
                fragment.transparentImage.setVisibility(View.INVISIBLE);
                fragment.pausedText.setVisibility(View.INVISIBLE);
                fragment.resumeButton.setVisibility(View.INVISIBLE);
                fragment.paused = false;
                ResourceHelper.enableViewGroup(fragment.parentLayout);
                AppUtils.trackEvent(fragment.activity, "game_resume_button_clicked");
                return;
            case 2:
                if (fragment.soundOn) {
                    fragment.soundOn = false;
                    fragment.soundButton.setBackground(DrawableUtils.getDrawable(fragment.activity.getBaseContext(), R.drawable.btn_sound_off));
                } else {
                    fragment.soundOn = true;
                    fragment.soundButton.setBackground(DrawableUtils.getDrawable(fragment.activity.getBaseContext(), R.drawable.btn_sound_on));
                }
                AppUtils.trackEvent(fragment.activity, "game_sound_button_clicked");
                return;
            case 3:
                AppUtils.trackEvent(fragment.activity, "game_skip_button_clicked");
                // The record text depends on selectedGame. Each form ends with "|answer, answer,
                // answer|false" and replaces the entry at the current questionIndex, so
                // questionDetails must already have that slot and answers must hold at least three
                // entries.
                if (fragment.selectedGame == 0) {
                    ArrayList arrayList = fragment.questionDetails;
                    int i = fragment.questionIndex;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(fragment.scoreCardAnswer);
                    stringBuilder.append(((Answer) fragment.currentQuestion.answers.get(0)).word);
                    stringBuilder.append(", ");
                    stringBuilder.append(((Answer) fragment.currentQuestion.answers.get(1)).word);
                    stringBuilder.append(", ");
                    stringBuilder.append(((Answer) fragment.currentQuestion.answers.get(2)).word);
                    stringBuilder.append("|false");
                    arrayList.set(i, stringBuilder.toString());
                    ResourceHelper.disableViewGroup(fragment.parentLayout);
                    fragment.questionIndex++;
                } else if (fragment.selectedGame == 1) {
                    ArrayList arrayList2 = fragment.questionDetails;
                    int i2 = fragment.questionIndex;
                    StringBuilder stringBuilder2 = new StringBuilder();
                    // For example, clue word "Five", name "Fruits" and answers apple, pear and
                    // plum give "Five words from 'Fruits' category -|apple, pear, plum|false".
                    stringBuilder2.append(((Answer) fragment.currentQuestion.clues.get(0)).word);
                    stringBuilder2.append(" words from '");
                    stringBuilder2.append(fragment.currentQuestion.name);
                    stringBuilder2.append("' category -|");
                    stringBuilder2.append(((Answer) fragment.currentQuestion.answers.get(0)).word);
                    stringBuilder2.append(", ");
                    stringBuilder2.append(((Answer) fragment.currentQuestion.answers.get(1)).word);
                    stringBuilder2.append(", ");
                    stringBuilder2.append(((Answer) fragment.currentQuestion.answers.get(2)).word);
                    stringBuilder2.append("|false");
                    arrayList2.set(i2, stringBuilder2.toString());
                    ResourceHelper.disableViewGroup(fragment.parentLayout);
                    fragment.questionIndex++;
                } else {
                    ArrayList arrayList3 = fragment.questionDetails;
                    int i3 = fragment.questionIndex;
                    StringBuilder stringBuilder3 = new StringBuilder();
                    stringBuilder3.append("'");
                    stringBuilder3.append(fragment.currentQuestion.name);
                    stringBuilder3.append("' in ");
                    stringBuilder3.append(fragment.questionAnswerText);
                    stringBuilder3.append(" called |");
                    stringBuilder3.append(((Answer) fragment.currentQuestion.answers.get(0)).word);
                    stringBuilder3.append(", ");
                    stringBuilder3.append(((Answer) fragment.currentQuestion.answers.get(1)).word);
                    stringBuilder3.append(", ");
                    stringBuilder3.append(((Answer) fragment.currentQuestion.answers.get(2)).word);
                    stringBuilder3.append("|false");
                    arrayList3.set(i3, stringBuilder3.toString());
                    ResourceHelper.disableViewGroup(fragment.parentLayout);
                    fragment.questionIndex++;
                }
                // Refreshes the rounded score and shows the next question, using the questionIndex
                // that each branch has already advanced.
                fragment.scoreText.setText(Math.round(fragment.scoreHolder.getScore()) + "");
                fragment.showQuestion();
                return;
            default:
                // The clicked view must be a TextView whose text is the offered word.
                TextView option = (TextView) v;
                string = option.getText().toString();
                // Non-breaking spaces (U+00A0) in the displayed text are removed before comparing,
                // so only the remaining characters have to match the stored word.
                trimmedAnswer = string.replaceAll("\u00a0", "");
                System.out.println("WarWordGameFragment after replace nbsp :- " + trimmedAnswer + ", " + ((Answer) fragment.currentQuestion.answers.get(0)).word + ", " + ((Answer) fragment.currentQuestion.answers.get(1)).word + ", " + ((Answer) fragment.currentQuestion.answers.get(2)).word);
                // A pick is correct when it matches any of the first three answers, ignoring case.
                if (trimmedAnswer.equalsIgnoreCase(((Answer) fragment.currentQuestion.answers.get(0)).word) || trimmedAnswer.equalsIgnoreCase(((Answer) fragment.currentQuestion.answers.get(1)).word) || trimmedAnswer.equalsIgnoreCase(((Answer) fragment.currentQuestion.answers.get(2)).word)) {
                    if (fragment.soundOn) {
                        fragment.soundPlayer.playSound(R.raw.right);
                    }
                    fragment.selectedOption++;
                    option.setBackgroundResource(R.drawable.correct_option);
                    option.setTextColor(fragment.activity.getResources().getColor(R.color.white));
                    // Disabling the option means the same correct answer cannot count twice toward
                    // selectedOption.
                    option.setEnabled(false);
                    // Only the third correct pick finishes the question: the layout is blocked,
                    // the index moves forward and the score is added from totalTimeLimit and the
                    // length of the question name.
                    if (fragment.selectedOption == 3) {
                        ResourceHelper.disableViewGroup(fragment.parentLayout);
                        fragment.questionIndex++;
                        fragment.scoreHolder.addScore(fragment.totalTimeLimit, fragment.currentQuestion.name.length());
                        // The one-second delay keeps the final marking visible before
                        // GameTaskRunnable runs with code 8.
                        new Handler().postDelayed(new GameTaskRunnable(this, 8), 1000);
                        return;
                    }
                    return;
                }
                // Counted only while the option is still enabled, so a wrong option that is
                // already marked adds no further attempt.
                if (option.isEnabled()) {
                    fragment.wrongAttempts++;
                }
                option.setBackgroundResource(R.drawable.incorrect_option);
                option.setTextColor(fragment.activity.getResources().getColor(R.color.white));
                option.setEnabled(false);
                fragment.wrongAttemptsText.setText(fragment.wrongAttempts + "");
                // The hint image is made visible and then passed to ResourceHelper.fadeOutImage on
                // each wrong pick.
                fragment.hintImage.setVisibility(View.VISIBLE);
                if (fragment.soundOn) {
                    fragment.soundPlayer.playSound(R.raw.wrong);
                }
                ResourceHelper.fadeOutImage(fragment.hintImage);
                // The score is refreshed even though a wrong pick adds nothing to it here.
                fragment.scoreText.setText("" + Math.round(fragment.scoreHolder.getScore()));
                return;
        }
    }
}
