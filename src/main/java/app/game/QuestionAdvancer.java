package app.game;

/**
 * Runnable that moves the owning fragment on to its next question.
 * Both action types do the same.
 */
public final class QuestionAdvancer implements Runnable {
    public final int actionType;
    public final ButtonClickListener host;

    public QuestionAdvancer(ButtonClickListener host, int actionType) {
        this.host = host;
        this.actionType = actionType;
    }

    @Override public final void run() {
        switch (actionType) {
            case 0:
                TextImagesGameFragment fragment = host.owner;
                fragment.showNextQuestion();
                return;
            default:
                fragment = host.owner;
                fragment.showNextQuestion();
                return;
        }
    }
}
