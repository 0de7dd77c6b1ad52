/*
 * Reveals the pitch and repeat controls of the activity's turbo player grid when a touch arrives,
 * each gated by its own flag on the player. Both kinds run the same code, and the listener never
 * consumes the event.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.seltavik.ld.lang.activity.PotpurriTableActivity;

/**
 * A unified OnTouchListener for PotpurriTableActivity.
 * Both kinds do the same work.
 */
public final class PotpurriTouchListener
        implements View.OnTouchListener {

    public final PotpurriTableActivity activity;
    public final int kind;

    public PotpurriTouchListener(
            PotpurriTableActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(
            View v, MotionEvent event) {
        // flagY gates the pitch control and flagX the repeat control; this listener only ever sets
        // visibility to true and never hides them.
        switch (kind) {
            case 0: {
                RowAudioPlayer turboPlayer =
                        activity.turboPlayer;
                if (turboPlayer.flagY) {
                    turboPlayer.grid.setPitchVisible(true);
                }
                turboPlayer = activity.turboPlayer;
                if (turboPlayer.flagX) {
                    turboPlayer.grid.setRepeatVisible(true);
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
            default: {
                RowAudioPlayer turboPlayer =
                        activity.turboPlayer;
                if (turboPlayer.flagY) {
                    turboPlayer.grid.setPitchVisible(true);
                }
                turboPlayer = activity.turboPlayer;
                if (turboPlayer.flagX) {
                    turboPlayer.grid.setRepeatVisible(true);
                }
                return false;
            }
        }
    }
}
