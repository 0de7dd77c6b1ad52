/*
 * Holds the views of one word row so the RecyclerView adapter can bind them without looking them
 * up each time. The constructor resolves every field once with findViewById on the row view. A
 * field is null when the inflated layout has no view with that id.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.lang.russian.R;

public final class WordViewHolder extends RecyclerView.ViewHolder {
    public final ImageView audioButton;
    public final LinearLayout titleLayout;
    public final RelativeLayout audioLayout;
    public final ImageView editButton;
    public final ImageView insideImage;
    public final ImageView outsideImage;
    public final TextView phoneticText;
    public final ImageView profileImage;
    public final TextView renderingText;
    public final RelativeLayout speechRecogLayout;
    public final TextView wordText;
   /**
    * The favourite icon, switched between favourite_on and favourite_off by
    * FavouriteToggleListener and RemoveWordDialogListener.
    */
   public final ImageView ratingButton;

   /**
    * One holder is made per inflated row and kept while RecyclerView recycles it, so anything set
    * on these views stays until the next bind overwrites it.
    */
   public WordViewHolder(View v) {
      super(v);
      this.titleLayout = v.findViewById(R.id.rl_item_titles);
      this.wordText =
              v.findViewById(R.id.tv_word);
      this.renderingText =
              v.findViewById(R.id.tv_rendring);
      this.phoneticText =
              v.findViewById(R.id.tv_phonetic);
      this.editButton =
              v.findViewById(R.id.btn_edit);
      this.audioButton =
              v.findViewById(R.id.btn_audio);
      this.ratingButton =
              v.findViewById(R.id.btn_rating);
      this.profileImage =
              v.findViewById(R.id.profile_image);
      this.insideImage =
              v.findViewById(R.id.inside_imageview);
      this.outsideImage =
              v.findViewById(R.id.outside_imageview);

      this.speechRecogLayout =
              v.findViewById(R.id.speech_recog_layout);
      this.audioLayout =
              v.findViewById(R.id.rl_audio);
   }
}
