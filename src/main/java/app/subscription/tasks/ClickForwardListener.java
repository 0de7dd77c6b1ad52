/*
 * Forwards a click on any view to the held RelativeLayout through performClick, so the layout's
 * own click handling runs.
 */
package app.subscription.tasks;

import android.view.View;
import android.widget.RelativeLayout;

public final class ClickForwardListener implements View.OnClickListener {

    public final int mode;
    public final RelativeLayout layout;

    public ClickForwardListener(RelativeLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        // Both branches call performClick, so every mode value gives the same result.
        switch (mode) {
            case 0:
                layout.performClick();
                break;
            default:
                layout.performClick();
                break;
        }
    }
}
