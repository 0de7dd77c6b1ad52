/*
 * Completion callback for the word dialog's audio playback. When a clip finishes, it resets and
 * releases the dialog's player, clears the dialog's playing flag and sets the tapped view's
 * background to the disabled-audio icon.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;

import app.ui.DrawableUtils;
import com.seltavik.ld.lang.russian.R;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final WordDialogClickListener parent;
    public final View view;

    public AudioCompletionListener(WordDialogClickListener listener, View view) {
        super();
        this.parent = listener;
        this.view = view;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        // The player is reached through the parent listener's dialog, not through the callback
        // argument; the null check skips both reset and release when the dialog holds no player.
        if(this.parent.dialog.mediaPlayer != null) {
            this.parent.dialog.mediaPlayer.reset();
            this.parent.dialog.mediaPlayer.release();
        }

        this.parent.dialog.isAudioPlaying = false;
        this.view.setBackground(DrawableUtils.getDrawable(this.parent.dialog, R.drawable.ic_audio_disable));
    }
}
