/*
 * Handles taps in a repeat and pitch control panel, with the kind value chosen at construction
 * deciding the action. Kinds 0 to 2 show a long toast with a label read from the panel's string
 * map. Kind 3 flips the play activity's replay flag and swaps the icons on both panel buttons.
 * Other kinds set the repeat time from 1 to 5.
 */
package app.listeners;

import android.content.ContextWrapper;
import android.view.View;
import android.widget.ImageView;

import com.seltavik.ld.lang.russian.R;
import app.common.ResourceHelper;
import app.sync.TurboPlayActivity;
import app.ui.DrawableUtils;

/**
 * The panel holds the activity, string map, button views and play state that every branch reads,
 * so one instance per button is created with that button's kind.
 */
public final class TurboClickListener implements View.OnClickListener {
    public final int kind;
    public final RepeatPitchPanel holder;

    public TurboClickListener(RepeatPitchPanel panel, int code) {
        this.kind = code;
        this.holder = panel;
    }

    @Override
    public final void onClick(View view) {
        int code = this.kind;
        boolean on = true;
        RepeatPitchPanel panel = this.holder;

        // Kinds 4 to 7 map to repeat times 1 to 4; any other value reaches the default branch and
        // selects 5, so kind 6 gives 3.
        switch (code) {
            case 0: {
                // The label is looked up by key at tap time, so the map must already hold this
                // key, or a null message is passed on.
                String message = (String) panel.strings.get("lblTurboPlayRepeat");
                ResourceHelper.showLongToast(panel.activity, message);
                return;
            }
            case 1: {
                String message = (String) panel.strings.get("lblTurboPlayRepeatTime");
                ResourceHelper.showLongToast(panel.activity, message);
                return;
            }
            case 2: {
                String message = (String) panel.strings.get("lblPitch");
                ResourceHelper.showLongToast(panel.activity, message);
                return;
            }
            case 3: {
                // Cast fails unless the panel's play state is a TurboPlayActivity.
                TurboPlayActivity activity = (TurboPlayActivity) panel.playState;
                boolean old = activity.replay;
                ImageView repeat = panel.repeatButton;
                ImageView pitch = panel.pitchToggle;

                ContextWrapper activityContext = panel.activity;
                // Both buttons show the off icon when replay was on and the on icon when it was
                // off; the new flag value is the opposite of the old one.
                if (old) {
                    repeat.setImageDrawable(DrawableUtils.getDrawable(activityContext.getBaseContext(), R.drawable.btn_repeat_off));
                    pitch.setImageDrawable(DrawableUtils.getDrawable(activityContext.getBaseContext(), R.drawable.btn_repeat_off));
                    on = false;
                } else {

                    repeat.setImageDrawable(DrawableUtils.getDrawable(activityContext.getBaseContext(), R.drawable.btn_repeat_on));
                    pitch.setImageDrawable(DrawableUtils.getDrawable(activityContext.getBaseContext(), R.drawable.btn_repeat_on));

                }
                activity.replay = on;
                return;
            }
            case 4: {
                panel.setRepeatTime(1);
                return;
            }
            case 5: {
                panel.setRepeatTime(2);
                return;
            }
            case 6: {
                panel.setRepeatTime(3);
                return;
            }
            case 7: {
                panel.setRepeatTime(4);
                return;
            }
            default: {
                panel.setRepeatTime(5);
            }
        }
    }
}
