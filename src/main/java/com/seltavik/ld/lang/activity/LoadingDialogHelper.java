/*
 * Wraps one cancellable dialog, built once in the constructor with a spinner as its only content;
 * show skips a finishing activity, and hide, like dismiss, closes it only while it is showing.
 */
package com.seltavik.ld.lang.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/* The cancellable loading dialog of the older upgrade page (NewUpgradeActivity). */
public final class LoadingDialogHelper {
    public final Activity activity;
    public final Dialog dialog;

    public LoadingDialogHelper(Activity activity) {
        this.activity = activity;
        this.dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(true);
    }

    public final void show() {
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public final void hide() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final void dismiss() {
        hide();
    }
}
