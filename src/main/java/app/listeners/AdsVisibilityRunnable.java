/*
 * Hides advertising views on a SettingsActivity when run, and the constructor's action picks the
 * rule: 0 hides the ad layout outright, and any other value decides from boolean flags stored in
 * the activity's preferences9.
 */
package app.listeners;

import android.view.View;

import com.seltavik.ld.lang.activity.SettingsActivity;

public final class AdsVisibilityRunnable implements Runnable{

    public final int action;
    public final SettingsActivity activity;

    public AdsVisibilityRunnable(SettingsActivity activity, int action){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {

        switch (action){
            case 0 : activity.adLayout.setVisibility(View.GONE);
                    break;

            default:

                    // Any missing key reads as false, so with no stored flags nothing is hidden,
                    // and either purchase flag alone is enough to hide the ad layout.
                    if (activity.preferences9.getBoolean("to_check_remove_ads_inapp", false) || activity.preferences9.getBoolean("subs_for_global_package", false)) {

                        activity.adLayout.setVisibility(View.GONE);
                    }
                    // This block and the next split on subs_for_global_package but apply the same
                    // inner test, so the remove-ads label and layout are hidden whenever
                    // to_check_remove_ads_inapp and isPremium are both true, whatever the
                    // subscription flag holds.
                    if (!activity.preferences9.getBoolean("subs_for_global_package", false)) {

                    } else {

                        if (activity.preferences9.getBoolean("to_check_remove_ads_inapp", false) && activity.preferences9.getBoolean("isPremium", false)) {
                            activity.removeAdsLabel.setVisibility(View.GONE);
                            activity.removeAdsLayout.setVisibility(View.GONE);
                        }

                    }

                    if (!activity.preferences9.getBoolean("subs_for_global_package", false)) {
                        if (activity.preferences9.getBoolean("to_check_remove_ads_inapp", false) && activity.preferences9.getBoolean("isPremium", false)) {
                            activity.removeAdsLabel.setVisibility(View.GONE);
                            activity.removeAdsLayout.setVisibility(View.GONE);
                        }
                    } else {

                    }
        }
    }
}
