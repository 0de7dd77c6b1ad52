/*
 * Editor-action listener with two behaviours chosen by variant. Variant 0 treats the target as an
 * EditText and schedules an IndexedRunnable for it 20 ms later. Any other variant treats the
 * target as a DonePressedListener and calls it once per Enter release or Done action.
 */
package app.listeners;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.firebase.ui.auth.util.ui.ImeHelper;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final int variant;

    public final Object target;

    public EditorActionListener(final Object target, final int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(
            TextView v,
            int actionId,
            KeyEvent event
    ) {
        int i = this.variant;
        Object t = this.target;
        switch (i) {
            case 0:
                EditText editText = (EditText)t;

                // new Handler() binds to the calling thread's Looper. The action counts as
                // consumed exactly when postDelayed managed to queue the runnable.
                return (new Handler()).postDelayed(new IndexedRunnable(editText, 7), 20L);
            default:
                ImeHelper.DonePressedListener actionSubmitter = (ImeHelper.DonePressedListener)t;

                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Only submit once, when the enter key is released
                    if (event.getAction() != KeyEvent.ACTION_UP) {
                        return true;
                    }
                } else {
                    // With no Enter key event, only IME_ACTION_DONE submits. Returning false
                    // leaves any other action to the system's default handling.
                    if (actionId != EditorInfo.IME_ACTION_DONE) {
                        return false;
                    }
                }
                actionSubmitter.onDonePressed();
                return true;
        }
    }
}
