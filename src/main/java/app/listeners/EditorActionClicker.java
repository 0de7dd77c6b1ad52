/*
 * Turns a text field's keyboard action key into a click on a given button, so submitting from the
 * keyboard matches tapping that button; the constructor stores the button and a mode, and each
 * editor action triggers one click.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;

public final class EditorActionClicker implements TextView.OnEditorActionListener {

    public final int mode;
    public final Button button;

    public EditorActionClicker(Button button, int mode) {
        this.mode = mode;
        this.button = button;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (mode) {
            case 0: {
                SharedPreferences preferences = ActionBarWithNavigationActivity.preferences;
                // performClick returns true only when the button had a click listener that ran, so
                // the TextView treats the action as handled only then.
                return button.performClick();
            }
            default: {
                SharedPreferences preferences = ActionBarWithNavigationActivity.preferences;
                return button.performClick();
            }
        }
    }

}
