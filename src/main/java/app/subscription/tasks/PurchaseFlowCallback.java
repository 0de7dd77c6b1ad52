/*
 * Turns a list of PurchaseItem entries into inflated upgrade cards: onCreateViewHolder pairs each
 * card view with a PurchaseItemBindingImpl, and onBindViewHolder fills its text views and attaches
 * a click listener carrying the card's position. The preferences and the label map come from the
 * SubscriptionViewModel given to the constructor.
 */
package app.subscription.tasks;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.subscription.ui.NewSubscriptionsActivity;

import app.adapter.ListItemClickListener;
import app.binding.PurchaseItemBinding;
import app.binding.PurchaseItemBindingImpl;
import app.sync.PurchaseItem;

import java.util.ArrayList;

/* The list of products on the offers page; a click on a card goes to ListItemClickListener (mode 1). */
public final class PurchaseFlowCallback extends RecyclerView.Adapter<PurchaseFlowCallback.ItemHolder> {
    /**
     * Raw list of PurchaseItem, assigned from outside; until then it is null and getItemCount
     * reports 0, so no bind reads it.
     */
    public ArrayList items;
    public final SharedPreferences prefs;
    public final SubscriptionViewModel target;
    public NewSubscriptionsActivity mSubscriptionsActivity;

    public PurchaseFlowCallback(SubscriptionViewModel target) {
        this.target = target;
        this.prefs = target.preferences;
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_activity_upgrade_cardview, parent, false);
        return new ItemHolder(view, new PurchaseItemBindingImpl(view));
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        PurchaseItem item = (PurchaseItem) items.get(position);
        holder.binding.titleText.setText(item.title);
        holder.binding.descriptionText.setText(item.description);
        holder.binding.priceText.setText(item.price);
        // The buy button text comes from the view model's label map under lblBuyBtn, and is the
        // same on every card.
        holder.binding.buyText.setText((CharSequence) target.messages.get("lblBuyBtn"));
        // The position is fixed when the card is bound, so the listener names the item at that
        // index of items.
        holder.binding.cardView.setOnClickListener(new ListItemClickListener(this, position, 1));
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final PurchaseItemBinding binding;

        public ItemHolder(View view, PurchaseItemBinding binding) {
            super(view);
            this.binding = binding;
        }
    }
}
