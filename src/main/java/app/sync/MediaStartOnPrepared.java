/*
 * Starts playback as soon as the MediaPlayer reports that it is prepared.
 */
package app.sync;

import android.media.MediaPlayer;

public final class MediaStartOnPrepared implements MediaPlayer.OnPreparedListener {


@Override
public void onPrepared(MediaPlayer mediaPlayer) {
    if (mediaPlayer != null) {
        mediaPlayer.start();
    }
}
}
