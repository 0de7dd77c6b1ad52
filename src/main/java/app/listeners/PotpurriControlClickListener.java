/*
 * Handles clicks on the playback controls of a RowAudioPlayer for the Potpurri table: kind 0 is
 * the play toggle, 1 is the repeat button and any other value is the pitch button. Every branch
 * logs a user_action event under turboplay_from_potpurri and then sets which of the grid's repeat
 * and pitch panels are visible. The play toggle also starts or stops row playback.
 */
package app.listeners;

import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;

import app.common.ResourceHelper;
import app.sync.AppDatabase;
import app.ui.DrawableUtils;

import com.seltavik.ld.lang.activity.PotpurriTableActivity;
import com.seltavik.ld.lang.russian.R;

public final class PotpurriControlClickListener implements OnClickListener {
   public final int kind;
   /**
    * Shared RowAudioPlayer that holds the views, flags and table activity that each branch reads
    * and changes.
    */
   public final RowAudioPlayer controller;

   public PotpurriControlClickListener(RowAudioPlayer controller, int kind) {
      this.kind = kind;
      this.controller = controller;
   }

   public final void onClick(View view) {
      RowAudioPlayer controller;
      int kind;
      controller = this.controller;
      kind = this.kind;
      String msg2 = "repeat_button_clicked";
      String container2 = "turboplay_from_potpurri";
      String msg = "user_action";
      switch(kind) {
      case 0:
         ContextWrapper hostActivity = controller.activity;
         AppDatabase userDatabase = AppDatabase.getAnalyticsInstance(hostActivity);
         userDatabase.getClass();
         AppDatabase.logContentSelection(msg, container2, "play_button_clicked");
         boolean flag = true;
         // Pressing play always shows both panels, whatever the toggle state.
         controller.grid.setRepeatVisible(flag);
         controller.grid.setPitchVisible(flag);
         // A toggle button changes its checked state before its click listener runs, so checked
         // here means playback should start.
         if (controller.playToggle.isChecked()) {
            controller.isPlaying = true;
            Boolean boolSwap5 = Boolean.TRUE;
            controller.tableActivity.turboRunning = boolSwap5;
            controller.tableActivity.turboStarted = boolSwap5;
            // Every control except playToggle is disabled during playback, which leaves stopping
            // as the only action.
            ResourceHelper.disableViewGroupExcept(controller.controlsLayout, controller.playToggle);
            Drawable object8 = DrawableUtils.getDrawable(hostActivity.getBaseContext(), R.drawable.btn_audio_stop);
            controller.playToggle.setBackground(object8);
            String handle12 = (String)controller.labels.get("lblTurboPlayStop");
            controller.playLabel.setText(handle12);
            controller.playRow();
         } else {
            controller.stopPlayback(false);
         }
         return;
         
      case 1:
         // The layout is made visible only when flagX is false and the layout is currently GONE;
         // an INVISIBLE layout is left as it is.
         if (!controller.flagX) {
            View mainView = controller.layout;
            if (mainView.getVisibility() == View.GONE) {
               controller.layout.setVisibility(View.VISIBLE);
            }
         }

         ContextWrapper pidActivity = controller.activity;
         AppDatabase absUserDatabase = AppDatabase.getAnalyticsInstance(pidActivity);
         absUserDatabase.getClass();
         AppDatabase.logContentSelection(msg, container2, msg2);
         boolean flag2 = controller.flagX;
         // Repeat visibility follows flagX while pitch is forced visible; the default branch
         // mirrors this with flagY and the two panels swapped.
         controller.grid.setRepeatVisible(flag2);
         controller.grid.setPitchVisible(true);

         return;
         
      default:
         if (!controller.flagY) {
            View mainView2 = controller.layout;
            if (mainView2.getVisibility() == View.GONE) {
                controller.layout.setVisibility(View.VISIBLE);
            }
         }
        
         ContextWrapper activity = controller.activity;
         AppDatabase object2 = AppDatabase.getAnalyticsInstance(activity);
         object2.getClass();
         AppDatabase.logContentSelection(msg, container2, "pitch_button_clicked");
         boolean flag3 = controller.flagY;
         controller.grid.setPitchVisible(flag3);
         controller.grid.setRepeatVisible(true);
      }

   }
}
