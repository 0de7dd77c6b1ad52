/*
 * Binds score rows for picture words, where each item is one pipe-delimited string. getView splits
 * the string to fill in the word, its translation, a right or wrong smiley and a picture. The
 * picture is loaded with Picasso from the extracted voice directory when that file exists, and
 * from the remote image address otherwise. Tapping the sound icon hands the row's fields and this
 * adapter to an ActionClickListener with action 5.
 */
package app.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.russian.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.ui.DrawableUtils;
import com.squareup.picasso.Picasso;
import app.listeners.ActionClickListener;

public final class ScoreImageAdapter extends BaseAdapter {
	public boolean                  isPlaying;
	public final        ArrayList   items;
	public MediaPlayer  mediaPlayer;
	public final        Context	   context;
	public final LayoutInflater 	   inflater;
	public       String                    imageUrl;
	public final        HashMap     settings;
	public final        String	   voiceDirectory;
	public ScoreImageAdapter(final Context context, final ArrayList items, final HashMap settings) {
		this.isPlaying = false;
		this.items = items;
		this.context = context;
		this.settings = settings;
		this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
		// Local files are looked up under the extractionPath preference with voice/ appended; the
		// same file name from field 2 also ends the remote address.
		this.voiceDirectory = context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0).getString("extractionPath", "") + "voice/";
		new ActionBarHomeActivity();
	}
	
	public final int getCount() {
		return this.items.size();
	}
	
	/**
	 * Returns the position itself rather than the item string.
	 */
	public final Object getItem(final int position) {
		return position;
	}
	
	public final long getItemId(final int position) {
		return position;
	}
	
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.list_item_image_score, null);
		}
		final TextView textView = (TextView)convertView.findViewById(R.id.correctword);
		textView.setMovementMethod(new ScrollingMovementMethod());
		final TextView textView2 = (TextView)convertView.findViewById(R.id.correctwordTrans);
		textView2.setMovementMethod(new ScrollingMovementMethod());
		final ImageView imageView = (ImageView)convertView.findViewById(R.id.iv_sound);
		final ImageView imageView2 = (ImageView)convertView.findViewById(R.id.iv_smiley);
		final ImageView imageView3 = (ImageView)convertView.findViewById(R.id.word_image);
		final LinearLayout linearLayout = (LinearLayout)convertView.findViewById(R.id.ll_word_image);
		final LinearLayout linearLayout2 = (LinearLayout)convertView.findViewById(R.id.ll_correctword);
		final LinearLayout linearLayout3 = (LinearLayout)convertView.findViewById(R.id.ll_image);
		linearLayout.setBackground(DrawableUtils.getDrawable(this.context, R.drawable.score_white_part_left));
		linearLayout2.setBackground(DrawableUtils.getDrawable(this.context, R.drawable.score_white_part_left));
		linearLayout3.setBackground(DrawableUtils.getDrawable(this.context, R.drawable.score_white_part_right));
		imageView.setBackground(DrawableUtils.getDrawable(this.context, R.drawable.game_answr_audio));
		// The pipe is escaped because split takes a regex. Indices 0 to 6 are read, so seven
		// fields are needed, and split drops trailing empty strings, so an empty last field also
		// leaves index 6 missing and throws. For example, "dog|x|dog.png|true|Hund|y|false" shows
		// dog and Hund, the right smiley and the sound icon.
		final String[] split = ((String)this.items.get(position)).split("\\|");
		textView.setText(split[0]);
		String s;
		// The literal text null in field 4 means there is no translation, which is shown as four
		// dots.
		if (!split[4].equalsIgnoreCase("null")) {
			s = split[4];
		}
		else {
			s = "....";
		}
		textView2.setText(s);
		int visibility;
		// 8 and 0 are View.GONE and View.VISIBLE, so a true field 6 hides the sound icon.
		if (split[6].equalsIgnoreCase("true")) {
			visibility = 8;
		}
		else {
			visibility = 0;
		}
		imageView.setVisibility(visibility);
		final File file = new File(this.voiceDirectory + split[2]);
		// Spaces in the file name become %20 for the URL; for example, "red car.png" ends the
		// address with red%20car.png. imageUrl is overwritten by every row that is bound.
		this.imageUrl = "https://assets.example/word-images/" + split[2].replaceAll(" ", "%20");
		// Use the extracted local copy when it exists, otherwise the remote image
		(file.exists() ? Picasso.get().load(file) : Picasso.get().load(this.imageUrl)).into(imageView3, null);
		int n3;
		if (split[3].equalsIgnoreCase("true")) {
			n3 = R.drawable.smiley_right;
		}
		else {
			n3 = R.drawable.smiley_wrong;
		}
		imageView2.setImageDrawable(DrawableUtils.getDrawable(this.context, n3));
		imageView.setOnClickListener(new ActionClickListener(5, this, split));
		return convertView;
	}
}
