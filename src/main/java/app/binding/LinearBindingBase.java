/*
 * Base for bindings whose layout carries an ad container, keeping that LinearLayout in a final
 * field set once.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

public abstract class LinearBindingBase extends androidx.databinding.ViewDataBinding {
    public final LinearLayout adViewLayout;

    public LinearBindingBase(View view, LinearLayout adViewLayout) {
        super(0, view, null);
        this.adViewLayout = adViewLayout;
    }
}
