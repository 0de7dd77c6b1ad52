package app.sync;

import android.media.MediaPlayer;

/** A Turbo Play sound that fails to play is left out: the player goes on as if it had ended. */
public final class TurboErrorListener implements MediaPlayer.OnErrorListener {
    public final int mode;
    public final TurboPlayActivity turboPlay;

    public TurboErrorListener(TurboPlayActivity turboPlay, int mode) {
        this.mode = mode;
        this.turboPlay = turboPlay;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }
}
