package app.sync;

import android.media.MediaPlayer;
import android.os.Handler;

/**
 * Turbo Play's chain of sounds: mode 0 ends the base-language word and starts the target word,
 * mode 1 ends one play of the target word and, after the chosen delay, plays it again or moves on.
 */
public final class TurboCompletionListener implements MediaPlayer.OnCompletionListener, Runnable {
    public final int mode;
    public final TurboPlayActivity turboPlay;

    public TurboCompletionListener(TurboPlayActivity turboPlay, int mode) {
        this.mode = mode;
        this.turboPlay = turboPlay;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        TurboPlayActivity turboPlay = this.turboPlay;
        if (!turboPlay.checkTurboPlay) {
            return;
        }
        switch (this.mode) {
            case 0:
                turboPlay.playRepeat();
                return;
            default:
                turboPlay.repeatCounter++;
                new Handler().postDelayed(this, turboPlay.delayTime * 1000L);
                return;
        }
    }

    @Override
    public final void run() {
        if (turboPlay.checkTurboPlay) {
            turboPlay.playRepeat();
        }
    }
}
