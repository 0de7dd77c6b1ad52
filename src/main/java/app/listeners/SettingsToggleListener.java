/*
 * Reacts to a checked change according to mode. Mode 0 treats the target as the SettingsActivity
 * and toggles game sound; any other mode treats the target as a Chip. For game sound, an analytics
 * event is logged, the icon swapped and sp_set_game_sound written with apply, which saves to disk
 * in the background.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.seltavik.ld.lang.activity.SettingsActivity;
import com.seltavik.ld.lang.russian.R;
import com.google.android.material.chip.Chip;

import app.sync.AppDatabase;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
   public final int mode;
   public final KeyEvent.Callback target;

   public SettingsToggleListener(KeyEvent.Callback target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      switch (this.mode) {
         case 0:
            SettingsActivity activity = (SettingsActivity)this.target;

            try {
               // A logging failure is caught so the icon and preference still update.
               AppDatabase.getAnalyticsInstance(activity).logEvent("game_sound_button_clicked");
            } catch (Exception logError) {
               logError.printStackTrace();
            }

            if (isChecked) {
               activity.gameSoundIcon.setImageResource(R.drawable.audio_icon);
               activity.preferencesEditor.putBoolean("sp_set_game_sound", true).apply();
            } else {
               activity.gameSoundIcon.setImageResource(R.drawable.ic_audio_disable);
               activity.preferencesEditor.putBoolean("sp_set_game_sound", false).apply();
            }
            break;
         default:
            // The cast throws ClassCastException if the target is not a Chip.
            Chip chip = (Chip)this.target;
            CompoundButton.OnCheckedChangeListener listener = null; // Material's own case: in 1.2.1 Chip.setChecked calls its internal listener itself (private, no getter)
            if (listener != null) {
               listener.onCheckedChanged(buttonView, isChecked);
            }

            return;
      }

   }
}
