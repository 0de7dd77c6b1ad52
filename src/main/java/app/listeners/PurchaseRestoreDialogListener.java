/*
 * Completes a restored single-target-language purchase when the dialog button is clicked. It
 * applies the stored target language, writes purchase flags to shared preferences, logs two
 * analytics events and stores the purchase with its SKU. It then relaunches the app at
 * SplashActivity and finishes the current screen.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import app.common.ResourceHelper;
import app.sync.LanguageManager;
import app.sync.AppDatabase;
import com.android.billingclient.api.Purchase;
import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.SingleLanguageBePro;
import com.seltavik.ld.lang.activity.SplashActivity;

public final class PurchaseRestoreDialogListener implements DialogInterface.OnClickListener {

   public final SingleLanguageBePro activity;
   public final Purchase purchase;
   public final String sku;

   public PurchaseRestoreDialogListener(SingleLanguageBePro activity, Purchase purchase, String sku) {
      this.activity = activity;
      this.purchase = purchase;
      this.sku = sku;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      SingleLanguageBePro activity = this.activity;
      LanguageManager languageManager = LanguageManager.getInstance(activity);
      int targetLanguageId = activity.prefs.getInt("target_language_id", 0);
      languageManager.getClass();
      LanguageManager.applyLanguage(activity, targetLanguageId);
      activity.prefsEditor.putBoolean("isTargetPurchased", true);
      activity.prefsEditor.putBoolean("calling_for_target_language", true);
      activity.prefsEditor.putBoolean("calling for base language", true);
      // The first group of flags is written synchronously with commit before the restore is logged
      // and stored. The later flags use apply, which writes asynchronously.
      activity.prefsEditor.commit();
      AppDatabase.getInstance(activity).getClass();
      AppDatabase.logContentSelection("user_action", "premium_item_clicked", "premium_single_target_restore_success_" + activity.targetLanguageName);
      AppDatabase.getInstance(activity).getClass();
      AppDatabase.logContentSelection("language_selection", "change_target_language_button_clicked", activity.targetLanguageName);
      ResourceHelper.storeInAppPurchase(this.purchase, this.sku, activity);

      try {
         activity.prefsEditor.putBoolean("inapp_purchase", true);
         activity.prefsEditor.putBoolean("single_target_lang_purchased", true);
         activity.prefsEditor.apply();
         // The home activity's static isReady and isInterstitialLoaded flags are set to false
         // before the relaunch.
         ActionBarHomeActivity.isReady = false;
         if(ActionBarHomeActivity.isInterstitialLoaded) {
            ActionBarHomeActivity.isInterstitialLoaded = false;
         }

         Intent intent = (new Intent()).setClass(activity, SplashActivity.class);
         intent.addFlags(335544320);
         activity.startActivity(intent);
         activity.finish();
      } catch (Exception e) {
         System.out.print(e);
      }
   }
}
