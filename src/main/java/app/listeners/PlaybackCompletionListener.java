/*
 * When a MediaPlayer finishes, waits defaultRow seconds and then posts the next playback step for
 * its RowAudioPlayer. Mode 0 and any other mode differ only in the step id given to
 * PotpurriStepRunnable.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.os.Handler;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final RowAudioPlayer owner;

    public PlaybackCompletionListener(RowAudioPlayer rowAudioPlayer, int i2) {
        this.mode = i2;
        this.owner = rowAudioPlayer;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int i2 = this.mode;
        RowAudioPlayer rowAudioPlayer = this.owner;
        switch (i2) {
            case 0:
                rowAudioPlayer.getClass();
                // defaultRow counts seconds: a value of 2 gives 2000 ms. The Handler binds to the
                // looper of the thread that delivers the callback.
                new Handler().postDelayed(new PotpurriStepRunnable(rowAudioPlayer, 0), (long) (rowAudioPlayer.defaultRow * 1000));
                return;
            default:
                rowAudioPlayer.getClass();
                new Handler().postDelayed(new PotpurriStepRunnable(rowAudioPlayer, 1), (long) (rowAudioPlayer.defaultRow * 1000));
                return;
        }
    }
}
