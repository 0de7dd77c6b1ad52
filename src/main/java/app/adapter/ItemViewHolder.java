/*
 * Holds the four views of one list_item card. They are looked up once when the holder is created,
 * so ColorCardAdapter can fill them on each bind without repeated findViewById calls.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.lang.russian.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView baseNameView,nameView;
    public final ImageView watchVideoIcon;
    public final RelativeLayout itemLayout;

    
	public ItemViewHolder(View paramView) {
		super(paramView);
		baseNameView=(TextView) paramView.findViewById(R.id.tv_base_name);
		nameView=(TextView) paramView.findViewById(R.id.tv_name);
		watchVideoIcon=(ImageView) paramView.findViewById(R.id.img_watch_vedio);
		itemLayout=(RelativeLayout) paramView.findViewById(R.id.rl_list_items);
	}
}
