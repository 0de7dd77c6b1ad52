/*
 * Wraps another SkuDetailsResponseListener and passes each SKU-details reply on to it unchanged,
 * with the same result and list. The upgrade activity is stored alongside, but the reply goes only
 * to the wrapped listener.
 */
package com.seltavik.ld.lang.activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

final class NewUpgradeActivityClosure15 implements SkuDetailsResponseListener {
    final NewUpgradeActivity activity;
    final SkuDetailsResponseListener listener;

    NewUpgradeActivityClosure15(NewUpgradeActivity newUpgradeActivity, SkuDetailsResponseListener nVar) {
        this.activity = newUpgradeActivity;
        this.listener = nVar;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        listener.onSkuDetailsResponse(billingResult, list);
    }
}
