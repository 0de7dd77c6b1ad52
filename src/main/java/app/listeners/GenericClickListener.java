/*
 * Handles dialog buttons with one class, choosing the action by a mode number and casting the
 * target object to a different type for each mode. Each caller must therefore pair the mode with
 * the matching target type, or the cast fails. The actions cover logging out, closing screens,
 * showing a rewarded ad before a language switch, refreshing categories, recording a chosen index,
 * and two ad-error actions on an AdLoadTask. The language-switch path reads, and may first create,
 * the rewarded ads manager held statically on ActionBarHomeActivity.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.HomeLoginActivity;
import com.seltavik.ld.lang.activity.SettingsActivity;
import com.seltavik.ld.lang.activity.SwitchLingo;
import com.seltavik.ld.lang.fragment.StaplesPhoneFragment;

import admanager.AdsManager;
import app.adtools.AdLoadTask;
import app.core.events.ItemClickHandler;
import app.common.ResourceHelper;
import app.game.StaplesPhonePagerAdapter;
import app.sync.RewardedAdsManager;

import java.util.concurrent.atomic.AtomicInteger;

public final class GenericClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    /**
     * Declared as Object so one class can serve every mode; its real type depends on the mode, for
     * example HomeLoginActivity for 0 and AtomicInteger for 5.
     */
    public final Object target;

    public GenericClickListener(Object obj, int index) {
        this.mode = index;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                dialogInterface.dismiss();
                ((HomeLoginActivity) this.target).logoutUser(true);
                ((HomeLoginActivity) this.target).finish();
                return;
            case 1:
                dialogInterface.dismiss();
                ((SettingsActivity) this.target).finish();
                return;
            case 2:
                // In mode 2 the target is an ItemClickHandler whose self field holds a
                // LanguageSwitchClickListener. Its SwitchLingo activity serves as the context for
                // the connectivity check and as the host of the ad. Without a connection only a
                // toast is shown, using the message from the settings map.
                if (ResourceHelper.isNetworkConnected(((LanguageSwitchClickListener) ((ItemClickHandler) this.target).self).lingo)) {
                    SwitchLingo lingo = ((LanguageSwitchClickListener) ((ItemClickHandler) this.target).self).lingo;
                    System.out.println(" rewarded ads switchLingo call for showads");
                    RewardedAdsManager rewardedAdsManager = ActionBarHomeActivity.rewardedAdsManager;
                    // The shared manager is created on first use
                    if (rewardedAdsManager == null) {
                        lingo.loadRewardedAd();
                        // The static field is read again after loadRewardedAd, so a manager
                        // created by that call is the one used to show the ad.
                        rewardedAdsManager = ActionBarHomeActivity.rewardedAdsManager;
                    }
                    rewardedAdsManager.showWithDialog(lingo, lingo);
                    ((LanguageSwitchClickListener) ((ItemClickHandler) this.target).self).lingo.alertDialog.dismiss();
                    // Once the ad is requested, both the language alert and this dialog are
                    // closed.
                    dialogInterface.cancel();
                    return;
                }
                ResourceHelper.showFontToast(((LanguageSwitchClickListener) ((ItemClickHandler) this.target).self).lingo, (String) ActionBarHomeActivity.settingsMap.get("msgInternetErrorAlert"));
                return;
            case 3:
                dialogInterface.dismiss();
                ((Activity) this.target).finish();
                return;
            case 4:
                dialogInterface.cancel();
                StaplesPhoneFragment fragment = ((StaplesPhonePagerAdapter) this.target).fragment;
                fragment.refreshCategories();
                return;
            // In single-choice dialogs, which is the index of the tapped item; it is stored so the
            // code that built the dialog can read the choice later.
            case 5:
                ((AtomicInteger) this.target).set(which);
                return;
            case 6:
                ((AdLoadTask) this.target).getErrorUrl();
                return;
            default:
                // Every mode above 6 opens the same help article through the ads manager's share
                // helper, using the task's context.
                AdsManager.instance.shareHelper.openUri(((AdLoadTask) this.target).context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                return;
        }
    }
}
