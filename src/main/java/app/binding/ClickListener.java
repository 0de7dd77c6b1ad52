package app.binding;

import android.view.View;

import callback.CallbackHandler;

/**
 * The bindings' click callback: a click on a bound view is handed to its binding with the view's source id.
 */
public final class ClickListener implements View.OnClickListener {
    public final CallbackHandler handler;
    public final int sourceId;
    public final int mode;

    public ClickListener(CallbackHandler handler, int sourceId, int mode) {
        this.handler = handler;
        this.sourceId = sourceId;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        this.handler.handleClick(this.sourceId);
    }
}
