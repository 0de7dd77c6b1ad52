/*
 * Records a granted purchase by writing flags through a shared preferences editor, with the kind
 * code choosing which flags. After applying them, it may ask the current activity to refresh its
 * banner ads, but only when the stored index equals the size of the stored list. Failures are
 * ignored, so no flag is written and no refresh happens.
 */
package app.billing;

import android.content.SharedPreferences;

import com.seltavik.ld.lang.application.GlobalApplication;

import java.util.ArrayList;

import app.ads.BannerAdListener;
import purchase.ErrorListener;

public final class InAppDetailCallback implements ErrorListener {
    /**
     * 0 writes the ad-free flags, 1 writes the base conversion flags, and any other value writes
     * the full set.
     */
    public final int kind;

    public final SharedPreferences.Editor editor;

    /**
     * Compared with list.size() at grant time, so with a three-element list only a callback built
     * with index 3 triggers the banner refresh.
     */
    public final int index;
    public final ArrayList list;

    public InAppDetailCallback(SharedPreferences.Editor editor, int i, ArrayList arrayList, int i2) {
        kind = i2;
        this.editor = editor;
        this.index = i;
        this.list = arrayList;
    }

    @Override
    public final void grantPurchase() {
        switch (kind) {
            case 0:
                {
                    editor.putBoolean("ads_free_purchased", true);
                    editor.putBoolean("to_check_remove_ads_inapp", true);
                    editor.apply();
                    // Flags are applied before this check, so they persist even when no refresh
                    // follows.
                    if (index == list.size()) {
                        GlobalApplication.getInstance();
                        // The current activity must implement BannerAdListener or this cast
                        // throws; a null activity just skips the refresh.
                        BannerAdListener listener = (BannerAdListener) GlobalApplication.currentActivity;
                        if (listener != null) {
                            listener.refreshBannerAds();
                        }
                    }
                    return;
                }
            case 1:
                {
                    editor.putBoolean("isBasePurchased", true);
                    editor.putBoolean("base_convertion_purchased", true);
                    editor.apply();
                    if (index == list.size()) {
                        GlobalApplication.getInstance();
                        BannerAdListener listener = (BannerAdListener) GlobalApplication.currentActivity;
                        if (listener != null) {
                            listener.refreshBannerAds();
                        }
                    }
                    return;
                }
            // Covers every kind other than 0 and 1, and sets a superset of case 0's flags plus the
            // premium and full package flags.
            default:
                {
                    editor.putBoolean("isPremium", true);
                    editor.putBoolean("to_check_remove_ads_inapp", true);
                    editor.putBoolean("ads_free_purchased", true);
                    editor.putBoolean("ads_words_free_purchased", true);
                    editor.putBoolean("full_package_purchased", true);
                    editor.apply();
                    if (index == list.size()) {
                        GlobalApplication.getInstance();
                        BannerAdListener listener = (BannerAdListener) GlobalApplication.currentActivity;
                        if (listener != null) {
                            listener.refreshBannerAds();
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final void onFailure(Exception exception) {
    }
}
