/*
 * Turns the billing library's SKU-details reply into ProductItem rows for the upgrade screen and
 * installs them in the activity's RecyclerView. On a successful reply it keeps only the two known
 * SKUs, records their prices on the activity and reorders the rows. On any other reply it still
 * shows both products, built from the price texts the activity already holds and with no
 * SkuDetails attached. Both paths hide the activity's loading dialog before setting the adapter.
 */
package com.seltavik.ld.lang.activity;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.seltavik.ld.lang.adapter.ProductAdapter;
import com.seltavik.ld.lang.utils.ProductItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class NewUpgradeActivityClosure14 implements SkuDetailsResponseListener
{
    final NewUpgradeActivity activity;
    
    NewUpgradeActivityClosure14(final NewUpgradeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onSkuDetailsResponse(final BillingResult result, final List<SkuDetails> list) {
        try {
            // Response code 0 is the billing library's OK code; a null list is handled like a
            // failed reply and falls through to the fallback rows below.
            if (result.getResponseCode() == 0 && list != null) {
                // The list is replaced rather than cleared, so rows from an earlier reply do not
                // carry over.
                activity.productItems = new ArrayList<>();
                for (final SkuDetails details : list) {
                    Log.i("InApp", "Found sku: ".concat(String.valueOf(details)));
                    final String sku = details.getSku();
                    System.out.println("sku: ".concat(String.valueOf(sku)));
                    if ("com.seltavik.ld.lang.removeads".equals(sku)) {
                        activity.targetPriceText = details.getPrice();
                        activity.productItems.add(new ProductItem("com.seltavik.ld.lang.removeads", "com.seltavik.ld.lang.removeads", "Ads Free Unlock Words Purchase", NewUpgradeActivity.labels.get("lblWordsInappTitle"), NewUpgradeActivity.labels.get("lblWordsInappMsg"), activity.targetPriceText, details));
                    }
                    else {
                        // Any SKU other than the two handled ones is skipped without creating a
                        // row or touching a price field.
                        if (!"com.seltavik.ld.lang.ads".equals(sku)) {
                            continue;
                        }
                        activity.removeAdsPriceText = details.getPrice();
                        activity.productItems.add(new ProductItem("com.seltavik.ld.lang.ads", "com.seltavik.ld.lang.ads", "Ads Free Purchase", NewUpgradeActivity.labels.get("lblTitleAdsFreePurchase"), NewUpgradeActivity.labels.get("lblMsgADsFreePurhase"), activity.removeAdsPriceText, details));
                    }
                }
                // An empty result still reaches the adapter below, so the screen shows no rows
                // instead of the fallback items.
                if (activity.productItems.size() == 0) {
                    System.out.println("get error");
                } else {
                    // Moves the first item to the end of the list
                    for (int index = 0; index < activity.productItems.size() - 1; index++) {
                        Collections.swap(activity.productItems, index, index + 1);
                    }
                }
                activity.loadingDialogHelper.hide();
                // The adapter receives the static activeActivity and labels, not this listener's
                // own activity field.
                activity.productAdapter = new ProductAdapter(NewUpgradeActivity.activeActivity, activity.productItems, NewUpgradeActivity.labels, activity.inAppRecyclerView);
                activity.inAppRecyclerView.setAdapter(activity.productAdapter);
                return;
            }
            activity.loadingDialogHelper.hide();
            System.out.println("INAPP BILLING : in app data response not get.");
            // Both fallback rows pass null in place of SkuDetails, so they show only the stored
            // price strings and carry no billing details of their own.
            activity.productItems = new ArrayList<>();
            activity.productItems.add(new ProductItem("com.seltavik.ld.lang.removeads", "com.seltavik.ld.lang.removeads", "Ads Free Unlock Words Purchase", NewUpgradeActivity.labels.get("lblWordsInappTitle"), NewUpgradeActivity.labels.get("lblWordsInappMsg"), activity.targetPriceText, null));
            activity.productItems.add(new ProductItem("com.seltavik.ld.lang.ads", "com.seltavik.ld.lang.ads", "Ads Free Purchase", NewUpgradeActivity.labels.get("lblTitleAdsFreePurchase"), NewUpgradeActivity.labels.get("lblMsgADsFreePurhase"), activity.removeAdsPriceText, null));
            System.out.println("INAPP BILLING inappPackageList : " + activity.productItems.size());
            activity.productAdapter = new ProductAdapter(NewUpgradeActivity.activeActivity, activity.productItems, NewUpgradeActivity.labels, activity.inAppRecyclerView);
            activity.inAppRecyclerView.setAdapter(activity.productAdapter);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
