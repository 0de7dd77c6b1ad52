/*
 * Dialog button handler for an ImageGameFragment: the which value chosen at construction decides
 * between finishing the activity (0) and skipping to the next question (any other value).
 */
package app.game;

import android.content.DialogInterface;

public final class PauseDialogClickListener implements DialogInterface.OnClickListener {
    public final ImageGameFragment owner;
    public final int which;

    public PauseDialogClickListener(ImageGameFragment owner, int which) {
        this.which = which;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int action = this.which;
        ImageGameFragment ownerl = this.owner;
        // Both paths reset imageLoadFailed; the callback's own which argument is not used.
        switch (action) {
            case 0:
                ownerl.imageLoadFailed = false;
                dialog.dismiss();
                ownerl.activity.finish();
                return;
            default:
                ownerl.imageLoadFailed = false;
                ownerl.timer.cancel();
                ownerl.showNextQuestion();
                return;
        }
    }
}
