/*
 * Receives two kinds of result for SettingsActivity and updates that activity in response. For a
 * notification-permission result, a grant turns on the word-of-day preferences, reveals the time
 * settings, checks the switch and starts the notifier. A denial records the refusal and asks the
 * activity to explain the permission. A failed consent-information update is logged with its code
 * and reported in a non-cancelable alert, whose wording depends on whether the failure was a
 * connection error.
 */
package app.listeners;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.seltavik.ld.lang.activity.SettingsActivity;

import notification.WordOfDayNotifier;

public final class SettingsResultCallback implements ActivityResultCallback, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final SettingsActivity activity;

    public SettingsResultCallback(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        SettingsActivity settingsActivity = this.activity;
        SettingsActivity settingsActivity2 = (SettingsActivity) settingsActivity;
        // The result must be a Boolean; a null result would throw when it is unboxed.
        Boolean bool = (Boolean) obj;
        settingsActivity.getClass();
        if (bool.booleanValue()) {
            // Both flags are written with apply, so they are committed asynchronously while the
            // screen updates.
            settingsActivity2.preferencesEditor.putBoolean("sp_show_wod_notification", true).apply();
            settingsActivity2.preferencesEditor.putBoolean("wod_call_for_first_time", true).apply();
            // 0 is View.VISIBLE, so the category time options appear.
            settingsActivity2.categoryTimeLayout.setVisibility(0);
            settingsActivity2.notificationSwitch.setChecked(true);
            new WordOfDayNotifier(settingsActivity2).start();
            return;
        }
        // Stores the refusal before the activity shows its permission dialog.
        settingsActivity2.preferencesEditor.putBoolean("notification_permission_deny_twice", true).apply();
        settingsActivity2.showNotificationPermissionDialog();
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError consentError) {
        String str;
        Object obj = this.activity;
        SettingsActivity settingsActivity = (SettingsActivity) obj;
        obj.getClass();
        Log.w("GDPR", String.format("%s: %s", new Object[]{Integer.valueOf(consentError.getErrorCode()), consentError.getMessage()}));
        // Code 2 is the consent SDK's internet error, which gets the connection message; every
        // other code gets the generic one.
        if (consentError.getErrorCode() == 2) {
            str = (String) settingsActivity.labels9.get("lblMsgGDPRInternetError");
        } else {
            str = (String) settingsActivity.labels9.get("lblMsgGDPRError");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity);
        TextView textView = new TextView(settingsActivity);
        textView.setText(str);
        textView.setPadding(20, 20, 20, 10);
        // 17 is Gravity.CENTER, so the message is centred both ways.
        textView.setGravity(17);
        textView.setTextSize(15.0f);
        // Back presses cannot close the alert; only the OK button, handled by GenericClickListener
        // kind 1, dismisses it.
        builder.setCancelable(false);
        builder.setView(textView).setPositiveButton((CharSequence) settingsActivity.labels9.get("lblOkAlert"), new GenericClickListener(settingsActivity, 1)).show();
    }
}
