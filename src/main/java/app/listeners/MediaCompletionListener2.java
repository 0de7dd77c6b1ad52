/*
 * Resets a recording dialog's playback controls when audio finishes playing. Both paths release
 * the finished MediaPlayer, clear the dialog's playing flag, uncheck the play toggle with the play
 * icon restored, and re-enable the record toggle so a new recording can start. Mode 0 treats the
 * activity as a ContributeDialog and also resets the play button's label. Any other mode treats it
 * as an EditWordDialog.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.ContributeDialog;
import com.seltavik.ld.lang.activity.EditWordDialog;
import com.seltavik.ld.lang.russian.R;

import app.ui.DrawableUtils;

public final class MediaCompletionListener2 implements MediaPlayer.OnCompletionListener {
    public final int mode;

    public final ActionBarHomeActivity activity;

    public MediaCompletionListener2(ActionBarHomeActivity activity2, int index) {
        this.mode = index;
        this.activity = activity2;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        switch (this.mode) {
            case 0:
                // The player is released at completion, so it cannot be reused after this
                // callback; starting playback again needs a new instance.
                player.release();
                ((ContributeDialog) this.activity).flagDefault = Boolean.valueOf(false);
                ((ContributeDialog) this.activity).playButton.setChecked(false);
                ((ContributeDialog) this.activity).playButton.setBackground(DrawableUtils.getDrawable((ContributeDialog) this.activity, R.drawable.btn_play));
                ((ContributeDialog) this.activity).actionBarHelper.setFontText((ContributeDialog) this.activity, ((ContributeDialog) this.activity).playButton, (String) ((ContributeDialog) this.activity).translations.get("lblPlay"));
                ((ContributeDialog) this.activity).recordButton.setEnabled(true);
                return;
            default:
                player.release();
                ((EditWordDialog) this.activity).playingFlag = Boolean.valueOf(false);
                ((EditWordDialog) this.activity).playToggle.setChecked(false);
                ((EditWordDialog) this.activity).playToggle.setBackgroundResource(R.drawable.btn_play);
                ((EditWordDialog) this.activity).recordToggle.setEnabled(true);
                return;
        }
    }
}
