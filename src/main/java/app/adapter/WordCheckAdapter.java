/*
 * Shows each CategoryItem entry as a row with a checkbox. The entry's word text is split at "["
 * into the target word and its meaning, and the searched word is highlighted inside the target
 * word. The checkbox is set from the item's checked flag. Both highlight patterns are built once
 * in the constructor from the searched word, and getView reuses them for every row. A row click
 * goes to ClickHandler with this adapter, the row's checkbox, its position and the code 4.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;
import java.util.regex.Pattern;

import callbacks.SelectionListener;
import app.listeners.ClickHandler;
import app.model.CategoryItem;

public final class WordCheckAdapter extends BaseAdapter {
    public final ArrayList words;
    public final LayoutInflater inflater;
    public TextView nameView;

	public final SelectionListener selectionListener;
    public static final int DEFAULT_MODE=0;
    public final String spacedParenPattern,parenPattern;

    
	public WordCheckAdapter(Context context,  ArrayList checkedWordList, String word, SelectionListener listener) {
		this.words=checkedWordList;
	    inflater = LayoutInflater.from(context);;
	    // Pattern.quote makes any regex characters in the word match literally, and the
	    // parentheses form group 1, which the replacements put back through $1.
	    parenPattern="(" + Pattern.quote(word) + ")";
        // The space sits inside group 1, so this pattern only matches the word after a space, and
        // the space is kept in the output.
        spacedParenPattern="( "+Pattern.quote(word)+")";
        this.selectionListener=listener;
	}
	
	@Override
	public int getCount() {
		return words.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position, not the CategoryItem, so callers read the list directly.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View arg1, ViewGroup arg2) {
		String ansMeaning=null,ansTargetWord=null;
		View v = inflater.inflate(R.layout.list_item_words_staple, null);
		nameView = (TextView) v.findViewById(R.id.tv_name);
		final CheckBox checkBox = (CheckBox) v.findViewById(R.id.checkbox1);
		checkBox.setButtonDrawable(R.drawable.trans);
		if(((CategoryItem)words.get(position)).word.contains("[")) {
			// The text is split at every "[", so "dom [house]" gives "dom " and "house]", and only
			// those first two parts are used.
			String splitStr[]=((CategoryItem)words.get(position)).word.split("\\[");
			if(splitStr[0] !=null) {
				ansTargetWord =splitStr[0];
				ansMeaning=splitStr[1];
			} 
		}
		// highlight the searched word: at the start in gold, otherwise in green
		String parenToken=ansTargetWord.replaceAll("^(?i)"+parenPattern, "<b><font color='#A99127'>$1</font></b>");
		// The green pass runs only when the gold pass inserted no font tag.
		if(!parenToken.contains("<font")) {
			parenToken=parenToken.replaceAll("(?i)"+spacedParenPattern, "<b><font color='green'>$1</font></b>");
		}
		// Puts back the "[" that split removed, so "dom [house]" is shown with its brackets again.
		parenToken= parenToken + "[" + ansMeaning;
		nameView.setText(Html.fromHtml(parenToken));
		if(((CategoryItem)words.get(position)).checked) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}
		v.setOnClickListener(new ClickHandler(this, checkBox, position, 4));
		return v;
	}
}
