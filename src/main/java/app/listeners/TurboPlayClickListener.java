package app.listeners;

import android.content.ContextWrapper;
import android.view.View;
import android.widget.ImageView;

import app.common.ResourceHelper;
import app.graphics.DrawableUtils;

import com.seltavik.ld.lang.russian.R;

public final class TurboPlayClickListener implements View.OnClickListener {
    public final int type;
    public final CellGrid cellGrid;

    public TurboPlayClickListener(CellGrid cellGrid, int i) {
        this.type = i;
        this.cellGrid = cellGrid;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        boolean enabled = true;
        CellGrid cellGrid = this.cellGrid;
        switch (i) {
            case 0:
                ResourceHelper.showLongToast(cellGrid.context, (String) cellGrid.labels.get("lblTurboPlayRepeat"));
                return;
            case 1:
                ResourceHelper.showLongToast(cellGrid.context, (String) cellGrid.labels.get("lblTurboPlayRepeatTime"));
                return;
            case 2:
                ResourceHelper.showLongToast(cellGrid.context, (String) cellGrid.labels.get("lblPitch"));
                return;
            case 3:
                PotpurriSettings potpurriSettings = (PotpurriSettings) cellGrid.settings;
                boolean repeatOn = potpurriSettings.repeatEnabled;
                ImageView repeatIcon = cellGrid.repeatIcon;
                ImageView repeatToggleIcon = cellGrid.repeatToggleIcon;
                ContextWrapper contextWrapper = cellGrid.context;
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
                cellGrid.selectOption(1);
                return;
            case 5:
                cellGrid.selectOption(2);
                return;
            case 6:
                cellGrid.selectOption(3);
                return;
            case 7:
                cellGrid.selectOption(4);
                return;
            default:
                cellGrid.selectOption(5);
                return;
        }
    }
}
