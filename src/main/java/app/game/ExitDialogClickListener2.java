/*
 * Handles the buttons of a dialog shown over a TextImagesGameFragment. Code 0 clears imagesLoaded,
 * dismisses the dialog and finishes the activity. Any other code clears imagesLoaded, cancels the
 * timer and calls showNextQuestion.
 */
package app.game;

import android.content.DialogInterface;

public final class ExitDialogClickListener2 implements DialogInterface.OnClickListener {
    public final int action;
    public final TextImagesGameFragment owner;
    @Override public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                owner.imagesLoaded = false;
                dialog.dismiss();
                owner.activity.finish();
                return;
            // This branch does not dismiss the dialog, and it cancels the timer before the next
            // question is shown.
            default:
                owner.imagesLoaded = false;
                owner.timer.cancel();
                owner.showNextQuestion();
        }
    }
    public ExitDialogClickListener2(final TextImagesGameFragment game, int i) {
        this.action = i;
        owner = game;
    }
}
