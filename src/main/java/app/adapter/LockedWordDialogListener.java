/*
 * Handles the buttons of the dialog shown when a locked word is tapped in WordsAdapter. clickType
 * 0 closes both dialogs and, when the internet check passes, logs the choice and opens
 * NewSubscriptionsActivity tagged "Locked Word". Any other value closes them and shows a rewarded
 * ad from the WordsActivity that owns the adapter, or an internet error alert when offline.
 */
package app.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.WordsActivity;
import com.seltavik.ld.lang.subscription.ui.NewSubscriptionsActivity;

import app.sync.AppDatabase;
import app.common.ResourceHelper;

public final class LockedWordDialogListener implements DialogInterface.OnClickListener {
   public final int clickType;
   public final WordsAdapter owner;

   /**
    * The branch comes from clickType and the which argument is ignored, so each button needs its
    * own instance.
    */
   public LockedWordDialogListener(WordsAdapter owner, int clickType) {
      this.clickType = clickType;
      this.owner = owner;
   }

   public void onClick(DialogInterface dialog, int which) {
      switch(this.clickType) {
      case 0:

         dialog.dismiss();
         // lockDialog is the owner's reference and may be null; the clicked dialog is dismissed
         // separately just above.
         if (owner.lockDialog != null) {
            owner.lockDialog.dismiss();
         }
         ActionBarHomeActivity.isInterstitialLoaded = true;
            Context context = this.owner.context;
            // The check receives the translated msgInternetErrorAlert text; the event is logged
            // and the subscription page opened only when it returns true.
            if (ResourceHelper.isInternetAvailable(this.owner.context, true, (String)this.owner.translations.get("msgInternetErrorAlert"))) {
               AppDatabase appDatabase = AppDatabase.getAnalyticsInstance(ActionBarHomeActivity.mainActivity);
                appDatabase.logContentSelection(
                        "user_action", "premium_page_clicked", "from_words_detail");
               Intent subcriptionIntent = new Intent(context, NewSubscriptionsActivity.class);
               subcriptionIntent.putExtra("fromPage", "Locked Word");
               context.startActivity(subcriptionIntent);
            }

         dialog.dismiss();
         break;
      default:
         dialog.dismiss();
         if (owner.lockDialog != null) {
            owner.lockDialog.dismiss();
         }


         if (owner.context != null) {
            if (ResourceHelper.isNetworkConnected(owner.context)) {
               // owner.context must be a WordsActivity here, or this cast throws.
               WordsActivity wActivity = (WordsActivity)owner.context;
               if (ResourceHelper.isNetworkConnected(wActivity)) {
                  String str = " rewarded ads switchLingo call for showads";
                  System.out.println(str);
                  // With no manager yet, loadRewardedAd runs first and the static manager is used
                  // right after, so loadRewardedAd must leave rewardedAdsManager set.
                  if (ActionBarHomeActivity.rewardedAdsManager == null) {
                     wActivity.loadRewardedAd();
                     ActionBarHomeActivity.rewardedAdsManager.showWithDialog(wActivity, wActivity);
                  } else {
                     ActionBarHomeActivity.rewardedAdsManager.showWithDialog(wActivity, wActivity);
                  }
               } else {
                  ResourceHelper.showOkAlert(wActivity, (String) wActivity.labels.get("msgInternetErrorAlert"));
               }
            } else {
               ResourceHelper.showOkAlert(owner.context, (String) owner.translations.get("msgInternetErrorAlert"));
            }
         }

         dialog.dismiss();
      }

   }
}
