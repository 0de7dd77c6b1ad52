/*
 * Fills a RecyclerView with LanguageItem rows inflated from list_item. Each bind writes the
 * title-cased native and translated names, shows the lock icon only for languages that are not
 * unlocked, and paints the row in one of fourteen colours picked at random. Each holder's view
 * gets a single click listener when the holder is created.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.lang.activity.SwitchLingo;
import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;
import java.util.Random;

import app.callbacks.ItemListener;
import app.callbacks.AckCallback;
import app.listeners.ActionClickListener;
import app.model.LanguageItem;

/* The target language grid of SwitchLingo; a locked language shows the lock, a click goes to itemListener (ActionClickListener mode 6). */
public final class ChoiceHolderTwo extends RecyclerView.Adapter {
    public final ArrayList items;
    public final ItemListener itemListener;
    public final LayoutInflater inflater;
    /**
     * Fourteen colour resources; colors.length bounds random.nextInt, so entries can be added or
     * removed without any other change.
     */
    public final int[] colors;
    public final Random random;

    public ChoiceHolderTwo(ArrayList items, SwitchLingo activity, AckCallback itemListener) {
        this.items = items;
        this.itemListener = itemListener;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        colors = new int[]{R.color.item1_color, R.color.item2_color, R.color.item3_color, R.color.item4_color,
                R.color.item5_color, R.color.item6_color, R.color.item7_color, R.color.item8_color, R.color.item9_color,
                R.color.item10_color, R.color.item11_color, R.color.item12_color, R.color.item13_color, R.color.item14_color};
        random = new Random();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChoiceViewHolderTwo holder = (ChoiceViewHolderTwo) viewHolder;
        LanguageItem item = (LanguageItem) items.get(position);
        holder.nameView.setText(SwitchLingo.toTitleCase(item.nativeName));
        holder.baseNameView.setText(SwitchLingo.toTitleCase(item.translatedName));
        // The icon is set on every bind and hidden with INVISIBLE rather than GONE, so unlocked
        // rows keep the icon's space and line up with locked ones.
        holder.lockIcon.setImageResource(R.drawable.unlock_dialog);
        holder.lockIcon.setVisibility(item.unlocked ? View.INVISIBLE : View.VISIBLE);
        // The colour is drawn again on every bind, so a row that scrolls away and back may return
        // in a different colour; nextInt(14) gives 0 to 13, always a valid index.
        holder.itemLayout.setBackgroundResource(colors[random.nextInt(colors.length)]);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item, parent, false);
        ChoiceViewHolderTwo holder = new ChoiceViewHolderTwo(view);
        // The listener is made once per holder rather than at each bind, so it is given the holder
        // instead of a fixed position.
        view.setOnClickListener(new ActionClickListener(6, this, holder));
        return holder;
    }
}
