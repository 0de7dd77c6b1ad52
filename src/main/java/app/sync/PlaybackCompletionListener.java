/*
 * Decides what happens when a track finishes in the turbo-play screen. Mode 0 schedules the next
 * step after the screen's delay; any other mode counts one more repeat and plays again at once.
 */
package app.sync;

import android.media.MediaPlayer;
import android.os.Handler;

import app.listeners.IndexedRunnable;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;

    public final TurboPlayActivity fragment;

    public PlaybackCompletionListener(TurboPlayActivity turboPlayActivity, int i) {
        this.mode = i;
        this.fragment = turboPlayActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.mode) {
            case 0:
                this.fragment.getClass();
                // delayTime is in seconds and is scaled to milliseconds, so a delay of 3 posts the
                // runnable after 3000 ms. The Handler is bound to the looper of the thread running
                // this callback.
                new Handler().postDelayed(new IndexedRunnable(this.fragment, 13), this.fragment.delayTime * 1000);
                return;
            default:
                // The counter is raised before playRepeat is called, so playRepeat sees the count
                // that includes the play that just ended.
                this.fragment.repeatCounter++;
                this.fragment.playRepeat();
                return;
        }
    }
}
