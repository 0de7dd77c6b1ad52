/*
 * Builds numbered score rows from pipe-delimited strings. Field 0 is the question, field 1 the
 * answer (shown upper-cased in the US locale), field 2 whether it was answered right, and field 3
 * an extra part used only when questionType is 3. How the question and answer are drawn depends
 * first on the to_check_ttf_for_target and to_check_ttf_for_base preferences, then on displayMode
 * and questionType. Special fonts and spans are drawn by helper methods of an
 * ActionBarHomeActivity instance.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;
import java.util.Locale;

import app.ui.DrawableUtils;

public final class ScoreTextAdapter extends BaseAdapter {
	/**
	 * Created with new and used only as a holder of the text-drawing helpers.
	 */
	public final ActionBarHomeActivity activity;
	public final ArrayList               items;
	public final Context         context;
	public final int                     questionType;
	public final int                     displayMode;
	public final SharedPreferences       prefs;
	public final LayoutInflater    inflater;
	
	public ScoreTextAdapter(final Context context, final ArrayList items, final int questionType, final int displayMode) {
		this.items = items;
		this.questionType = questionType;
		this.context = context;
		this.displayMode = displayMode;
		this.activity = new ActionBarHomeActivity();
		// Both font preferences are read again on every getView, so a change takes effect for rows
		// bound afterwards.
		this.prefs = context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
		this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
	}
	
	public final int getCount() {
		return this.items.size();
	}
	
	public final Object getItem(final int n) {
		return n;
	}
	
	public final long getItemId(final int n) {
		return n;
	}
	
	public final View getView(final int index, final View view, final ViewGroup viewGroup) {
		// A new row is inflated on every call; the recycled view argument is never used.
		final View inflate = this.inflater.inflate(R.layout.list_item_score, viewGroup, false);
		final TextView textView = (TextView)inflate.findViewById(R.id.tv_number);
		final TextView textView2 = (TextView)inflate.findViewById(R.id.tv_question);
		textView2.setMovementMethod(new ScrollingMovementMethod());
		final TextView textView3 = (TextView)inflate.findViewById(R.id.tv_answer);
		textView3.setMovementMethod(new ScrollingMovementMethod());
		final ImageView imageView = (ImageView)inflate.findViewById(R.id.iv_image);
		// Numbers are one-based: index 0 shows "1. ".
		textView.setText(index + 1 + ". ");
		final String[] split = ((String)this.items.get(index)).split("\\|");
		            String s = "";
		// Only type 3 reads field 3, so only its items need four fields; the others need three.
		if (this.questionType == 3) {
			s = split[3];
		}
		if (this.prefs.getBoolean("to_check_ttf_for_target", false)) {
			// Only modes 0, 1 and 3 are handled; any other mode, and any unlisted type within a
			// mode, leaves both text views as inflated.
			switch (this.displayMode) {
				case 0: {
					if (this.questionType != 0) {
						break;
					}
					if (this.prefs.getBoolean("to_check_ttf_for_base", false)) {
						this.activity.setFontText(this.context, textView2, split[0]);
					}
					else {
						textView2.setTypeface(null, 0);
						textView2.setText(split[0]);
					}
					this.activity.setConditionalFontText(this.context, textView3, split[1].toUpperCase(Locale.US));
					break;
				}
				case 1: {
					// Inside this labeled block a plain break leaves the switch, while break
					// plainBaseFont jumps to the plain-answer fallback after the block.
					plainBaseFont: {
						if (this.questionType == 0) {
							if (this.prefs.getBoolean("to_check_ttf_for_base", false)) {
								this.activity.setFontText(this.context, textView2, split[0]);
							}
							else {
								textView2.setTypeface(null, 0);
								textView2.setText(split[0]);
							}
							this.activity.setConditionalFontText(this.context, textView3, split[1].toUpperCase(Locale.US));
							break;
						}
						if (this.questionType != 3) {
							if (this.questionType != 4) {
								break;
							}
							if (this.prefs.getBoolean("to_check_ttf_for_base", false)) {
								this.activity.setFontText(this.context, textView2, split[0]);
							}
							else {
								textView2.setTypeface(null, 0);
								textView2.setText(split[0]);
							}
							this.activity.setConditionalFontText(this.context, textView3, split[1].toUpperCase(Locale.US));
							break;
						}
						else {
							// Type 3 without the base font falls back to a plain answer and a
							// character span built from the question and field 3.
							if (!this.prefs.getBoolean("to_check_ttf_for_base", false)) {
								break plainBaseFont;
							}
							this.activity.setFontText(this.context, textView3, split[1].toUpperCase(Locale.US));
							this.activity.setTextWithTwoFonts(this.context, textView2, split[0], s);
							break;
						}
					}
					textView3.setTypeface(null, 0);
					textView3.setText(split[1].toUpperCase(Locale.US));
					this.activity.setTextWithCharSpan(this.context, textView2, split[0], s);
					break;
				}
				case 3: {
					// Mode 3 draws type 3 the same way as mode 1, choosing between two fonts and
					// the character span by the base-font preference.
					if (this.questionType == 3) {
						if (!this.prefs.getBoolean("to_check_ttf_for_base", false)) {
							textView3.setTypeface(null, 0);
							textView3.setText(split[1].toUpperCase(Locale.US));
							this.activity.setTextWithCharSpan(this.context, textView2, split[0], s);
						}
						else {
							this.activity.setFontText(this.context, textView3, split[1].toUpperCase(Locale.US));
							this.activity.setTextWithTwoFonts(this.context, textView2, split[0], s);
						}
						break;
					}
					if (this.questionType != 4) {
						break;
					}
					if (this.prefs.getBoolean("to_check_ttf_for_base", false)) {
						this.activity.setFontText(this.context, textView2, split[0]);
					}
					else {
						textView2.setTypeface(null, 0);
						textView2.setText(split[0]);
					}
					this.activity.setConditionalFontText(this.context, textView3, split[1].toUpperCase(Locale.US));
					break;
				}
			}
		}
		else if (this.prefs.getBoolean("to_check_ttf_for_base", false)) {
			switch (this.displayMode) {
				case 0: {
					if (this.questionType != 0) {
						break;
					}
					this.activity.setFontText(this.context, textView2, split[0]);
					textView3.setText(split[1].toUpperCase(Locale.US));
					break;
				}
				case 1: {
					if (this.questionType == 0) {
						this.activity.setFontText(this.context, textView2, split[0]);
						textView3.setText(split[1].toUpperCase(Locale.US));
						break;
					}
					if (this.questionType == 3) {
						this.activity.setTextWithPrefixSpan(this.context, textView2, split[0], s);
						this.activity.setFontText(this.context, textView3, split[1].toUpperCase(Locale.US));
						break;
					}
					if (this.questionType == 4) {
						this.activity.setFontText(this.context, textView2, split[0]);
						textView3.setText(split[1].toUpperCase(Locale.US));
						break;
					}
					break;
				}
				case 3: {
					if (this.questionType == 3) {
						this.activity.setTextWithPrefixSpan(this.context, textView2, split[0], s);
						this.activity.setFontText(this.context, textView3, split[1].toUpperCase(Locale.US));
						break;
					}
					if (this.questionType == 4) {
						this.activity.setFontText(this.context, textView2, split[0]);
						textView3.setText(split[1].toUpperCase(Locale.US));
						break;
					}
					break;
				}
			}
		}
		else {
			// Neither preference is set, so both views are reset to the default normal typeface
			// before plain text is set.
			textView2.setTypeface(null, 0);
			textView3.setTypeface(null, 0);
			textView2.setText(split[0]);
			textView3.setText(split[1].toUpperCase(Locale.US));
		}
		// Field 2 equal to true in any letter case selects the right smiley; anything else selects
		// the wrong one.
		imageView.setBackground(DrawableUtils.getDrawable(this.context, split[2].equalsIgnoreCase("true") ? R.drawable.smiley_right : R.drawable.smiley_wrong));
		return inflate;
	}
}
