/*
 * Supplies rows for a list of Cell entries, showing each cell's name with the count and check
 * views hidden and a green arrow on the row at selectedPosition. getView inflates a new row on
 * every call and does not reuse the recycled view it is given.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;

import app.model.Cell;

public final class LanguageAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final ArrayList items;
    /**
     * -1 means no row is highlighted; after the owner sets a position, the arrow only changes when
     * the list redraws its rows.
     */
    public int selectedPosition=-1;

    public LanguageAdapter(FragmentActivity fragment, ArrayList items) {
		this.items=items;
		inflater = (LayoutInflater) fragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}
	@Override
	public Object getItem(int arg0) {
		return arg0;
	}
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		View rowView = null;
		rowView = inflater.inflate(R.layout.list_item_language, arg2, false);
		ImageView arrow = (ImageView) rowView.findViewById(R.id.iv_arrow);
		ImageView check = (ImageView) rowView.findViewById(R.id.iv_image);
		TextView name = (TextView) rowView.findViewById(R.id.tv_name);
		TextView count = (TextView) rowView.findViewById(R.id.tv_number);
		name.setText(((Cell)items.get(position)).name);
		count.setVisibility(View.INVISIBLE);
		check.setVisibility(View.GONE);
		if(position==selectedPosition) {
			arrow.setBackgroundResource(R.drawable.arrow_green);
		}
		return rowView;
	}
}
