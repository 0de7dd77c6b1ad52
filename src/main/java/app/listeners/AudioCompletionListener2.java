/*
 * Resets one row's audio controls in the potpurri table once a clip finishes playing. It releases
 * the activity's shared media player, sets the activity's turboRunning flag to false, and restores
 * the row's background and speaker icon. Case 0 gets the white background with the single-audio
 * icon, and any other case id gets the app-icon background with the plain audio icon.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seltavik.ld.lang.activity.PotpurriTableActivity;
import com.seltavik.ld.lang.russian.R;
import app.ui.DrawableUtils;

public final class AudioCompletionListener2 implements MediaPlayer.OnCompletionListener {

   /**
    * Only 0 is singled out, so values such as 1, 2 or -5 all get the default styling.
    */
   public final int caseId;
   public final PotpurriTableActivity activity;
   public final LinearLayout layout;
   public final ImageView imageView;

   public AudioCompletionListener2(PotpurriTableActivity activity, LinearLayout layout, ImageView imageView, int caseId) {
      this.caseId = caseId;
      this.activity = activity;
      this.layout = layout;
      this.imageView = imageView;
   }

   @Override
   public final void onCompletion(MediaPlayer player) {
      PotpurriTableActivity activity = this.activity;
      switch(this.caseId) {
         case 0:
            activity.mediaPlayer.release();
            activity.turboRunning = Boolean.FALSE;
            this.layout.setBackgroundResource(R.color.white);
            this.imageView.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.transparent_audio_single));
            break;
         default:
            activity.mediaPlayer.release();
            activity.turboRunning = Boolean.FALSE;
            this.layout.setBackgroundResource(R.color.bg_icons_app);
            this.imageView.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.transparent_audio));
      }

   }
}
