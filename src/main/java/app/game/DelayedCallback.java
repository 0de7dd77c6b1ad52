/*
 * Runnable that moves on to the next question by calling showNextQuestion on the action of the
 * listener it was built with.
 */
package app.game;

public final class DelayedCallback implements Runnable {
    public final ButtonClickListener2 owner;
    public final int which;

    public DelayedCallback(ButtonClickListener2 owner, int which) {
        this.which = which;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int tickCount = ImageGameFragment.tickCount;
        int action = this.which;
        ButtonClickListener2 ownerl = this.owner;
        // Both branches make the same call, so the which value does not change the outcome.
        switch (action) {
            case 0:
                ownerl.action.showNextQuestion();
                return;
            default:
                ownerl.action.showNextQuestion();
                return;
        }
    }
}
