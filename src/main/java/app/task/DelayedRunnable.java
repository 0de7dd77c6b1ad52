/*
 * Closes the waiting dialog, then either shows the rewarded ad through RewardedAdsManager or tells
 * the user it is not ready and releases it. Every step that touches the screen checks isFinishing
 * first.
 */
package app.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import app.ads.AdRewardListener;
import app.common.ResourceHelper;
import app.sync.RewardedAdsManager;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;

// 2: three seconds after a rewarded video was asked for while it was still loading: show it if it has come, else say so.
public final class DelayedRunnable implements Runnable {
    public final RewardedAdsManager manager;
    public final ProgressDialog progressDialog;
    public final Activity activity;
    public final Context context;
    public final AdRewardListener listener;
    public final int mode;

    public DelayedRunnable(RewardedAdsManager manager, ProgressDialog progressDialog, Activity activity, Context context, AdRewardListener listener, int mode) {
        this.manager = manager;
        this.progressDialog = progressDialog;
        this.activity = activity;
        this.context = context;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.dismiss();
        }
        // Only status 1 leads to showAd; any other status falls through to the message and the
        // release.
        if (manager.getStatus() == 1) {
            if (!activity.isFinishing()) {
                manager.showAd(activity, listener);
            }
            return;
        }
        if (!activity.isFinishing()) {
            ResourceHelper.showLongToast(context, (String) ActionBarHomeActivity.loadSettingsMap().get("lblMsgVedioNotLoadedTryAgainLater"));
        }
        // Runs even when the activity is finishing, so an ad that was not shown is released either
        // way.
        manager.releaseAd(context);
    }
}
