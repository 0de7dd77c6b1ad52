/*
 * Binds LanguageItem entries into coloured cards for a RecyclerView. onCreateViewHolder inflates
 * list_item into an ItemViewHolder and attaches a click listener with code 4. onBindViewHolder
 * fills both name views, decides whether the watch-video icon shows and paints a random
 * background, reading purchase state from shared preferences on each bind.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.SwitchLingo;
import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.callbacks.ItemListener;
import app.core.events.ItemClickHandler;
import app.listeners.ActionClickListener;
import app.model.LanguageItem;
import app.common.ResourceHelper;

public final class ColorCardAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    public final ItemListener itemListener;
    public final LayoutInflater inflater;
    public final SharedPreferences prefs;
    /**
     * Final and set to false in the constructor, so nameView shows localName while the title-cased
     * target name goes to baseNameView.
     */
    public final boolean textMode;
	/**
	 * Fourteen colour resource ids, one picked at random on each bind, so a row's colour can
	 * change when it is rebound on scroll.
	 */
	public int colors[]=null;
	public final Random random;

    public ColorCardAdapter(ArrayList wordList, SwitchLingo activity, ItemClickHandler itemClickHandler) {
    	this.items=wordList;
		this.itemListener=itemClickHandler;
		prefs=activity.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		new ActionBarHomeActivity();
		textMode=false;
		colors = new int[]{R.color.item1_color,R.color.item2_color,R.color.item3_color,R.color.item4_color,
				R.color.item5_color,R.color.item6_color,R.color.item7_color,R.color.item8_color,R.color.item9_color,
				R.color.item10_color,R.color.item11_color,R.color.item12_color,R.color.item13_color,R.color.item14_color};
		random = new Random();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder arg0, int position) {
		ItemViewHolder holder=(ItemViewHolder)arg0;
		CharSequence loc=textMode ? toTitleCase(((LanguageItem)items.get(position)).targetName) : ((LanguageItem)items.get(position)).localName;
		holder.nameView.setText(loc);
		CharSequence gerName=toTitleCase(((LanguageItem)items.get(position)).targetName);
		holder.baseNameView.setText(gerName);
		ImageView vedioIcon=holder.watchVideoIcon;
		vedioIcon.setImageResource(R.drawable.watch_video);
		// The icon is hidden on the row whose name matches ResourceHelper.userName, compared
		// case-insensitively.
		if(((LanguageItem)items.get(position)).name.equalsIgnoreCase(ResourceHelper.userName)) {
			vedioIcon.setVisibility(View.INVISIBLE);
		} else {
			vedioIcon.setVisibility(View.VISIBLE);
		}
		// no video prompt once any purchase has been made
		if (prefs.getBoolean("to_check_inapp_for_global_package", false) || prefs.getBoolean("subs_for_global_package", false) || prefs.getBoolean("to_check_remove_ads_inapp", false) || prefs.getBoolean("isBasePurchased", false) || prefs.getBoolean("to_check_inapp_for_base_language_switch", false))
			vedioIcon.setVisibility(View.INVISIBLE);
		int mColor = colors[random.nextInt(colors.length)];
		System.out.println("color : " + mColor);
		// The condition holds for every non-negative position, so each bound row gets the picked
		// colour.
		if(position==0 || position%2==1 || position%2==0) {
			holder.itemLayout.setBackgroundResource(mColor);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
		View convertView = inflater.inflate(R.layout.list_item, arg0, false);
		ItemViewHolder holder=new ItemViewHolder(convertView);
		// The listener comes from app.listeners and receives code 4, this adapter and the new
		// holder.
		convertView.setOnClickListener(new ActionClickListener(4, this, holder));
		return holder;
	}
	
    // Capitalises the first letter of every word and lower-cases the rest.
    public final CharSequence toTitleCase(String stringToConvert) {
        final StringBuffer stringBuffer = new StringBuffer();
        // Flag 2 is Pattern.CASE_INSENSITIVE, so letter runs match in either case and "hELLO
        // wORLD" becomes "Hello World". Only ASCII letters form words, so "o'neil-smith" becomes
        // "O'Neil-Smith", and digits and other characters are copied unchanged.
        Pattern pattern = Pattern.compile("([a-z])([a-z]*)", 2);
        Matcher matcher = pattern.matcher(stringToConvert);
        while (matcher.find()) {
            matcher.appendReplacement(stringBuffer, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
        }
        return matcher.appendTail(stringBuffer).toString();
    }
}
