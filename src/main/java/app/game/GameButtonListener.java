/*
 * Handles the pause, shuffle, resume, sound and skip controls of a ScrambleFragment2 word game,
 * choosing the behaviour from the action code fixed at construction: 0, 1, 2 and 3, with any other
 * code treated as skip. Every case works directly on the game's public fields, toggling its
 * stopped and soundOn flags, redrawing letter views, rewriting the current record or advancing
 * questionIndex and loading the next word.
 */
package app.game;

import android.view.View;

import com.seltavik.ld.lang.russian.R;

import app.common.ResourceHelper;
import app.ui.DrawableUtils;
import app.util.AppUtils;

import java.util.Collections;

public final class GameButtonListener implements View.OnClickListener {
    public final int action;
    public final ScrambleFragment2 game;
    public GameButtonListener(ScrambleFragment2 game, int action) {
        this.action=action;
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        int action=this.action;
        final ScrambleFragment2 game=this.game;
        switch (action) {
            case 0:
                ResourceHelper.disableViewGroup(game.parentLayout);
                game.stopped = true;
                game.transparentImage.setVisibility(View.VISIBLE);
                game.resumeButton.setVisibility(View.VISIBLE);
                AppUtils.logEvent(game.activity,
                        "game_pause_button_clicked");
                break;
            case 1:
                ResourceHelper.disableViewGroup(game.parentLayout);
                // Reshuffles the same letters and rewrites each letter view in the new order, so
                // letterViews needs at least as many entries as shuffledLetters; the layout stays
                // disabled while relabelling, and each shuffle decays the score.
                Collections.shuffle(game.shuffledLetters);
                for (int i = 0; i < game.shuffledLetters.size(); i++) {
                    game.homeActivity.setConditionalFontText(game.activity,
                            game.letterViews[i], (String) game.shuffledLetters.get(i));
                }
                ResourceHelper.showLongToast(game.activity,
                        (String) game.labels.get("msgOnShuffle"));
                ResourceHelper.enableViewGroup(game.parentLayout);
                game.scoreView.setText(Math.round(
                        game.scoreTracker.decayScore()) + "");
                AppUtils.logEvent(game.activity,
                        "game_shuffle_button_clicked");
                break;
            case 2:
                // Resume hides the whole overlay, including the paused text, and clears stopped
                // before re-enabling the layout.
                game.transparentImage.setVisibility(View.INVISIBLE);
                game.pausedView.setVisibility(View.INVISIBLE);
                game.resumeButton.setVisibility(View.INVISIBLE);
                game.stopped = false;
                ResourceHelper.enableViewGroup(game.parentLayout);

                AppUtils.logEvent(game.activity,
                        "game_resume_button_clicked");
                break;
            case 3:
                // Flips soundOn and swaps the button background to match the new state.
                if (game.soundOn) {
                    game.soundOn = false;
                    game.soundButton.setBackground(DrawableUtils.getDrawable(game.activity.getBaseContext(), R.drawable.btn_sound_off));
                }
                else {
                    game.soundOn = true;
                    game.soundButton.setBackground(DrawableUtils.getDrawable(game.activity.getBaseContext(), R.drawable.btn_sound_on));
                }
                AppUtils.logEvent(game.activity,
                        "game_sound_button_clicked");
                break;
            default:
                AppUtils.logEvent(game.activity,
                        "game_skip_button_clicked");
                ResourceHelper.disableViewGroup(game.parentLayout);

                // Skip overwrites this question's record with "prompt|word|false" using set, so a
                // record must already exist at questionIndex.
                game.details.set(game.questionIndex, game.questionPrompt+"|" + game.currentWord + "|"
                        + "false");
                // Time spent on this word is added to totalTime before the timer is cancelled, and
                // questionIndex is advanced before loadNextQuestion so the following word is
                // loaded.
                int timeTaken = game.currentTick;
                game.totalTime += timeTaken;

                game.timer.cancel();
                game.timeView.setText("");
                game.questionIndex++;
                game.scoreView.setText(Math.round(game.scoreTracker
                        .decayScore()) + "");
                game.loadNextQuestion();
        }
    }
}
