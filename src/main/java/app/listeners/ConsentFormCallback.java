/*
 * Handles the closing of a User Messaging Platform consent form, and kind picks the path: 0 treats
 * the activity as the settings screen and any other value treats it as the splash screen. Both
 * paths log the form error. Then, only when canRequestAds() is true, they switch on the consent
 * status to start mobile ads and store preference flags. The splash path also shows a localized
 * alert on error and clears canProceed before calling launchHomeLogin. The activity passed in must
 * match the kind, or the cast throws ClassCastException.
 */
package app.listeners;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.SettingsActivity;
import com.seltavik.ld.lang.activity.SplashActivity;
import com.google.android.ump.ConsentInformation;

import java.util.Map;

public final class ConsentFormCallback implements ConsentForm.OnConsentFormDismissedListener {
   /**
    * Chooses the branch in onConsentFormDismissed: 0 means the settings screen and every other
    * value means the splash screen.
    */
   public final int kind;
   public final Activity activity;
   public final ConsentInformation consentInformation;

   public ConsentFormCallback(Activity activity, ConsentInformation consentInformation, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.consentInformation = consentInformation;
   }

   /**
    * formError is null when the form closed without an error, and then the log carries the preset
    * text instead of an error code and message.
    */
   public final void onConsentFormDismissed(FormError formError) {
      int kind = this.kind;
      ConsentInformation consentInformation;
      consentInformation = this.consentInformation;
      Activity activity;
      activity = this.activity;
      // Fallback log text, replaced by "code: message" when formError is non-null; for example,
      // code 2 with message "x" gives "2: x".
      String format2 = "loadAndShowError not null";
      switch(kind) {
      case 0:
         SettingsActivity settingsActivity = (SettingsActivity)activity;
         if (formError != null) {
            Object[] args1 = new Object[2];
            int errorCode = formError.getErrorCode();
            Integer format1 = Integer.valueOf(errorCode);
            args1[0] = format1;
            String errorMessage = formError.getMessage();
            args1[1] = errorMessage;
            format2 = String.format("%s: %s", args1);
         }
         Log.w("GDPR", format2);
         // When ads cannot be requested, nothing else happens on the settings path and no
         // preference is written.
         if (consentInformation.canRequestAds()) {
            // Status values follow the UMP ConsentStatus constants: 1 is not required, 3 is
            // obtained, 2 is required and 0 is unknown.
            if (consentInformation.getConsentStatus() == 1) {
               ActionBarHomeActivity.initializeMobileAds(settingsActivity);
               SharedPreferences.Editor prefEditor3 = settingsActivity.preferencesEditor;
               // apply() updates the in-memory preferences at once and writes to disk in the
               // background, so later reads see the flag right away.
               SharedPreferences.Editor dbPut2 = prefEditor3.putBoolean("is_consent_not_required", true);
               dbPut2.apply();
            } else {
               if (consentInformation.getConsentStatus() == 3) {
                  ActionBarHomeActivity.initializeMobileAds(settingsActivity);
                  SharedPreferences.Editor prefEditor2 = settingsActivity.preferencesEditor;
                  SharedPreferences.Editor dbPut = prefEditor2.putBoolean("IS_CONSENT_ASKED", true);
                  dbPut.apply();
               } else {
                  // Required (2) and unknown (0) still start ads but store no flag, and any other
                  // status does nothing.
                  boolean flag = consentInformation.getConsentStatus() == 2;
                  if (!flag) {
                     int consentStatus = consentInformation.getConsentStatus();
                     if (consentStatus != 0) {
                     } else {
                        ActionBarHomeActivity.initializeMobileAds(settingsActivity);
                     }
                  } else {
                     ActionBarHomeActivity.initializeMobileAds(settingsActivity);
                  }
               }
            }
         }
         break;
         
      default:
         SplashActivity splashActivity = (SplashActivity)activity;
         Map alerts;
         if (formError != null) {
            Object[] args2 = new Object[2];
            int errorCode = formError.getErrorCode();
            args2[0] = errorCode;
            args2[1] = formError.getMessage();
            format2 = String.format("%s: %s", args2);
            Log.w("GCM", format2);
            splashActivity.canProceed = false;
            alerts = splashActivity.alertLabels;
            String str3;
            // UMP error code 2 is the internet error and picks the network-specific alert label;
            // every other code gets the generic GDPR message.
            if (errorCode == 2) {
               str3 = "lblMsgGDPRInternetError";
            } else {
               str3 = "lblMsgGDPRError";
            }

            // alertLabels maps label names to localized text, and a missing key gives null, which
            // is passed to showAlert as it is.
            Object value = alerts.get(str3);
            String message = (String)value;
            splashActivity.showAlert(message);
         }
         else {
            Log.w("GCM", "loadAndShowError not null");
         }

         // When ads cannot be requested, this listener never reaches launchHomeLogin, even though
         // canProceed may already be false from an error.
         boolean flag5 = consentInformation.canRequestAds();
         if (flag5) {
            // Statuses 0 to 3 all start ads and clear canProceed here, and statuses 1 and 3 also
            // store the same flags as the settings path.
            if (consentInformation.getConsentStatus() == 1) {
               Log.w("GCM", "not required");
               ActionBarHomeActivity.initializeMobileAds(splashActivity);
               splashActivity.canProceed = false;
               SharedPreferences.Editor prefEditor4 = splashActivity.preferencesEditor;
               SharedPreferences.Editor dbPut4 = prefEditor4.putBoolean("is_consent_not_required", true);
               dbPut4.apply();
            } else {
               boolean flag3 = consentInformation.getConsentStatus() == 3;
               if (!flag3) {
                  boolean flag4 = consentInformation.getConsentStatus() == 2;
                  if (!flag4) {
                     int consentStatus3 = consentInformation.getConsentStatus();
                     if (consentStatus3 != 0) {
                        // A status outside 0–3 returns early and skips launchHomeLogin.
                        return;
                     } else {
                        Log.w("GCM", "unknown");
                        ActionBarHomeActivity.initializeMobileAds(splashActivity);
                        splashActivity.canProceed = false;
                     }
                  } else {
                     Log.w("GCM", "required");
                     ActionBarHomeActivity.initializeMobileAds(splashActivity);
                     splashActivity.canProceed = false;
                  }
               } else {
                  Log.w("GCM", "obtained");
                  ActionBarHomeActivity.initializeMobileAds(splashActivity);
                  splashActivity.canProceed = false;
                  SharedPreferences.Editor prefEditor5 = splashActivity.preferencesEditor;
                  SharedPreferences.Editor dbPut5 = prefEditor5.putBoolean("IS_CONSENT_ASKED", true);
                  dbPut5.apply();
               }
            }

            // Reached only for statuses 0 to 3, after ads have started and any flag has been
            // stored.
            splashActivity.launchHomeLogin();
         }
      }
      return;
   }
}
