package app.game;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.seltavik.ld.lang.russian.R;

import app.common.ResourceHelper;
import app.util.AppUtils;
import app.ui.DrawableUtils;

// mode picks the control handled: 0 pause, 1 resume, 2 sound, 3 skip, anything else an answer option
public final class WarGameClickListener implements View.OnClickListener {
    public int mode;
    public final ArmyGameFragment2 fragment;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                ResourceHelper.pauseLayout(fragment.parentLayout);
                fragment.leftScreen = true;
                fragment.transparentImage.setVisibility(View.VISIBLE);
                fragment.resumeButton.setVisibility(View.VISIBLE);
                AppUtils.logEvent(fragment.activity, "game_pause_button_clicked");
                break;
            case 1:
                fragment.transparentImage.setVisibility(View.INVISIBLE);
                fragment.pausedText.setVisibility(View.INVISIBLE);
                fragment.resumeButton.setVisibility(View.INVISIBLE);
                fragment.leftScreen = false;
                ResourceHelper.resumeLayout(fragment.parentLayout);
                AppUtils.logEvent(fragment.activity, "game_resume_button_clicked");
                break;
            case 2:
                if (fragment.soundEnabled) {
                    fragment.soundEnabled = false;
                    fragment.soundButton.setBackground(DrawableUtils.getDrawable(fragment.activity.getBaseContext(), R.drawable.btn_sound_off));
                } else {
                    fragment.soundEnabled = true;
                    fragment.soundButton.setBackground(DrawableUtils.getDrawable(fragment.activity.getBaseContext(), R.drawable.btn_sound_on));
                }
                AppUtils.logEvent(fragment.activity, "game_sound_button_clicked");
                break;
            case 3:
                AppUtils.logEvent(fragment.activity, "game_skip_button_clicked");
                if (fragment.selectedGame == 0) {
                    fragment.answerDetails.set(fragment.questionIndex, fragment.answerText + (fragment.currentQuestion.answers.get(0)).text + ", " + (fragment.currentQuestion.answers.get(1)).text + ", " + (fragment.currentQuestion.answers.get(2)).text + "|false");
                } else if (fragment.selectedGame == 1) {
                    fragment.answerDetails.set(fragment.questionIndex, (fragment.currentQuestion.prompts.get(0)).text + " words from '" + fragment.currentQuestion.title + "' category -|" + (fragment.currentQuestion.answers.get(0)).text + ", " + (fragment.currentQuestion.answers.get(1)).text + ", " + (fragment.currentQuestion.answers.get(2)).text + "|false");
                } else {
                    fragment.answerDetails.set(fragment.questionIndex, "'" + fragment.currentQuestion.title + "' in " + fragment.categoryText + " called |" + (fragment.currentQuestion.answers.get(0)).text + ", " + (fragment.currentQuestion.answers.get(1)).text + ", " + (fragment.currentQuestion.answers.get(2)).text + "|false");
                }
                ResourceHelper.pauseLayout(fragment.parentLayout);
                fragment.totalTime += fragment.questionStep;
                fragment.timer.cancel();
                fragment.timeText.setText("");
                fragment.questionIndex += 1;
                fragment.scoreText.setText(Math.round(fragment.scoreTracker.getScore()) + "");
                fragment.showNextQuestion();
                break;
            default:
                v.setBackground(DrawableUtils.getDrawable(fragment.activity.getBaseContext(), R.drawable.envelope_incorrect));
                Button button = (Button) v;
                System.out.println("WarWordGameFragment :- " + button.getText().toString() + ", " + (fragment.currentQuestion.answers.get(0)).text + ", " + (fragment.currentQuestion.answers.get(1)).text + ", " + (fragment.currentQuestion.answers.get(2)).text);
                String selectedWord = button.getText().toString().replaceAll("\u00A0", "");
                System.out.println("WarWordGameFragment after replace nbsp :- " + selectedWord + ", " + (fragment.currentQuestion.answers.get(0)).text + ", " + (fragment.currentQuestion.answers.get(1)).text + ", " + (fragment.currentQuestion.answers.get(2)).text);
                if (selectedWord.equalsIgnoreCase((fragment.currentQuestion.answers.get(0)).text) ||
                        selectedWord.equalsIgnoreCase((fragment.currentQuestion.answers.get(1)).text) ||
                        selectedWord.equalsIgnoreCase((fragment.currentQuestion.answers.get(2)).text)) {
                    System.out.println("WarWordGameFragment Matched:- " + selectedWord + ", " + (fragment.currentQuestion.answers.get(0)).text + ", " + (fragment.currentQuestion.answers.get(1)).text + ", " + (fragment.currentQuestion.answers.get(2)).text);
                    if (fragment.soundEnabled) {
                        fragment.soundPlayer.playSound(R.raw.right);
                    }
                    fragment.selectedOption += 1;
                    button.setBackgroundResource(R.drawable.correct_option);
                    button.setTextColor(fragment.activity.getResources().getColor(R.color.white));
                    button.setEnabled(false);
                    if (fragment.selectedOption == 3) {
                        ResourceHelper.pauseLayout(fragment.parentLayout);
                        fragment.questionIndex += 1;
                        fragment.totalTime += fragment.questionStep;
                        fragment.timer.cancel();
                        fragment.scoreTracker.addScore(fragment.questionStep, fragment.currentQuestion.title.length());
                        new Handler().postDelayed(new GameTaskRunnable(this, 10), 1000);
                    }
                } else {
                    if (button.isEnabled()) {
                        fragment.wrongAttempts += 1;
                    }
                    button.setBackgroundResource(R.drawable.incorrect_option);
                    button.setTextColor(fragment.activity.getResources().getColor(R.color.white));
                    button.setEnabled(false);
                    fragment.wrongAttemptsText.setText(fragment.wrongAttempts+"");
                    fragment.hintImage.setVisibility(View.VISIBLE);
                    if (fragment.soundEnabled) {
                        fragment.soundPlayer.playSound(R.raw.wrong);
                    }
                    ResourceHelper.animateView(fragment.hintImage);
                    fragment.scoreText.setText(Math.round(fragment.scoreTracker.getScore()) + "");
                }
                break;
        }
    }

    public WarGameClickListener(ArmyGameFragment2 armyGameFragment2, int mode) {
        this.mode = mode;
        this.fragment = armyGameFragment2;
    }

    public WarGameClickListener(ArmyGameFragment2 armyGameFragment2) {
        this(armyGameFragment2, 4);
    }
}
