/*
 * Binds a list of ProductItem values to card views in a RecyclerView, setting title, description,
 * price and, when labels were supplied, the buy label. Clicks are forwarded to a
 * ProductClickListener as the holder's current adapter position. The four-argument constructor
 * passes a null listener, so cards built through it show text but do nothing on click. Its context
 * and recyclerView arguments are not stored.
 */
package com.seltavik.ld.lang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.utils.ProductItem;

import java.util.ArrayList;
import java.util.HashMap;

/* The product cards of the older upgrade page (NewUpgradeActivity); a click on a card goes to its ProductClickListener. */
public final class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductHolder> {
    public final ArrayList<ProductItem> items;
    public final ProductClickListener clickListener;
    /**
     * Not final: it stays null under the two-argument constructor, which leaves the buy text as
     * inflated from the layout.
     */
    public HashMap<String, String> labels;

    public interface ProductClickListener {
        void onItemClick(int position);
    }

    public ProductAdapter(ArrayList<ProductItem> items, ProductClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    public ProductAdapter(Context context, ArrayList<ProductItem> items, HashMap<String, String> labels, RecyclerView recyclerView) {
        this(items, null);
        this.labels = labels;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_activity_upgrade_cardview, parent, false));
    }

    @Override
    public final void onBindViewHolder(final ProductHolder holder, int position) {
        ProductItem item = items.get(position);
        holder.titleText.setText(item.title);
        holder.descriptionText.setText(item.description);
        holder.priceText.setText(item.price);
        if (labels != null) {
            holder.buyText.setText(labels.get("lblBuyBtn"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // Reads the position at click time rather than capturing the bind-time
                    // position, so the index stays right after items move without a rebind. It can
                    // be RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
                    clickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Looks up the four text views once per inflated card, so each rebind sets text without
     * repeating findViewById.
     */
    public static final class ProductHolder extends RecyclerView.ViewHolder {
        public final TextView titleText, descriptionText, priceText, buyText;

        public ProductHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.txt_title);
            descriptionText = (TextView) view.findViewById(R.id.txt_description);
            priceText = (TextView) view.findViewById(R.id.txt_price);
            buyText = (TextView) view.findViewById(R.id.txt_buy);
        }
    }
}
