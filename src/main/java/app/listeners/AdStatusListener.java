package app.listeners;

import app.ads.AdCallbackBase;
import app.ads.AdFailure;
import app.callbacks.InterstitialAdCallback;
import app.mediation.AdEventListener;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdStatusListener extends AdCallbackBase {
    public final int mode;
    public final Object subject;
    public final Object callback;

    public AdStatusListener(ActionBarHomeActivity actionBarHomeActivity, InterstitialAdCallback interstitialAdCallback) {
        this.mode = 0;
        this.subject = actionBarHomeActivity;
        this.callback = interstitialAdCallback;
    }

    @Override
    public final void onClicked() {}

    @Override
    public final void onClosed() {
        int mode = this.mode;
        Object callback = this.callback;
        switch (mode) {
            case 0:
                ActionBarHomeActivity.interstitialAd = null;
                ((InterstitialAdCallback) callback).onAdFinished(true);
                return;
            default:
                ((AdEventListener) subject).onAdClosed((AbstractAdViewAdapter) callback);
                return;
        }
    }

    @Override
    public final void onShowFailed(AdFailure adFailure) {
        switch (this.mode) {
            case 0:
                ActionBarHomeActivity.interstitialAd = null;
                System.out.println("ads fail to load :- " + adFailure);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onImpression() {}

    @Override
    public final void onOpened() {
        int mode = this.mode;
        Object subject = this.subject;
        switch (mode) {
            case 0:
                return;
            default:
                ((AdEventListener) subject).onAdOpened((AbstractAdViewAdapter) callback);
        }
    }

    public AdStatusListener(AbstractAdViewAdapter abstractAdViewAdapter, AdEventListener adEventListener) {
        this.mode = 1;
        this.callback = abstractAdViewAdapter;
        this.subject = adEventListener;
    }
}
