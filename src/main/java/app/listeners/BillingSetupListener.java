/*
 * The same instance serves both as the connection listener and as the product callback, so control
 * runs through setup, then querySkuDetails, then onProductsLoaded, which stores the matching
 * SkuDetails on the activity.
 */
package app.listeners;

import android.view.View;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import com.seltavik.ld.lang.activity.SingleLanguageBePro;

import app.billing.ProductListener;

import java.util.ArrayList;

/* Billing connection of SingleLanguageBePro: once connected it loads the details of the language's product and shows its price. */
public final class BillingSetupListener implements BillingClientStateListener, ProductListener {
    public final SingleLanguageBePro activity;

    public BillingSetupListener(SingleLanguageBePro activity) {
        this.activity = activity;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Code 0 is BillingResponseCode.OK; any other code shows the billing error and queries
        // nothing.
        if (billingResult.getResponseCode() == 0) {
            ArrayList<String> skuList = new ArrayList<>();
            skuList.add(activity.convertActionName);
            activity.querySkuDetails(skuList, this);
        } else {
            activity.showBillingError();
        }
    }

    /**
     * Nothing is done here when the connection drops.
     */
    @Override
    public final void onBillingServiceDisconnected() {
    }

    @Override
    public final void onProductsLoaded(BillingResult billingResult, ArrayList list) {
        // Only the product whose id equals convertActionName is kept and priced; other entries in
        // the list are ignored.
        if (billingResult.getResponseCode() == 0 && list != null) {
            for (Object obj : list) {
                SkuDetails skuDetails = (SkuDetails) obj;
                if (skuDetails.getSku().equals(activity.convertActionName)) {
                    activity.skuDetails = skuDetails;
                    activity.priceText.setText(skuDetails.getPrice());
                }
            }
        }
        // The loading views are hidden on every outcome, including a failed query or an empty
        // list, so the screen is not left blocked.
        activity.progressBar.setVisibility(View.GONE);
        activity.transparentOverlay.setVisibility(View.GONE);
    }
}
