/*
 * Scheduled with a delay by the answer handler, it calls loadQuestion on the fragment held by the
 * given listener. Action 0 and every other code do exactly the same thing.
 */
package app.game;

public final class NextQuestionRunnable implements Runnable {
    public final int action;
    public final GameButtonClickListener2 owner;
    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                owner.owner.loadQuestion();
                return;
            default:
                owner.owner.loadQuestion();
        }
    }
    public NextQuestionRunnable(final GameButtonClickListener2 viewContainer, int i) {
        this.action = i;
        this.owner = viewContainer;
    }
}
