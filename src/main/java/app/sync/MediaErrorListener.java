/*
 * Handles MediaPlayer errors by resetting and releasing the player, then prints the error code
 * given to the constructor, so failed sounds can be told apart in the log.
 */
package app.sync;

import android.media.MediaPlayer;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {

public final int errorCode;

public MediaErrorListener(int i) {
    this.errorCode = i;
}

@Override // android.media.MediaPlayer.OnErrorListener
public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
    if (mediaPlayer != null) {
        mediaPlayer.reset();
        mediaPlayer.release();
    }
    System.out.println("Error while playing media:" + this.errorCode);
    // Returning false tells MediaPlayer that the error was not handled here.
    return false;
}
}
