package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.seltavik.ld.lang.activity.WordsSelectionActivity;

/**
 * Click listener of the buttons of the WordsSelectionActivity's create-list dialog.
 */
public final class QuizResultActivity implements View.OnClickListener {
    public final int mode;
    public final WordsSelectionActivity activity;
    public final Object target;

    public QuizResultActivity(WordsSelectionActivity activity, Object target, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 3:
                // cancel
                ((Dialog) this.target).dismiss();
                return;
            default:
                // the area around the submit button submits too
                ((View) this.target).performClick();
                return;
        }
    }
}
