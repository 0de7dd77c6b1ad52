/*
 * Dialog button handler for a TextImageGameFragment whose behaviour is fixed at construction by
 * which: 0 closes the hosting activity, any other value moves on to the next question.
 */
package app.game;

import android.content.DialogInterface;

public final class ExitDialogClickListener3 implements DialogInterface.OnClickListener {
    public final TextImageGameFragment owner;
    public final int which;

    public ExitDialogClickListener3(TextImageGameFragment owner, int which) {
        this.which = which;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int action = this.which;
        TextImageGameFragment owner = this.owner;
        // The dialog's own which argument is ignored; both paths first clear the network-error and
        // input-lock flags so the fragment accepts taps again.
        switch (action) {
            case 0:
                owner.networkErrorShown = false;
                owner.inputLocked = false;
                dialog.dismiss();
                owner.activity.finish();
                return;
            default:
                owner.networkErrorShown = false;
                owner.inputLocked = false;
                owner.timer.cancel();
                owner.nextQuestion();
                return;
        }
    }
}
