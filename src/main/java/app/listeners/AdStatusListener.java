/*
 * Routes full-screen ad events to a receiver chosen by the constructor used, keyed on the mode
 * field. Mode 0 clears the activity's shared static interstitialAd and reports the outcome to an
 * InterstitialAdCallback. Mode 1 forwards open and close events to a mediation listener, passing
 * the adapter along. Mode 2 ignores these events. Because subject and callback hold different
 * types per mode, each switch casts them according to mode.
 */
package app.listeners;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;
import app.ads.InterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdStatusListener extends FullScreenContentCallback {
    /**
     * Selects the branch in every callback; the first and last constructors fix it at 0 and 1,
     * while the second takes any int.
     */
    public final int mode;
    public final Object subject;
    public final Object callback;

    public AdStatusListener(ActionBarHomeActivity actionBarHomeActivity, InterstitialAdCallback interstitialAdCallback) {
        this.mode = 0;
        this.subject = actionBarHomeActivity;
        this.callback = interstitialAdCallback;
    }

    // the banner of ActionBarHomeActivity
    public AdStatusListener(ActionBarHomeActivity actionBarHomeActivity, int mode) {
        this.mode = mode;
        this.subject = actionBarHomeActivity;
        this.callback = null;
    }

    @Override
    public final void onAdClicked() {}

    @Override
    public final void onAdDismissedFullScreenContent() {
        int mode = this.mode;
        Object callback = this.callback;
        switch (mode) {
            case 0:
                // The static ad is cleared before onAdFinished runs, so the callback never sees
                // the dismissed ad still stored.
                ActionBarHomeActivity.interstitialAd = null;
                ((InterstitialAdCallback) callback).onAdFinished(true);
                return;
            case 2:
                return;
            default:
                ((MediationInterstitialListener) subject).onAdClosed((AbstractAdViewAdapter) callback);
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adFailure) {
        // Only mode 0 reacts to a failed show; modes 1 and 2 return without notifying anyone.
        switch (this.mode) {
            case 0:
                ActionBarHomeActivity.interstitialAd = null;
                System.out.println("ads fail to load :- " + adFailure);
                ((InterstitialAdCallback) this.callback).onAdFinished(false);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdImpression() {}

    @Override
    public final void onAdShowedFullScreenContent() {
        int mode = this.mode;
        Object subject = this.subject;
        switch (mode) {
            case 0:
            case 2:
                return;
            default:
                ((MediationInterstitialListener) subject).onAdOpened((AbstractAdViewAdapter) callback);
        }
    }

    /**
     * Subject and callback swap roles compared with mode 0: the listener becomes the subject and
     * the adapter becomes the callback.
     */
    public AdStatusListener(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener adEventListener) {
        this.mode = 1;
        this.callback = abstractAdViewAdapter;
        this.subject = adEventListener;
    }
}
