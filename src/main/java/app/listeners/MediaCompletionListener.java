/*
 * Resets the audio UI when a MediaPlayer finishes, and kind picks the owner. Kinds 0 and 1 reach
 * an AudioGameSample1, through a GameHolder or directly. Kinds 2–5 reach the AudioGameSample2
 * behind an AudioOptionClickListener, and any other kind reaches a WordsAdapter behind an
 * ActionClickListener. Each branch releases the owner's player, clears its busy flag and puts the
 * idle drawable back on the button that started playback.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.view.View;
import android.widget.ImageView;

import app.adapter.ActionClickListener;
import app.adapter.WordViewHolder;
import app.adapter.WordsAdapter;
import app.ui.DrawableUtils;

import com.seltavik.ld.lang.activity.AudioGameSample1;
import com.seltavik.ld.lang.activity.AudioGameSample2;
import com.seltavik.ld.lang.russian.R;

public final class MediaCompletionListener implements OnCompletionListener {
   /**
    * Kinds 2–5 map to option buttons 2, 3, 0 and 1 in that order; for example, kind 4 re-enables
    * optionButtons[0].
    */
   public final int kind;
   public final Object target;

   public MediaCompletionListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * The player argument is not used, and each branch releases the player stored on its owner
    * instead.
    */
   public final void onCompletion(MediaPlayer text) {
      Object target;
      int kind;
      target = this.target;
      kind = this.kind;
      switch(kind) {
      case 0:
         GameHolder holder = (GameHolder)target;
         // After release() a MediaPlayer cannot be reused, so the next playback needs a new
         // instance in this field.
         holder.activity.mediaPlayer.release();
         AudioGameSample1 game1 = holder.activity;
         View button1 = game1.soundButton;
         Drawable draw1 = DrawableUtils.getDrawable(game1, R.drawable.audio_quiz_enabled);
         button1.setBackground(draw1);
         game1.isPlayingAudio = false;
         break;
         
      case 1:
         AudioGameSample1 game = (AudioGameSample1)target;
         game.mediaPlayer.release();
         game.isPlayingAudio = false;
         View button = game.soundButton;
         Drawable draw = DrawableUtils.getDrawable(game, R.drawable.audio_quiz_enabled);
         button.setBackground(draw);
         break;
         
      case 2:
         AudioGameSample2 game2 = ((AudioOptionClickListener)target).sample;
         game2.mediaPlayer.release();
         // answered goes back to false once the option clip ends, and the drawable is then reset
         // on the matching option button.
         game2.answered = false;
         View button3 = game2.optionButtons[2];
         Drawable draw3 = DrawableUtils.getDrawable(game2, R.drawable.audio_option_enable);
         button3.setBackground(draw3);
         break;
         
      case 3:
         AudioGameSample2 game3 = ((AudioOptionClickListener)target).sample;
         game3.mediaPlayer.release();
         game3.answered = false;
         View button4 = game3.optionButtons[3];
         Drawable draw4 = DrawableUtils.getDrawable(game3, R.drawable.audio_option_enable);
         button4.setBackground(draw4);
         break;
         
      case 4:
         AudioGameSample2 game4 = ((AudioOptionClickListener)target).sample;
         game4.mediaPlayer.release();
         game4.answered = false;
         View button5 = game4.optionButtons[0];
         Drawable draw5 = DrawableUtils.getDrawable(game4, R.drawable.audio_option_enable);
         button5.setBackground(draw5);
         break;
         
      case 5:
         AudioGameSample2 game5 = ((AudioOptionClickListener)target).sample;
         game5.mediaPlayer.release();
         game5.answered = false;
         View button6 = game5.optionButtons[1];
         Drawable draw6 = DrawableUtils.getDrawable(game5, R.drawable.audio_option_enable);
         button6.setBackground(draw6);
         break;

      default:
         // For word list rows, the adapter is unlocked and the holder's audio icon is set back to
         // ic_audio_new.
         ActionClickListener clickListener = (ActionClickListener)target;
         ((WordsAdapter)clickListener.owner).mediaPlayer.release();

         WordsAdapter adapter = (WordsAdapter)clickListener.owner;
         adapter.isLocked = false;

         ImageView audioButton = ((WordViewHolder)clickListener.holder).audioButton;
         Drawable drawable8 = DrawableUtils.getDrawable(adapter.context, R.drawable.ic_audio_new);
         audioButton.setImageDrawable(drawable8);
      }
   }
}
