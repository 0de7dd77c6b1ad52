/*
 * Abstract holder for the home screen's ad container, toolbar, floating action button, pager and
 * overlay view. A subclass resolves these from the layout and passes them in once, at
 * construction.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class HomeBinding extends ViewDataBinding {
    public final LinearLayout adViewLayout;
    public final Toolbar customToolbar;
    public final FloatingActionButton fab;
    public final ViewPager2 pager;
    public final View transparentView;

    /**
     * The fields are final, so these views stay fixed for the life of the binding.
     */
    public HomeBinding(View view, LinearLayout adViewLayout, Toolbar customToolbar, FloatingActionButton fab, ViewPager2 pager, View transparentView) {
        super(0, view, null);
        this.adViewLayout = adViewLayout;
        this.customToolbar = customToolbar;
        this.fab = fab;
        this.pager = pager;
        this.transparentView = transparentView;
    }
}
