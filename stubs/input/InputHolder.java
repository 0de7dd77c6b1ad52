// Stand-in for a library class merged into MultiClickListener case 4 under an invented name (not served here; nothing in the
// app creates that case): a screen part with a material TextInputLayout whose error the click clears.
package input;

import com.google.android.material.textfield.TextInputLayout;

public class InputHolder {
    public TextInputLayout inputLayout;
}
