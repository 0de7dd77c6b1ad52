package app.listeners;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import com.seltavik.ld.lang.activity.SettingsActivity;

/** The consent info could not be updated: handled as a consent form that ended with that error. */
public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final Activity activity;

    public ConsentFailureListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        new ConsentFormCallback(this.activity, UserMessagingPlatform.getConsentInformation(this.activity),
                this.activity instanceof SettingsActivity ? 0 : 1).onConsentFormDismissed(formError);
    }
}
