/*
 * Watches an input field's text and, depending on the mode given at construction, updates a
 * companion view. In mode 0 the target is an EditText and the view a TextInputLayout. Any other
 * mode treats the target as a reference string and the view as a button-like TextView owned by a
 * StaplesPhoneFragment.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seltavik.ld.lang.fragment.StaplesPhoneFragment;
import com.seltavik.ld.lang.russian.R;
import com.google.android.material.textfield.TextInputLayout;

public final class InputTextWatcher implements TextWatcher {
    public final int mode;
    public final Object owner;
    public final Object target;
    public final View view;

    public InputTextWatcher(Object obj, Object obj2, View view2, int i) {
        this.mode = i;
        this.owner = obj;
        this.target = obj2;
        this.view = view2;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Runs before the edit lands, so the toggle is enabled only while the field is still blank
        // or whitespace-only, that is, on the first typed character.
        if (this.mode == 0 && ((EditText) this.target).getText() != null && ((EditText) this.target).getText().toString().trim().length() == 0) {
            ((TextInputLayout) this.view).setPasswordVisibilityToggleEnabled(true);
        }
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        boolean z;
        int i4 = this.mode;
        Object obj = this.target;
        View view2 = this.view;
        // Case-insensitive comparison against the reference string: typing "ABC" when the target
        // is "abc" counts as unchanged, so the view turns grey and disabled; any difference
        // enables it with the title colour.
        if (i4 != 0 && !charSequence.toString().equalsIgnoreCase((String) obj)) {
            ((TextView) view2).setTextColor(ContextCompat.getColor(((StaplesPhoneFragment) this.owner).hostActivity, R.color.title_color));
            z = true;
        } else if (i4 == 0) {
            return;
        } else {
            ((TextView) view2).setTextColor(((StaplesPhoneFragment) this.owner).requireContext().getColor(R.color.grey));
            z = false;
        }
        ((TextView) view2).setClickable(z);
        ((TextView) view2).setEnabled(z);
    }
}
