/*
 * Feeds a RecyclerView of categories. onCreateViewHolder inflates list_item_games rows into
 * GameViewHolder. onBindViewHolder fills each row with the first-letter-capitalized name, a
 * background and possibly a green arrow, and attaches a ClickListener tagged with this adapter,
 * the position and mode 0. The item list is the caller's own, and getItemCount reads its current
 * size.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ResourceHelper;
import app.gesture.CallbackRouter;
import app.model.CategoryItem;
import app.ui.DrawableUtils;

import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<CategoryItem> items;
    /**
     * -1 stands for no selected row; the arrow test in binding relies on that value.
     */
    public final int selectedPosition;
    public final boolean highlightFirst;
    public final LayoutInflater inflater;
    public final CallbackRouter callback;

    public CategoryAdapter(FragmentActivity context, ArrayList<CategoryItem> items, CallbackRouter callback) {
        selectedPosition = -1;
        this.items = items;
        highlightFirst = false;
        this.context = context;
        this.callback = callback;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder allpurposeAdapter, int position) {
        // The holder always comes from onCreateViewHolder, which only creates GameViewHolder, so
        // this cast holds.
        GameViewHolder gameViewHolder = (GameViewHolder) allpurposeAdapter;
        String name = ResourceHelper.capitalizeFirstLetter(items.get(position).name);
        System.out.println("category name :- " + name + " _ " + items.get(position).name);
        gameViewHolder.nameText.setText(name);

        // Even and odd rows are given the same background resource.
        if (position % 2 == 0) {
            gameViewHolder.mainLayout.setBackgroundResource(R.color.list_bg_white_black);
        } else {
            gameViewHolder.mainLayout.setBackgroundResource(R.color.list_bg_white_black);
        }

        // The green arrow goes on the selected row, or on row 0 when highlightFirst is set and no
        // row is selected (selectedPosition -1).
        if ((position == selectedPosition) || (highlightFirst && position == 0 && selectedPosition == -1)) {
            gameViewHolder.arrowImage.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.arrow_green));
        }

        gameViewHolder.mainLayout.setOnClickListener(new ClickListener(this, position, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so layout params come
        // from the RecyclerView, which does the attaching itself.
        return new GameViewHolder(inflater.inflate(R.layout.list_item_games, parent, false));
    }
}
