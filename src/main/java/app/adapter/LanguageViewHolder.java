/*
 * Caches the item layout, language name, base-language name and lock image of a list_item row, so
 * LanguageListAdapter's binding sets them directly instead of searching the row each time.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.lang.russian.R;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout itemLayout;
    public final TextView nameText;
    public final TextView baseNameText;
    public final ImageView watchVideoImage;

    public LanguageViewHolder(View itemView) {
        super(itemView);
        this.baseNameText = (TextView) itemView.findViewById(R.id.tv_base_name);
        this.nameText = (TextView) itemView.findViewById(R.id.tv_name);
        this.watchVideoImage = (ImageView) itemView.findViewById(R.id.img_watch_vedio);
        this.itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_list_items);
    }
}
