package app.hint;

import android.app.Activity;
import android.view.View;

/**
 * Builds the first-game hint of a match game: a text pointing at a view, the tap on which goes to the listener.
 * The games set its parts under the names they know (message, title or hintText for the text...).
 */
public class HintDialogBuilder {
    public final Activity activity;
    public String text;
    public String message;
    public String title;
    public String hintText;
    // 1 shows the hint above the view, 2 below it
    public int anchorPosition;
    public int orientation;
    public int maxHints;
    // 1 draws the hint with rounded corners
    public int shape;
    public int style;
    public int hintLevel;
    public View anchorView;
    public View target;
    public HintClickListener listener;
    public HintClickListener clickListener;

    public HintDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public ChallengeHelper build() {
        if (text == null) {
            text = message != null ? message : (title != null ? title : hintText);
        }
        if (anchorPosition == 0) {
            anchorPosition = orientation != 0 ? orientation : maxHints;
        }
        if (shape == 0) {
            shape = style != 0 ? style : hintLevel;
        }
        if (anchorView == null) {
            anchorView = target;
        }
        if (listener == null) {
            listener = clickListener;
        }
        return new ChallengeHelper(this);
    }

    public ChallengeHelper build2() {
        return build();
    }
}
