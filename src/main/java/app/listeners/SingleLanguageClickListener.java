/*
 * Handles clicks on the single-language upgrade screen; the mode chosen at construction picks the
 * action. 0 goes back, 1 shows a rewarded video when online, and 2 queries existing in-app
 * purchases. 3 forwards the click to the buy button, and any other value forwards it to the
 * watch-video button.
 */
package app.listeners;

import android.view.View;

import app.common.ResourceHelper;
import app.sync.RewardedAdsManager;
import app.sync.AppDatabase;
import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.SingleLanguageBePro;

public final class SingleLanguageClickListener implements View.OnClickListener {

   public final int mode;
   public final SingleLanguageBePro activity;

   public SingleLanguageClickListener(SingleLanguageBePro activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      SingleLanguageBePro activity = this.activity;
      switch(this.mode) {
         case 0:
            activity.onBackPressed();
            break;
         case 1:
            if(ResourceHelper.isNetworkConnected(activity)) {
               AppDatabase.getInstance(activity).getClass();
               AppDatabase.logEvent("video_watch_button_clicked_for_unlock_language");
               RewardedAdsManager adsManager = ActionBarHomeActivity.rewardedAdsManager;
               // If no rewarded-ads manager exists yet, loadRewardedAd is called and the static
               // field is read again; if it is still null, showWithDialog throws.
               if(adsManager == null) {
                  activity.loadRewardedAd();
                  adsManager = ActionBarHomeActivity.rewardedAdsManager;
               }

               adsManager.showWithDialog(activity, activity);
            } else {
               // Offline, the internet error message is shown through the home helper's
               // setSpannableFontText.
               ActionBarHomeActivity homeHelper = activity.homeHelper;
               String message = (String)activity.labels.get("msgInternetErrorAlert");
               homeHelper.getClass();
               ActionBarHomeActivity.setSpannableFontText(activity, message);
            }
            break;
         case 2:
            try {
               if(ResourceHelper.isNetworkConnected(activity)) {
                  String productId = activity.convertActionName;
                  // Purchases are passed to a TaskCallback in case 6 together with the product id
                  // from convertActionName. An exception while starting the query shows the in-app
                  // problem toast instead.
                  activity.billingHelper.queryPurchasesAsync("inapp", new TaskCallback(6, activity, productId)::onPurchasesUpdated);
               } else {
                  SingleLanguageBePro.showInternetErrorDialog(activity);
               }
            } catch (Exception e) {
               ResourceHelper.showFontToast(activity, (String)activity.labels.get("msgInAppProblem"));
            }
            break;
         case 3:
            activity.buyButton.performClick();
            break;
         default:
            // Any mode above 3, or below 0, ends up here.
            activity.watchVideoButton.performClick();
      }

   }
}
