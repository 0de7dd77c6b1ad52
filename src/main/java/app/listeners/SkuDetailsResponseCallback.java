/*
 * Receives the result of a Play Billing SKU details query and forwards the billing result and
 * product list to the product listener. The mode and activity are stored, but the forwarding does
 * not read them.
 */
package app.listeners;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.seltavik.ld.lang.activity.SingleLanguageBePro;

import app.billing.ProductListener;

import java.util.ArrayList;
import java.util.List;

/* Hands the answer of a SKU details query of SingleLanguageBePro (mode 5) to its product listener. */
public final class SkuDetailsResponseCallback implements SkuDetailsResponseListener {
    public final int mode;
    public final SingleLanguageBePro activity;
    public final ProductListener productListener;

    public SkuDetailsResponseCallback(int mode, SingleLanguageBePro activity, ProductListener productListener) {
        this.mode = mode;
        this.activity = activity;
        this.productListener = productListener;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList) {
        // A null list stays null; otherwise the products are copied into a new ArrayList, so the
        // listener holds its own list rather than the billing library's.
        productListener.onProductsLoaded(billingResult, skuDetailsList == null ? null : new ArrayList(skuDetailsList));
    }
}
