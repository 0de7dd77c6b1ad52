/*
 * Abstract base for list screens that holds a recycler view, a content layout and a footer layout,
 * each set once in the constructor and never reassigned.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final RelativeLayout contentLayout;
    public final LinearLayout footerLayout;

    public ListBinding(View view, RecyclerView recyclerView, RelativeLayout relativeLayout, LinearLayout linearLayout) {
        super(0, view, null);
        this.recyclerView = recyclerView;
        this.contentLayout = relativeLayout;
        this.footerLayout = linearLayout;
    }
}
