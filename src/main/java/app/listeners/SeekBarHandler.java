/*
 * Reacts to seek bar movement on three screens, with widgetIndex choosing which. On the game level
 * screen, progress is the number of questions: it is shown in a label, and the start button is
 * hidden at zero. On the word detail and potpurri panels, progress is multiplied by 0.1 and
 * becomes the pitch or speed on the panel's play state. The value is then shown in the panel's
 * label and logged as an analytics event. Touch start and stop do nothing, so every update happens
 * while the thumb moves.
 */
package app.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

import app.sync.TurboPlayActivity;
import app.sync.AppDatabase;
import logging.LogUtils;

import com.seltavik.ld.lang.activity.GameLevelActivity;

public final class SeekBarHandler implements SeekBar.OnSeekBarChangeListener {
    // 0 = game level word count, 1 = word detail pitch, any other value = potpurri pitch
    public final int widgetIndex;
    public final Object widgetRef;

    public SeekBarHandler(Object target, int index) {
        this.widgetIndex = index;
        this.widgetRef = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Object target = this.widgetRef;
        switch (this.widgetIndex) {
            case 0:
                GameLevelActivity gameLevelActivity = (GameLevelActivity) target;
                // Progress is stored unscaled, so the seek bar's maximum is the largest question
                // count.
                gameLevelActivity.totalQuestions = progress;
                // Zero questions hides the start button with INVISIBLE (4), which keeps its layout
                // space; any other count shows it with VISIBLE (0).
                if (progress == 0) {
                    gameLevelActivity.startButton.setVisibility(4);
                } else {
                    gameLevelActivity.startButton.setVisibility(0);
                }
                LogUtils.setTextWithInt(new StringBuilder().append(gameLevelActivity.labels.get("lblGameLevelNoOfWordsSelected")).append(":- "), gameLevelActivity.totalQuestions, gameLevelActivity.selectedQuestionsText);
                return;
            case 1:
                LogUtils.printWithInt("progress value :-", progress, System.out);
                // Each seek bar step is worth 0.1
                float pitch = (float) (progress * 0.1);
                System.out.println("progress value after change :- " + pitch);
                // The panel's playState must be a TurboPlayActivity in this branch, while the
                // default branch casts the same RepeatPitchPanel field to a RowAudioPlayer.
                RepeatPitchPanel repeatPitchPanel = (RepeatPitchPanel) target;
                ((TurboPlayActivity) repeatPitchPanel.playState).playbackPitch = pitch;
                TextView pitchLabel = repeatPitchPanel.pitchLabel;
                StringBuilder pitchText = new StringBuilder();
                pitchText.append(repeatPitchPanel.strings.get("lblPitchValues"));
                pitchText.append(": ");
                pitchText.append(((TurboPlayActivity) repeatPitchPanel.playState).playbackPitch);
                pitchLabel.setText(pitchText.toString());
                AppDatabase userDatabase = AppDatabase.getInstance(repeatPitchPanel.activity);
                // The event name carries the stored value, e.g. pitch_set_1.5 for progress 15.
                StringBuilder pitchEvent = new StringBuilder("pitch_set_");
                pitchEvent.append(((TurboPlayActivity) repeatPitchPanel.playState).playbackPitch);
                userDatabase.getClass();
                AppDatabase.logContentSelection("user_action", "turboplay_from_word_detail", pitchEvent.toString());
                return;
            default:
                LogUtils.printWithInt("progress value :-", progress, System.out);
                // Uses the same 0.1 scaling, but the value goes to playbackSpeed on a
                // RowAudioPlayer and is logged under the potpurri event.
                float speed = (float) (progress * 0.1);
                System.out.println("progress value after change :- " + speed);
                RepeatPitchPanel potpurriPanel = (RepeatPitchPanel) target;
                ((RowAudioPlayer) potpurriPanel.playState).playbackSpeed = speed;
                TextView speedLabel = potpurriPanel.pitchLabel;
                StringBuilder speedText = new StringBuilder();
                speedText.append(potpurriPanel.strings.get("lblPitchValues"));
                speedText.append(": ");
                speedText.append(((RowAudioPlayer) potpurriPanel.playState).playbackSpeed);
                speedLabel.setText(speedText.toString());
                AppDatabase potpurriDatabase = AppDatabase.getInstance(potpurriPanel.activity);
                StringBuilder speedEvent = new StringBuilder("pitch_set_");
                speedEvent.append(((RowAudioPlayer) potpurriPanel.playState).playbackSpeed);
                potpurriDatabase.getClass();
                AppDatabase.logContentSelection("user_action", "turboplay_from_potpurri", speedEvent.toString());
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
