package app.listeners;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The consent info is up to date: loads and shows the consent form when it is required, then goes on in
 * ConsentFormCallback (kind 1: the settings screen, 2: the splash screen).
 */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final int kind;
    public final Activity activity;
    public final ConsentInformation consentInformation;

    public ConsentUpdateListener(int kind, Activity activity, ConsentInformation consentInformation) {
        this.kind = kind;
        this.activity = activity;
        this.consentInformation = consentInformation;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this.activity,
                new ConsentFormCallback(this.activity, this.consentInformation, this.kind == 1 ? 0 : 1));
    }
}
