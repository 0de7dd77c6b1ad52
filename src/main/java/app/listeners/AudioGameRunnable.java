/*
 * Runnable that moves the holder's AudioGameSample1 activity on to its next question when run.
 */
package app.listeners;

import com.seltavik.ld.lang.activity.AudioGameSample1;

public final class AudioGameRunnable implements Runnable {
    public final int kind;
    public final GameHolder holder;

    public AudioGameRunnable(GameHolder gameHolder, int i) {
        this.kind = i;
        this.holder = gameHolder;
    }

    @Override
    public final void run() {
        // Both branches read the static selectedOption and then call nextQuestion on the same
        // activity, so the value of kind does not change what happens.
        switch (this.kind) {
            case 0:
                AudioGameSample1 audioGameSample1 = this.holder.activity;
                int i = AudioGameSample1.selectedOption;
                audioGameSample1.nextQuestion();
                return;
            default:
                AudioGameSample1 audioGameSample12 = this.holder.activity;
                int i2 = AudioGameSample1.selectedOption;
                audioGameSample12.nextQuestion();
                return;
        }
    }
}
