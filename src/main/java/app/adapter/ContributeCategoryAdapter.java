/*
 * Shows an array of strings as list rows: getView reuses a recycled row or inflates
 * list_item_contribute_category, then writes the item at the given position into the row's tv_name
 * text view.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavik.ld.lang.russian.R;

public final class ContributeCategoryAdapter extends ArrayAdapter {
    public TextView nameView;
    public ContributeCategoryAdapter(Context ctx, String[] elemnetList) {
        super(ctx, R.layout.list_item_contribute_category, elemnetList);
        ctx.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE).edit();
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.list_item_contribute_category, parent, false);
        }

        // nameView is a shared field reassigned on every getView call, so it refers to the text
        // view of whichever row was bound last.
        nameView = (TextView) convertView.findViewById(R.id.tv_name);
        RelativeLayout mainLayout = (RelativeLayout) convertView.findViewById(R.id.main_layout);
        nameView.setText((CharSequence) getItem(position));

        return convertView;
    }
}
