/*
 * Click handler shared by the audio game's buttons, with the constructor's mode choosing the
 * action: 0 toggles game sound, 1 pauses, 2 resumes and any other value skips the current
 * question. Each branch changes fields on the AudioGameSample2 activity directly, then logs a
 * named analytics event through AppDatabase.
 */
package app.listeners;

import android.view.View;

import app.common.ResourceHelper;
import app.ui.DrawableUtils;
import app.sync.AppDatabase;
import com.seltavik.ld.lang.activity.AudioGameSample2;
import com.seltavik.ld.lang.russian.R;

public final class AudioGameClickListener implements View.OnClickListener {
    public final int mode;
    public final AudioGameSample2 sample;

    public AudioGameClickListener(AudioGameSample2 sample, int m) {
        this.mode = m;
        this.sample = sample;
    }

    @Override
    public final void onClick(View view) {
        int points;
        AudioGameSample2 sample = this.sample;
        switch(mode) {
        case 0:{
            // Flips the sound flag and shows the matching on or off button image.
            if(sample.gameSoundEnabled) {
                sample.gameSoundEnabled = false;
                sample.soundToggleButton.setBackground(DrawableUtils.getDrawable(sample, R.drawable.btn_sound_off));
            }
            else {
                sample.gameSoundEnabled = true;
                sample.soundToggleButton.setBackground(DrawableUtils.getDrawable(sample, R.drawable.btn_sound_on));
            }

            AppDatabase db = AppDatabase.getAnalyticsInstance(sample);
            db.getClass();
            AppDatabase.logEvent("game_sound_button_clicked");
            break;
        }
        case 1:{
            // Pause disables the whole parent layout, sets the paused flag and shows the
            // transparent overlay and resume button (visibility 0 is View.VISIBLE).
            ResourceHelper.disableViewGroup(sample.parentLayout);
            sample.paused = true;
            sample.transparentImageView.setVisibility(0);
            sample.resumeButton.setVisibility(0);
            AppDatabase db = AppDatabase.getAnalyticsInstance(sample);
            db.getClass();
            AppDatabase.logEvent("game_pause_button_clicked");
            break;
        }
        case 2:{
            // Resume reverses the pause: it hides the overlay, paused text and resume button (4 is
            // View.INVISIBLE), clears the flag and then re-enables the layout.
            sample.transparentImageView.setVisibility(4);
            sample.pausedTextView.setVisibility(4);
            sample.resumeButton.setVisibility(4);
            sample.paused = false;
            ResourceHelper.enableViewGroup(sample.parentLayout);
            AppDatabase db = AppDatabase.getAnalyticsInstance(sample);
            db.getClass();
            AppDatabase.logEvent("game_resume_button_clicked");
            break;
        }
        default: {
            // Only game 6 keeps a per-question details list; a skip inserts "word|answer|false" at
            // the current question index.
            if(sample.selectedGame == 6) {
                sample.detailsList.add(sample.questionIndex, sample.currentQuestion.word + "|" + sample.currentQuestion.answer + "|false");
            }

            ResourceHelper.disableViewGroup(sample.parentLayout);
            // The current points are added to the total time, the timer is stopped and its text
            // cleared, and the index is advanced before loadNextQuestion is called.
            points = sample.points;
            sample.totalTime = sample.totalTime + points;
            sample.timer.cancel();
            sample.timeTextView.setText("");
            sample.questionIndex = sample.questionIndex + 1;
            sample.loadNextQuestion();
            AppDatabase db = AppDatabase.getAnalyticsInstance(sample);
            db.getClass();
            AppDatabase.logEvent("game_skip_button_clicked");
        }
        }
    }
}
