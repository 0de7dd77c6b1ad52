/*
 * Handles clicks on the turbo-play panel's controls, with the type code picking the action. Types
 * 0 to 2 show a long toast with a localized help label. Type 3 toggles repeat on the panel's
 * RowAudioPlayer and swaps both repeat icons. Types 4 to 7 set the repeat time to 1 to 4, and any
 * higher value sets it to 5.
 */
package app.listeners;

import android.content.ContextWrapper;
import android.view.View;
import android.widget.ImageView;

import app.common.ResourceHelper;
import app.ui.DrawableUtils;

import com.seltavik.ld.lang.russian.R;

public final class TurboPlayClickListener implements View.OnClickListener {
    public final int type;
    /**
     * A shared panel holding the activity, the localized strings map, the two repeat icons and the
     * play state that the branches use.
     */
    public final RepeatPitchPanel cellGrid;

    public TurboPlayClickListener(RepeatPitchPanel cellGrid, int i) {
        this.type = i;
        this.cellGrid = cellGrid;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        boolean enabled = true;
        RepeatPitchPanel cellGrid = this.cellGrid;
        switch (i) {
            case 0:
                // The label is looked up by key in the panel's strings map and cast to String; a
                // missing key would give a null message.
                ResourceHelper.showLongToast(cellGrid.activity, (String) cellGrid.strings.get("lblTurboPlayRepeat"));
                return;
            case 1:
                ResourceHelper.showLongToast(cellGrid.activity, (String) cellGrid.strings.get("lblTurboPlayRepeatTime"));
                return;
            case 2:
                ResourceHelper.showLongToast(cellGrid.activity, (String) cellGrid.strings.get("lblPitch"));
                return;
            case 3:
                // The panel's playState must be a RowAudioPlayer for the repeat toggle to work.
                RowAudioPlayer potpurriSettings = (RowAudioPlayer) cellGrid.playState;
                boolean repeatOn = potpurriSettings.repeatEnabled;
                ImageView repeatIcon = cellGrid.repeatButton;
                ImageView repeatToggleIcon = cellGrid.pitchToggle;
                ContextWrapper contextWrapper = cellGrid.activity;
                // The toggle inverts the current state. For example, if repeatEnabled is true,
                // both icons show the off image and false is stored; if it is false, both show the
                // on image and enabled stays true.
                if (repeatOn) {
                    repeatIcon.setImageDrawable(DrawableUtils.getDrawable(contextWrapper.getBaseContext(), R.drawable.btn_repeat_off));
                    repeatToggleIcon.setImageDrawable(DrawableUtils.getDrawable(contextWrapper.getBaseContext(), R.drawable.btn_repeat_off));
                    enabled = false;
                } else {
                    repeatIcon.setImageDrawable(DrawableUtils.getDrawable(contextWrapper.getBaseContext(), R.drawable.btn_repeat_on));
                    repeatToggleIcon.setImageDrawable(DrawableUtils.getDrawable(contextWrapper.getBaseContext(), R.drawable.btn_repeat_on));
                }
                potpurriSettings.repeatEnabled = enabled;
                return;
            case 4:
                // Each of types 4 to 7 maps to a fixed repeat time of type minus 3; the default
                // branch uses 5.
                cellGrid.setRepeatTime(1);
                return;
            case 5:
                cellGrid.setRepeatTime(2);
                return;
            case 6:
                cellGrid.setRepeatTime(3);
                return;
            case 7:
                cellGrid.setRepeatTime(4);
                return;
            default:
                cellGrid.setRepeatTime(5);
                return;
        }
    }
}
