/*
 * Holds the main layout, name text and arrow image of a list_item_games row, found once when the
 * holder is created so CategoryAdapter can rebind them without repeated lookups.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.lang.russian.R;

public final class GameViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout mainLayout;
    public final ImageView arrowImage;
    public final TextView nameText;

    public GameViewHolder(View itemView) {
        super(itemView);
        this.mainLayout = (RelativeLayout) itemView.findViewById(R.id.rl_main_layout);
        this.nameText = (TextView) itemView.findViewById(R.id.tv_game_name);
        this.arrowImage = (ImageView) itemView.findViewById(R.id.iv_arrow);
    }
}
