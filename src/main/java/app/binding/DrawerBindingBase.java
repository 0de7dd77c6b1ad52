/*
 * Holds final references to a drawer layout's header, two row layouts, divider and extra view, set
 * once for subclasses to read.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

public abstract class DrawerBindingBase extends androidx.databinding.ViewDataBinding {
    public final View headerView;
    public final RelativeLayout rlFirst;
    public final RelativeLayout rlSecond;
    public final View viewDivider;
    public final View viewExtra;

    /**
     * Views bind by position: view2 becomes headerView, view3 viewDivider and view4 viewExtra, so
     * swapping same-typed arguments still compiles.
     */
    public DrawerBindingBase(View view, View view2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, View view3, View view4) {
        super(0, view, null);
        this.headerView = view2;
        this.rlFirst = relativeLayout;
        this.rlSecond = relativeLayout2;
        this.viewDivider = view3;
        this.viewExtra = view4;
    }
}
