/*
 * Handles the taps of an audio quiz screen, one instance per control, and reads and writes that
 * screen's fields directly. Sound, pause and resume only toggle flags, overlays and analytics
 * events. Skip and a finished answer share one sequence: append a
 * "correctOption|audioFileName|true or false" entry to details at currentIndex, add questionTime
 * to totalTime, cancel the timer, then advance currentIndex. Replay builds the clip's path from
 * the extractionPath preference and plays it with a fresh MediaPlayer.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import java.io.File;

import app.common.ResourceHelper;
import app.ui.DrawableUtils;
import app.sync.AppDatabase;
import com.seltavik.ld.lang.activity.AudioGameSample1;
import com.seltavik.ld.lang.russian.R;

// mode picks the control handled: 0 game sound, 1 pause, 2 resume, 3 skip, 4 play the question again, anything else an answer option
public final class GameHolder implements View.OnClickListener {
    public final int mode;
    public final AudioGameSample1 activity;

    public GameHolder(AudioGameSample1 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * With no mode given, the value 5 falls to the default branch, so this constructor is the one
     * for answer option buttons.
     */
    public GameHolder(AudioGameSample1 activity) {
        this(activity, 5);
    }

    @Override
    public final void onClick(View view) {
        AudioGameSample1 game = this.activity;
        switch (mode) {
            case 0:
                if (game.soundEnabled) {
                    game.soundEnabled = false;
                    game.soundOnButton.setBackground(DrawableUtils.getDrawable(game, R.drawable.btn_sound_off));
                } else {
                    game.soundEnabled = true;
                    game.soundOnButton.setBackground(DrawableUtils.getDrawable(game, R.drawable.btn_sound_on));
                }
                AppDatabase.getAnalyticsInstance(game).logEvent("game_sound_button_clicked");
                break;
            case 1:
                // Disabling the whole layout stops taps on options and controls while paused; case
                // 2 enables it again.
                ResourceHelper.disableViewGroup(game.parentLayout);
                game.paused = true;
                game.transparentOverlay.setVisibility(View.VISIBLE);
                game.resumeButton.setVisibility(View.VISIBLE);
                AppDatabase.getAnalyticsInstance(game).logEvent("game_pause_button_clicked");
                break;
            case 2:
                game.transparentOverlay.setVisibility(View.INVISIBLE);
                game.pausedText.setVisibility(View.INVISIBLE);
                game.resumeButton.setVisibility(View.INVISIBLE);
                game.paused = false;
                ResourceHelper.enableViewGroup(game.parentLayout);
                AppDatabase.getAnalyticsInstance(game).logEvent("game_resume_button_clicked");
                break;
            case 3:
                // The entry is stored at the current index before currentIndex is advanced, so it
                // lines up with the question that was skipped.
                game.details.add(game.currentIndex, game.currentQuestion.correctOption + "|" + game.currentQuestion.audioFileName + "|false");
                ResourceHelper.disableViewGroup(game.parentLayout);
                game.totalTime += game.questionTime;
                game.timer.cancel();
                game.timeText.setText("");
                // currentIndex is advanced before nextQuestion runs, and the skip counts as a
                // wrong answer in details.
                game.currentIndex++;
                game.nextQuestion();
                AppDatabase.getAnalyticsInstance(game).logEvent("game_skip_button_clicked");
                break;
            case 4:
                // A tap while a clip is playing is ignored, so clips never overlap.
                if (!game.isPlayingAudio) {
                    File file = new File(game.prefs.getString("extractionPath", "") + "voice/" + game.currentQuestion.audioFileName);
                    if (file.exists()) {
                        game.isPlayingAudio = true;
                        if (game.mediaPlayer != null) {
                            // The previous player is released before a new one is made, so only
                            // one MediaPlayer is held at a time.
                            game.mediaPlayer.release();
                        }
                        game.mediaPlayer = MediaPlayer.create(game, Uri.fromFile(file));
                        // MediaPlayer.create returns null when the file cannot be prepared; the
                        // busy flag is then cleared so a later tap can retry.
                        if (game.mediaPlayer == null) {
                            game.isPlayingAudio = false;
                            break;
                        }
                        game.soundButton.setBackground(DrawableUtils.getDrawable(game, R.drawable.audio_quiz_disabl));
                        game.mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this, 0));
                        game.mediaPlayer.start();
                    } else {
                        // A missing clip means the language's voice files are not on the device,
                        // so the user is offered the download for target_language_name.
                        ResourceHelper.showDownloadLanguageDialog(game, game.prefs.getString("target_language_name", ""));
                    }
                }
                break;
            default:
                Button option = (Button) view;
                // selectedOption is a static counter of taps on options. It is passed to
                // addLevelBonus on a right answer, so the bonus depends on how many tries it took;
                // for example, a right answer on the second tap passes 2.
                AudioGameSample1.selectedOption++;
                if (option.getText().toString().equalsIgnoreCase(game.currentQuestion.correctOption)) {
                    if (game.soundEnabled) {
                        game.helper.playSound(R.raw.right);
                    }
                    option.setBackgroundResource(R.drawable.right_answer_box);
                    game.details.add(game.currentIndex, game.currentQuestion.correctOption + "|" + game.currentQuestion.audioFileName + "|true");
                    ResourceHelper.disableViewGroup(game.parentLayout);
                    game.totalTime += game.questionTime;
                    game.timer.cancel();
                    game.scoreCounter.addLevelBonus(AudioGameSample1.selectedOption);
                    game.currentIndex++;
                    new Handler().postDelayed(new AudioGameRunnable(this, 0), 1000);
                } else {
                    // Only a button that is still enabled adds to wrongAttempts; it is then
                    // disabled, so each wrong option counts once.
                    if (option.isEnabled()) {
                        game.wrongAttempts++;
                    }
                    option.setBackgroundResource(R.drawable.wrong_answer_box);
                    option.setEnabled(false);
                    game.wrongAttemptsText.setText(game.wrongAttempts + "");
                    if (game.soundEnabled) {
                        game.helper.playSound(R.raw.wrong);
                    }
                    // On the third tap, if it is also wrong, the question is closed as failed.
                    // AudioGameRunnable then runs in mode 1 after 1000 ms instead of mode 0.
                    if (AudioGameSample1.selectedOption == 3) {
                        game.details.add(game.currentIndex, game.currentQuestion.correctOption + "|" + game.currentQuestion.audioFileName + "|false");
                        ResourceHelper.disableViewGroup(game.parentLayout);
                        game.totalTime += game.questionTime;
                        game.timer.cancel();
                        game.currentIndex++;
                        new Handler().postDelayed(new AudioGameRunnable(this, 1), 1000);
                    }
                }
                break;
        }
    }
}
