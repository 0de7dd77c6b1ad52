/*
 * Abstract holder for a purchase row: a card, a buy image, three layouts and four text views, all
 * fixed at construction. Subclasses supply these views from the inflated layout and implement the
 * two no-argument hooks, updateBuyState and updatePurchasedState.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PurchaseItemBinding extends ViewDataBinding {
    public final RelativeLayout cardView;
    public final ImageView buyImage;
    public final RelativeLayout titleDescriptionLayout;
    public final RelativeLayout priceBuyLayout;
    public final RelativeLayout purchasedLayout;
    public final TextView buyText;
    public final TextView descriptionText;
    public final TextView priceText;
    public final TextView purchasedText;
    public final TextView titleText;

    /**
     * Arguments are stored in order, so a subclass must pass each view in the slot of the field it
     * should fill. The types alone do not catch a swap between views of the same type.
     */
    public PurchaseItemBinding(View view, RelativeLayout cardView, ImageView buyImage, RelativeLayout titleDescriptionLayout, RelativeLayout priceBuyLayout, RelativeLayout purchasedLayout, TextView buyText, TextView descriptionText, TextView priceText, TextView purchasedText, TextView titleText) {
        super(0, view, null);
        this.cardView = cardView;
        this.buyImage = buyImage;
        this.titleDescriptionLayout = titleDescriptionLayout;
        this.priceBuyLayout = priceBuyLayout;
        this.purchasedLayout = purchasedLayout;
        this.buyText = buyText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.purchasedText = purchasedText;
        this.titleText = titleText;
    }

    public abstract void updateBuyState();

    public abstract void updatePurchasedState();
}
