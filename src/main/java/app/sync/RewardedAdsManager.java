/*
 * Loads and shows an AdMob rewarded video ad and tracks its readiness in the static lastStatus,
 * which every instance shares. The values are -1 for idle, 0 while a load is in flight, 1 once an
 * ad is held, and 2, which is handled as a failed load. The constructor starts a load and
 * registers a network callback. show goes through showWithDialog, which reads getStatus and then
 * waits behind a progress dialog, shows the ad, or reports failure and reloads. After a show, or
 * when no ad is available, the status is reset and another load starts.
 */
package app.sync;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;

import store.ArrayStore;
import app.ads.AdRewardListener;
import app.common.ResourceHelper;
import app.game.MultiAction;
import app.ads.AdShowCallback;
import app.task.DelayedRunnable;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.russian.R;

import java.io.PrintStream;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class RewardedAdsManager {
    public static RewardedAdsManager instance;
    /**
     * Static, so a status set through one instance is seen by all of them.
     */
    public static int lastStatus = -1;
    /**
     * While true, loadIfNeeded does nothing; releaseAd calls loadAd directly and so still reloads.
     */
    public boolean loaded;
    public RewardedAd rewardedAd;
    public ProgressDialog progressDialog;
    public int retryCount;

    public RewardedAdsManager(Context context) {
        this.rewardedAd = null;
        this.progressDialog = null;
        this.retryCount = 0;
        this.loaded = false;
        // Passes true here, whereas releaseAd and showAd reload with false; the flag is handed to
        // RewardedAdLoadCallback.
        loadIfNeeded(context, true);
        ArrayStore listenerNetworkCallback = new ArrayStore(this, context, 9);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkChangeCallback callback = new NetworkChangeCallback(listenerNetworkCallback);
        // registerDefaultNetworkCallback needs API 24; older devices register a request for
        // cellular (transport 0) and Wi-Fi (transport 1) instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            manager.registerDefaultNetworkCallback(callback);
        } else {
            manager.registerNetworkCallback(new NetworkRequest.Builder().addTransportType(0).addTransportType(1).build(), callback);
        }
    }

    public final void releaseAd(Context context) {
        try {
            if (this.rewardedAd != null) {
                this.rewardedAd = null;
            }
            // Reloads even when no ad was held; any exception from clearing or loading is printed
            // and not passed to the caller.
            loadAd(context, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showWithDialog(ActionBarHomeActivity activity, AdRewardListener listener) {
        // getStatus promotes the status to 1 whenever rewardedAd is set, so a held ad is shown
        // even if the stored status still said loading.
        int status = getStatus();
        // Status 0 means a load is in flight; any status other than 0, 1 and 2, such as -1,
        // returns without doing anything.
        if (status != 0) {
            if (status != 1) {
                if (status == 2) {
                    System.out.println("RewardedAdsManager not loaded");
                    if (!activity.isFinishing()) {
                        ResourceHelper.showLongToast(activity, (String) ActionBarHomeActivity.loadSettingsMap().get("lblMsgVedioNotLoadedTryAgainLater"));
                    }
                    // The failed state starts a fresh load so that a later request can succeed.
                    releaseAd(activity);
                    return;
                }
                return;
            } else if (!activity.isFinishing()) {
                showAd(activity, listener);
                return;
            } else {
                return;
            }
        } else {
            ProgressDialog progressDialog2 = null;
            // The theme comes from the SYSTEMDEFAULT preference: DARKMODE or LIGHTMODE, compared
            // without regard to case, pick a style, and any other value follows the system night
            // mode.
            if (activity.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0).getString("SYSTEMDEFAULT", "SYSTEMDEFAULT").equalsIgnoreCase("DARKMODE")) {
                System.out.println("Theme :  dark theme");
                progressDialog2 = new ProgressDialog(activity, R.style.AppCompatAlertDialogStyleDark);
            } else if (activity.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0).getString("SYSTEMDEFAULT", "SYSTEMDEFAULT").equalsIgnoreCase("LIGHTMODE")) {
                System.out.println("Theme : light theme");
                progressDialog2 = new ProgressDialog(activity, R.style.AppCompatAlertDialogStyleLight);
            } else {
                System.out.println("Theme : system default");
                // 48 masks the night-mode bits of uiMode and 32 means night mode is on, so a dark
                // system theme gives the dark dialog style.
                if ((activity.getResources().getConfiguration().uiMode & 48) == 32) {
                    System.out.println("Theme : system default : dark theme");
                    progressDialog2 = new ProgressDialog(activity, R.style.AppCompatAlertDialogStyleDark);
                } else {
                    System.out.println("Theme : system default : light theme");
                    progressDialog2 = new ProgressDialog(activity, R.style.AppCompatAlertDialogStyleLight);
                }
            }
            progressDialog2.setMessage((CharSequence) ActionBarHomeActivity.loadSettingsMap().get("msgVideoLoading"));
            if (!activity.isFinishing()) {
                progressDialog2.show();
            }
            // The follow-up after 3000 ms is posted even when the activity is finishing and the
            // dialog was not shown. new Handler() binds to the calling thread's Looper, so this
            // must run on a thread that has one, such as the main thread.
            new Handler().postDelayed(new DelayedRunnable(this, progressDialog2, activity, activity, listener, 2), 3000L);
            System.out.println("RewardedAdsManager ads processing ");
        }
    }

    public final void show(ActionBarHomeActivity activity, AdRewardListener listener) {
        showWithDialog(activity, listener);
    }

    public void loadIfNeeded(Context context, boolean z) {
        if (this.loaded) {
            return;
        }
        // All three conditions must hold to skip loading: a premium user with the global package
        // subscription whose played-video count is exactly 1. Any other count still loads.
        if (context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0).getBoolean("isPremium", false) && context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0).getBoolean("subs_for_global_package", false) && context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0).getInt("no_of_times_video_ad_played", 0) == 1) {
            return;
        }
        loadAd(context, z);
    }

    public void load(Context context) {
        loadIfNeeded(context, true);
    }

    public int getState() {
        return getStatus();
    }

    public int getStatus() {
        PrintStream printStream = System.out;
        StringBuilder sb = new StringBuilder();
        sb.append("RewardedAdsManager rewardedAdsStatus :-");
        sb.append(lastStatus);
        // The value logged is the one from before the promotion below.
        printStream.println(sb.toString());
        if (rewardedAd != null) {
            lastStatus = 1;

        }
        return lastStatus;
    }

    public void loadAd(Context context, boolean z) {
        // Set to 0 before the asynchronous load starts, so a show request made in the meantime
        // takes the waiting path in showWithDialog.
        lastStatus = 0;

        // The ad unit id is read from string resources on each load.
        RewardedAd.load(context, context.getString(R.string.adMobVideoId), new AdRequest.Builder().build(), new RewardedAdLoadCallback(this, z, context));
    }

    public void showAd(Activity activity, AdRewardListener adRewardListener) {
        // Same theme choice as showWithDialog, but the dialog is kept in the field and shown
        // without checking whether the activity is finishing.
        if (activity.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0).getString("SYSTEMDEFAULT", "SYSTEMDEFAULT").equalsIgnoreCase("DARKMODE")) {
            System.out.println("Theme :  dark theme");
            this.progressDialog = new ProgressDialog(activity, R.style.AppCompatAlertDialogStyleDark);
        } else if (activity.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0).getString("SYSTEMDEFAULT", "SYSTEMDEFAULT").equalsIgnoreCase("LIGHTMODE")) {
            System.out.println("Theme : light theme");
            this.progressDialog = new ProgressDialog(activity, R.style.AppCompatAlertDialogStyleLight);
        } else {
            System.out.println("Theme : system default");
            if ((activity.getResources().getConfiguration().uiMode & 48) == 32) {
                System.out.println("Theme : system default : dark theme");
                this.progressDialog = new ProgressDialog(activity, R.style.AppCompatAlertDialogStyleDark);
            } else {
                System.out.println("Theme : system default : light theme");
                this.progressDialog = new ProgressDialog(activity, R.style.AppCompatAlertDialogStyleLight);
            }
        }
        this.progressDialog.setMessage((CharSequence) ActionBarHomeActivity.loadSettingsMap().get("msgVideoLoading"));
        this.progressDialog.show();
        // The full-screen callback is attached before the show so it receives this manager, the
        // reward listener and the activity.
        this.rewardedAd.setFullScreenContentCallback(new RewardedAdCallback(this, adRewardListener, activity));
        RewardedAd admobLoadStrategy2 = this.rewardedAd;
        if (admobLoadStrategy2 != null) {
            admobLoadStrategy2.show(activity, new AdShowCallback(adRewardListener, 9));
            // Resets the shared status after the show call; getStatus still reports 1 while
            // rewardedAd stays set.
            lastStatus = -1;
            System.out.println("RewardedAdsManager ads rewardedAdPrimary Show");
            return;
        }
        // With no ad held, the loading dialog is dismissed, the user is told, and a new load is
        // requested through loadIfNeeded, so the loaded flag and the premium checks apply here.
        Dialog progressDialog4 = this.progressDialog;
        if (progressDialog4 != null && progressDialog4.isShowing()) {
            ProgressDialog progressDialog5 = this.progressDialog;
            if (progressDialog5 != null) {
                progressDialog5.dismiss();
            }
        }
        ResourceHelper.showLongToast(activity, (String) ActionBarHomeActivity.loadSettingsMap().get("lblMsgVedioNotLoadedTryAgainLater"));
        this.rewardedAd = null;
        loadIfNeeded(activity, false);
        System.out.println("RewardedAdsManager ads rewardedAdPrimary close");
    }
}
