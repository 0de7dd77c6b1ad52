/*
 * Backs a ListView of category items that can be ticked. Each row is inflated fresh and shows the
 * item's name with words capitalized by ResourceHelper. Its checkbox mirrors the item's checked
 * flag, and row clicks go to a ClickHandler built with this adapter, the row's checkbox, its
 * position and mode 3. The adapter keeps the caller's list itself, so edits to that list appear on
 * the next redraw.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.ResourceHelper;
import app.listeners.ClickHandler;
import app.model.CategoryItem;

import com.seltavik.ld.lang.activity.HomeActivity;
import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;

public final class AudioUpdateAdapter extends BaseAdapter {

    public static final int defaultValue = 0;

    public final LayoutInflater inflater;

    public final ArrayList<CategoryItem> items;

    public AudioUpdateAdapter(HomeActivity context, ArrayList<CategoryItem> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the boxed position, not the CategoryItem, so callers read items by that index,
        // as getItemId does too.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row with no parent, so no state from an earlier row carries
        // over to this position.
        View currentView = inflater.inflate(R.layout.list_audio_update_selection, null);

        TextView nameText = (TextView) currentView.findViewById(R.id.tv_name);
        RelativeLayout itemLayout = (RelativeLayout) currentView
                .findViewById(R.id.rl_list_items);
        CheckBox checkbox1 = (CheckBox) currentView.findViewById(R.id.checkbox1);

        System.out.println("lang name : " + items.get(position).name);
        final String itemName = items.get(position).name;

        nameText.setText(ResourceHelper.capitalizeWords(itemName));

        if (items.get(position).checked) {
           checkbox1.setChecked(true);
        } else {
            checkbox1.setChecked(false);
        }

        // The handler gets this row's checkbox and position together with mode 3.
        currentView.setOnClickListener(new ClickHandler(this, checkbox1, position,
                3));

        return currentView;
    }
}
