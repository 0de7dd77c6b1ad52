/*
 * Backs list views in one of two modes, fixed by the constructor used. Mode 0 shows LanguageItem
 * rows with title-cased names and takes item ids from LanguageItem.id. Mode 1 shows score rows,
 * built from pipe-separated strings, with a word, a right or wrong smiley and an audio button. The
 * store field holds either the HashMap passed in or a SharedPreferences, depending on the mode.
 * getItem, getItemId and getView each switch on viewType to choose their behaviour.
 */
package app.adapter;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.listeners.ActionClickListener;
import app.model.LanguageItem;

import app.ui.DrawableUtils;

public final class WordListAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList items;
    public final LayoutInflater inflater;
    public boolean showTargetLanguage;
    
    public final Object store;
    public Object mediaPlayer;
    public final int viewType;

    

	    
	/**
	 * Score mode: showTargetLanguage is false and mediaPlayer is left null.
	 */
	public WordListAdapter(Context context, ArrayList items,
			HashMap categoryStore) {
		this.items=items;
		this.context=context;
		this.store=categoryStore;
		viewType=1;
		showTargetLanguage=false;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Language-list mode: items must hold LanguageItem objects, because getItemId and getView cast
	 * them.
	 */
	public WordListAdapter(ArrayList items,Context context, boolean showTargetLanguage) {
		viewType=0;
		this.context=context;
		this.items=items;
		store=context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mediaPlayer=new ActionBarHomeActivity();
		this.showTargetLanguage=showTargetLanguage;
	}

    // Capitalises the first letter of every word and lower-cases the rest.
    public static String toTitleCase(String s) {
        final StringBuffer sb = new StringBuffer();
        // Group 1 is the first letter and group 2 the letters and combining marks after it, so any
        // non-letter starts a new word: "jean-paul" becomes "Jean-Paul" and "пРИВЕТ" becomes
        // "Привет".
        Pattern p = Pattern.compile("(\\p{L})([\\p{L}\\p{M}]*)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(s);
        while (m.find()) {
            m.appendReplacement(sb, m.group(1).toUpperCase() + m.group(2).toLowerCase());
        }
        // appendTail copies any text after the last match, such as trailing punctuation.
        return m.appendTail(sb).toString();
    }
	
	@Override
	public int getCount() {
		int size = 0;
		switch (viewType) {
		case 0:
			size = items.size();
			break;
		default:
			size = items.size();
			break;
		}
		return size;
	}

	@Override
	public Object getItem(int arg0) {
		Object data=null;
		switch (viewType) {
		case 0:
			data = items.get(arg0);
			break;
		default:
			// In score mode the position itself is returned, not the entry string.
			data = arg0;
			break;
		}
		return data;
	}

	@Override
	public long getItemId(int arg0) {
		long id=0;
		switch (viewType) {
		case 0:
			LanguageItem item=(LanguageItem)items.get(arg0);
			id=item.id;
			break;
		default:
			id=arg0;
			break;
		}
		return id;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		View rowView= null;
		switch(viewType) {
		case 0:
				rowView = inflater.inflate(R.layout.list_item_simple, arg2, false);
				TextView local = (TextView) rowView.findViewById(R.id.tv_local_name);
				TextView name = (TextView) rowView.findViewById(R.id.tv_name);
				TextView semi = (TextView) rowView.findViewById(R.id.tv_semi);
				// When the target language is shown, the name view shows targetName. Otherwise it
				// shows name. The local view shows localName in both cases.
				if(showTargetLanguage) {
					System.out.println(" target language : " +  ((LanguageItem)(items.get(position))).targetName);
					name.setText(toTitleCase(((LanguageItem)(items.get(position))).targetName));
					local.setText(toTitleCase(((LanguageItem)(items.get(position))).localName));
				} else {
					local.setText(toTitleCase(((LanguageItem)(items.get(position))).localName));
					name.setText(toTitleCase(((LanguageItem)(items.get(position))).name));
				}
				// Alternates the row background: odd positions get listcolor1 and even positions
				// get listcolor2.
				rowView.setBackgroundResource(position%2==1 ? R.color.listcolor1 : R.color.listcolor2);
			break;
		default:
			rowView = inflater.inflate(R.layout.list_item_audio_score, arg2, false);
			TextView wordView=(TextView) rowView.findViewById(R.id.correctword);
			// Lets a long word scroll inside its own TextView.
			wordView.setMovementMethod(new ScrollingMovementMethod());
			ImageView audioButton=(ImageView) rowView.findViewById(R.id.iv_sound);
			ImageView smiley=(ImageView) rowView.findViewById(R.id.iv_smiley);
			LinearLayout typingLayout=(LinearLayout) rowView.findViewById(R.id.ll_score_text);
			RelativeLayout soundLayout=(RelativeLayout) rowView.findViewById(R.id.rl_score_image);
			typingLayout.setBackground(DrawableUtils.getDrawable(context, R.drawable.score_white_part_left));
			soundLayout.setBackground(DrawableUtils.getDrawable(context, R.drawable.score_white_part_right));
			audioButton.setBackground(DrawableUtils.getDrawable(context, R.drawable.game_answr_audio));
			// each entry is "word|...|correct" separated by pipes
			String tokenize[] = ((String)items.get(position)).split("\\|");
			wordView.setText(tokenize[0]);
			smiley.setImageDrawable(DrawableUtils.getDrawable(context,
							((String)tokenize[2]).equalsIgnoreCase("true") ?
							R.drawable.smiley_right : R.drawable.smiley_wrong));
			// The whole token array is passed to the listener with code 3, so the click handler
			// can use every field of the entry.
			audioButton.setOnClickListener(new ActionClickListener(3, this, tokenize));
			break;
		}
		return rowView;
	}
}
