/*
 * Runnable that starts a prepared Intent from a GameActivity and then finishes that activity.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.seltavik.ld.lang.activity.GameActivity;

public final class IntentLaunchRunnable implements Runnable {
    public final GameActivity activity;
    public final Intent intent;

    public IntentLaunchRunnable(GameActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        Log.d("Handler", "Running Handler");
        activity.startActivity(intent);
        // Finishing after the launch takes the game screen off the back stack, so going back from
        // the new screen does not return to it.
        activity.finish();
    }
}
