/*
 * Keeps final references to a list item's image, nested RecyclerView and two text views, set once
 * at construction for subclasses to read.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ListItemBindingBase extends androidx.databinding.ViewDataBinding {
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView txtFirst;
    public final TextView txtSecond;

    /**
     * textView fills txtFirst and textView2 fills txtSecond, so passing them reversed still
     * compiles but swaps which text goes where.
     */
    public ListItemBindingBase(View view, ImageView imageView, RecyclerView recyclerView, TextView textView, TextView textView2) {
        super(0, view, null);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.txtFirst = textView;
        this.txtSecond = textView2;
    }
}
