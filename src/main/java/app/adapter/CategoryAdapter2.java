/*
 * Turns a list of CategoryItem objects into selectable rows, each showing the item's name with its
 * first letter capitalized and a checkbox checked from item.selected. The activity passed in
 * serves both as the inflater's context and as the CheckStateListener, and each row's click
 * listener is given this adapter, that row's own checkbox and its position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.common.ResourceHelper;

import com.seltavik.ld.lang.activity.SettingSelectionActivity;
import com.seltavik.ld.lang.russian.R;

import app.model.CategoryItem;

import callbacks.CheckStateListener;

import java.util.ArrayList;

/* The language or category list of SettingSelectionActivity; a row click is WordItemClickListener mode 1. */
public final class CategoryAdapter2 extends BaseAdapter {
    public final CheckStateListener listener;
    public final ArrayList items;
    public final LayoutInflater inflater;
    public int selectedCount;

    public CategoryAdapter2(int selectedCount, SettingSelectionActivity listener, ArrayList items) {
        this.listener = listener;
        this.items = items;
        this.inflater = LayoutInflater.from(listener);
        this.selectedCount = selectedCount;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, boxed, not the CategoryItem; code that needs the item has
        // to read items directly.
        return position;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated on every call, with no parent, so views
        // offered for reuse are dropped and each row gets a fresh click listener.
        convertView = this.inflater.inflate(R.layout.list_item_add_setting_selection, null);
        TextView nameText = (TextView) convertView.findViewById(R.id.tv_name);
        CompoundButton checkBox = (CheckBox) convertView.findViewById(R.id.checkbox1);
        // The trans drawable replaces the checkbox's usual button graphic.
        checkBox.setButtonDrawable(R.drawable.trans);
        CategoryItem item = (CategoryItem) this.items.get(position);
        nameText.setText(ResourceHelper.capitalizeFirstLetter(item.name));
        checkBox.setChecked(item.selected);
        convertView.setOnClickListener(new WordItemClickListener(this, checkBox, position, 1));
        return convertView;
    }
}
