/*
 * Forwards an activity result to HomeActivity.handleWodNotificationToggle together with the stored
 * activity; every kind takes the same default branch, so kind does not change what happens.
 */
package app.listeners;

import androidx.activity.result.ActivityResultCallback;

import com.seltavik.ld.lang.activity.HomeActivity;

/**
 * A unified ActivityResultCallback for HomeActivity.
 */
public final class HomeResultCallback
        implements ActivityResultCallback {

    public final int kind;
    public final HomeActivity home;

    public HomeResultCallback(
            HomeActivity home, int kind) {
        this.kind = kind;
        this.home = home;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (kind) {
            default: {
                // A non-Boolean result fails this cast with ClassCastException.
                HomeActivity.handleWodNotificationToggle(
                        home, (Boolean) result);
                break;
            }
        }
    }
}
