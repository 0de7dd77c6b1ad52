/*
 * Base for bindings that show a RecyclerView inside a RelativeLayout. Both views are fixed at
 * construction, while viewModel is a plain field that subclasses read in executeBindings.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.CategoryItem;

public abstract class RecyclerBindingBase extends androidx.databinding.ViewDataBinding {
    public final RecyclerView recyclerView;
    public final RelativeLayout rootLayout;
    public CategoryItem viewModel;

    public RecyclerBindingBase(View view, RecyclerView recyclerView, RelativeLayout rootLayout) {
        super(0, view, null);
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }
}
