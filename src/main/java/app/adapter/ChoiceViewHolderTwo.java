/*
 * Looks up a row's two name labels, its lock icon and its background layout once, when the row is
 * inflated, so that ChoiceHolderTwo can fill them at every bind.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.lang.russian.R;

/* A row of the target language grid of SwitchLingo (ChoiceHolderTwo). */
public final class ChoiceViewHolderTwo extends RecyclerView.ViewHolder {
    public final TextView baseNameView, nameView;
    public final ImageView lockIcon;
    public final RelativeLayout itemLayout;

    public ChoiceViewHolderTwo(View view) {
        super(view);
        baseNameView = (TextView) view.findViewById(R.id.tv_base_name);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        // The lock icon is the view with id img_watch_vedio.
        lockIcon = (ImageView) view.findViewById(R.id.img_watch_vedio);
        itemLayout = (RelativeLayout) view.findViewById(R.id.rl_list_items);
    }
}
