/*
 * Runnable that, whatever mode it was given, calls nextQuestion on the fragment reached through
 * the owning GameButtonListener3's owner field.
 */
package app.game;

public final class NextQuestionRunnable2 implements Runnable {
    public final int mode;
    public final GameButtonListener3 owner;

    public NextQuestionRunnable2(GameButtonListener3 listener, int i) {
        this.mode = i;
        this.owner = listener;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                owner.owner.nextQuestion();
                return;
            default:
                owner.owner.nextQuestion();
                return;
        }
    }
}
