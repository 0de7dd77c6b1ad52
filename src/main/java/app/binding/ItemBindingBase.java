/*
 * Abstract data binding for a category card. It holds the card, its image, upper layout and title
 * text, all passed in by a subclass, together with the bound CategoryItem and title, which the
 * subclass fills through setTitle and setItem.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.model.CategoryItem;

public abstract class ItemBindingBase extends androidx.databinding.ViewDataBinding {
    public final CardView cardView;
    public final ImageView catImage;
    public final RelativeLayout upperView;
    public final TextView titleText;
    public CategoryItem item;
    public String title;

    public ItemBindingBase(View view, CardView cardView, ImageView catImage, RelativeLayout upperView, TextView titleText) {
        // No observable fields and no binding component are given to ViewDataBinding.
        super(0, view, null);
        this.cardView = cardView;
        this.catImage = catImage;
        this.upperView = upperView;
        this.titleText = titleText;
    }

    public abstract void setTitle(String title);

    public abstract void setItem(CategoryItem item);
}
