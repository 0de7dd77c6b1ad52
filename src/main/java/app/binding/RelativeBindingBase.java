/*
 * Holds one final reference, rlRoot, to the layout's root RelativeLayout, set by the constructor
 * for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

public abstract class RelativeBindingBase extends androidx.databinding.ViewDataBinding {
    public final RelativeLayout rlRoot;

    public RelativeBindingBase(View view, RelativeLayout relativeLayout) {
        super(0, view, null);
        this.rlRoot = relativeLayout;
    }
}
