/*
 * Runnable that moves the audio game on to its next question when it runs. Both switch branches
 * call loadNextQuestion on the held activity, so the variant value does not change the result.
 */
package app.listeners;

import com.seltavik.ld.lang.activity.AudioGameSample2;

public final class AudioGameDelayRunnable implements Runnable {
    public final int variant;
    public final AudioGameSample2 sample;

    public AudioGameDelayRunnable(AudioGameSample2 audioGameSample, int index) {
        this.variant = index;
        this.sample = audioGameSample;
    }

    @Override
    public final void run() {
        int variant = this.variant;
        AudioGameSample2 sample = this.sample;
        switch (variant) {
            case 0:
                sample.loadNextQuestion();
                break;
            default:
                sample.loadNextQuestion();
        }
    }
}
