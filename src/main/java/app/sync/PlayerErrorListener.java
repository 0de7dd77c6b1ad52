/*
 * Handles media player errors in the turbo-play screen by releasing the player and stopping turbo
 * play. Both modes do exactly the same thing.
 */
package app.sync;

import android.media.MediaPlayer;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final int mode;

    public final TurboPlayActivity fragment;

    public PlayerErrorListener(TurboPlayActivity turboPlayActivity, int i) {
        this.mode = i;
        this.fragment = turboPlayActivity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        int mode = this.mode;
        TurboPlayActivity fragment = this.fragment;
        switch (mode) {
            case 0:
                fragment.mediaPlayer.release();
                fragment.stopTurboPlay();
                // Returning false reports the error as not handled under the MediaPlayer contract.
                return false;
            default:
                fragment.mediaPlayer.release();
                fragment.stopTurboPlay();
                return false;
        }
    }
}
