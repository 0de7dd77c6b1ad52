/*
 * Runs a splash task's UI step on the main thread; every mode shows the generic error alert on the
 * task's splash activity.
 */
package app.listeners;

import com.seltavik.ld.lang.activity.SplashActivity;
import com.seltavik.ld.lang.russian.R;

public final class TaskUiRunnable implements Runnable {
    public final int mode;
    public final SplashTask task;

    public TaskUiRunnable(SplashTask task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        // The switch has only a default branch, so every mode value reaches the same alert.
        switch (this.mode) {
            default:
                // no images were found for the new native language
                SplashActivity splashActivity = this.task.splashActivity;
                splashActivity.showAlert(splashActivity.getString(R.string.msg_error));
                return;
        }
    }
}
