/*
 * An expandable list adapter whose groups are the Category entries in title and whose children are
 * the lists in childMap, keyed by category name. Each child row shows a CategoryItem name and a
 * checkbox that mirrors the item's checked flag. Each row also gets a GenericClickListener with
 * data 0, which flips both and forwards the change to the listener's activity.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model.Category;
import app.model.CategoryItem;
import callbacks.SelectionListener;

public final class WordGroupAdapter extends BaseExpandableListAdapter {
    /**
     * Maps each category name to a List of CategoryItem; every group name needs an entry, or child
     * lookups get null and throw.
     */
    public final HashMap childMap;
    public final Context context;
    public final ArrayList title;
    /**
     * Must be a WordsSelectionActivity for row clicks to work, since GenericClickListener casts to
     * it.
     */
    public final SelectionListener listener;

    public WordGroupAdapter(Context context, ArrayList categoryList, HashMap map, SelectionListener listener) {
        this.context = context;
        this.title = categoryList;
        this.childMap = map;
        this.listener = listener;
    }

    public Object getChild(int groupPosition, int childPosition) {
        return ((List) this.childMap.get(((Category) this.title.get(groupPosition)).name)).get(childPosition);
    }

    /**
     * Ids are plain positions and hasStableIds returns false, so rows are not tracked by id across
     * data changes.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CategoryItem child = (CategoryItem) ((List) this.childMap.get(((Category) this.title.get(groupPosition)).name)).get(childPosition);
        CheckBox checkBox;
        // New and recycled rows are bound the same way, so a reused view never keeps the previous
        // child's name or check state.
        if (convertView == null) {
            convertView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.list_child, null);
            TextView expandedListTextView = (TextView) convertView.findViewById(R.id.expandedListItem);
            checkBox = (CheckBox) convertView.findViewById(R.id.checkbox1);
            checkBox.setButtonDrawable((int) R.drawable.trans);
            expandedListTextView.setText(child.name);
            if (child.checked) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        } else {
            TextView expandedListTextView2 = (TextView) convertView.findViewById(R.id.expandedListItem);
            checkBox = (CheckBox) convertView.findViewById(R.id.checkbox1);
            checkBox.setButtonDrawable((int) R.drawable.trans);
            expandedListTextView2.setText(child.name);
            if (child.checked) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }

        // A new listener carrying this row's CheckBox and child is attached on every bind, so a
        // recycled view acts on the item it now shows; it listens on the whole row, not only the
        // box.
        convertView.setOnClickListener(new GenericClickListener(this, checkBox, child, 0));

        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        return ((List) this.childMap.get(((Category) this.title.get(groupPosition)).name)).size();
    }

    public Object getGroup(int groupPosition) {
        return ((Category) this.title.get(groupPosition)).name;
    }

    public int getGroupCount() {
        return this.title.size();
    }

    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String listTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            convertView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.list_group, null);
        }
        TextView listTitleTextView = (TextView) convertView.findViewById(R.id.listTitle);
        // Style 1 is Typeface.BOLD; a null family keeps the current one.
        listTitleTextView.setTypeface(null, 1);
        listTitleTextView.setText(listTitle);
        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
