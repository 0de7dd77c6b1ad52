/*
 * Resets and releases a MediaPlayer when it finishes playing, so each player is used once and
 * frees its native resources at the end.
 */
package app.sync;

import android.media.MediaPlayer;

public final class MediaResetOnCompletion implements MediaPlayer.OnCompletionListener {

    @Override // android.media.MediaPlayer.OnCompletionListener
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }
}
