/*
 * Resizes an ad container in response to ad callbacks, with the behaviour chosen by a mode number
 * fixed at construction. Modes 0 and 1 act the same way: they grow the container to fit a loaded
 * ad and collapse it to zero height when loading fails. Mode 2 ignores most callbacks. Modes 0 and
 * 1 cast the held activity to AppExitActivity, so a listener made with either mode must be given
 * that type. Callbacks the mode uses are forwarded to the base AdListener.
 */
package app.listeners;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.AppExitActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdListener;

import java.io.PrintStream;

public final class ActionBarAdListener extends AdListener {
    /**
     * Selects the behaviour of every callback: 0 and 1 behave identically, 2 suppresses all but
     * the failure log, and any other value forwards clicks, closes and impressions to the base
     * class.
     */
    public final int mode;

    public final ActionBarHomeActivity activity;

    public ActionBarAdListener(ActionBarHomeActivity activity2, int index) {
        this.mode = index;
        this.activity = activity2;
    }

    @Override
    public final void onAdLoaded() {
        switch (this.mode) {
            case 0:
                // After forwarding, the height is set to -2, which is LayoutParams.WRAP_CONTENT,
                // so the container takes the ad's height. Layout is requested on both the
                // container and the ad view so the new size is measured.
                super.onAdLoaded();
                ((AppExitActivity) this.activity).adContainer2.getLayoutParams().height = -2;
                ((AppExitActivity) this.activity).adContainer2.requestLayout();
                ((AppExitActivity) this.activity).adView.requestLayout();
                return;
            case 1:
                super.onAdLoaded();
                ((AppExitActivity) this.activity).adContainer2.getLayoutParams().height = -2;
                ((AppExitActivity) this.activity).adContainer2.requestLayout();
                ((AppExitActivity) this.activity).adView.requestLayout();
                return;
            case 2:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdOpened() {
        switch (this.mode) {
            case 0:
                super.onAdOpened();
                return;
            case 1:
                super.onAdOpened();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdClicked() {
        switch (this.mode) {
            case 2:
                return;
            default:
                super.onAdClicked();
                return;
        }
    }

    @Override
    public final void onAdClosed() {
        switch (this.mode) {
            case 2:
                return;
            default:
                super.onAdClosed();
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.mode) {
            // Height 0 removes the space reserved for the ad, so no blank strip remains when
            // loading fails; the ad view itself is left as it is.
            case 0:
                ((AppExitActivity) this.activity).adContainer2.getLayoutParams().height = 0;
                ((AppExitActivity) this.activity).adContainer2.requestLayout();
                return;
            case 1:
                ((AppExitActivity) this.activity).adContainer2.getLayoutParams().height = 0;
                ((AppExitActivity) this.activity).adContainer2.requestLayout();
                return;
            default:
                // Modes other than 0 and 1 only print the error message to standard output and
                // leave the layout untouched.
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder();
                sb.append("ads fail to load :- ");
                sb.append(loadAdError.getMessage());
                printStream.println(sb.toString());
                return;
        }
    }

    @Override
    public final void onAdImpression() {
        switch (this.mode) {
            case 2:
                return;
            default:
                super.onAdImpression();
                return;
        }
    }
}
