/*
 * Handles the buttons of a dialog shown over an ImageQuizFragment. Code 0 clears errorShown,
 * dismisses the dialog and finishes the activity. Any other code clears errorShown, cancels the
 * fragment's timer and calls loadQuestion.
 */
package app.game;

import android.content.DialogInterface;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ImageQuizFragment owner;
    @Override public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                owner.errorShown = false;
                dialog.dismiss();
                owner.activity.finish();
                return;
            // Unlike code 0, this branch leaves the dialog open and stops the timer before the
            // question reloads.
            default:
                owner.errorShown = false;
                owner.timer.cancel();
                owner.loadQuestion();
        }
    }
    public ExitDialogClickListener(final ImageQuizFragment game, int i) {
        this.action = i;
        owner = game;
    }
}
