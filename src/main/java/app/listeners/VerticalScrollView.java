/*
 * ScrollView that mirrors its scroll position onto a partner view. When a listener is set, it is
 * cast to PotpurriTableActivity; scrolling innerViewC scrolls innerViewD to the same x and y, and
 * scrolling innerViewD does the reverse.
 */
package app.listeners;

import android.content.Context;
import android.widget.ScrollView;

import com.seltavik.ld.lang.activity.PotpurriTableActivity;

public final class VerticalScrollView extends ScrollView {
    public EmptyMarkerInterface listener = null;

    public VerticalScrollView(Context context) {
        super(context);
    }

    @Override
    public final void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        EmptyMarkerInterface listener = this.listener;
        // With no listener set, the view scrolls normally and nothing is mirrored.
        if(listener != null) {
            PotpurriTableActivity activity = (PotpurriTableActivity)listener;
            System.out.println("value : x = " + x + ", y = " + y + "oldx = " + oldX + ", oldy = " + oldY);
            // Mirror the scroll onto the paired view
            if(this == activity.innerViewC) {
                activity.innerViewD.scrollTo(x, y);
                return;
            }

            if(this == activity.innerViewD) {
                activity.innerViewC.scrollTo(x, y);
            }
        }
    }
}
