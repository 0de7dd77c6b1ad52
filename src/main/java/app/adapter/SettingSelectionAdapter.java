/*
 * Lists CategoryItem2 entries as rows, each with a name and a check box that reflects the item's
 * checked flag. Row clicks go to a ClickHandler that is given this adapter, the row's check box,
 * its position and 2. The Context passed in must also implement CheckStateListener.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;
import java.util.HashMap;

import callbacks.CheckStateListener;
import app.common.ResourceHelper;
import app.listeners.ClickHandler;
import app.model.CategoryItem2;

public final class SettingSelectionAdapter extends BaseAdapter {

    public static final int DEFAULT_SELECTION = 0;
    public final CheckStateListener listener;
    public final ArrayList items;
    public final Context context;
    public final LayoutInflater inflater;
    public int count = 0;
    public final SharedPreferences.Editor prefsEditor;
    public final SharedPreferences prefs;
    public final HashMap labels;

    public SettingSelectionAdapter(Context context, ArrayList items,int group) {
        // This cast throws ClassCastException when the context does not implement
        // CheckStateListener.
        this.listener = (CheckStateListener) context;
        this.items = items;

        inflater = LayoutInflater.from(context);

        this.context = context;
        // count holds the group argument, not the item count, and is only printed in getView.
        this.count = group;
        prefs = context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        labels = ActionBarHomeActivity.loadSettingsMap();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        View row = null;
        // A fresh row is inflated for each call, with no parent and no reuse of convertView.
        row = inflater.inflate(R.layout.list_item_add_setting_selection, null);
        TextView nameView = (TextView) row.findViewById(R.id.tv_name);
        final CheckBox checkBox = (CheckBox) row.findViewById(R.id.checkbox1);
        // The trans drawable replaces the default check box button image.
        checkBox.setButtonDrawable(R.drawable.trans);

        nameView.setText(ResourceHelper.capitalizeFirstLetter(((CategoryItem2) items.get(position)).name));
        checkBox.setChecked(((CategoryItem2) items.get(position)).checked);
        System.out.println("count : "+count);
        // The listener is set on the whole row, so tapping anywhere on it reaches ClickHandler.
        row.setOnClickListener(new ClickHandler(this, checkBox, position, 2));

        return row;
    }

}
