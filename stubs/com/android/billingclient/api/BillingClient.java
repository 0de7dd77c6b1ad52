// Stand-in for com.android.billingclient:billing (Play Billing, not served here): BillingClient answers unpaid. It connects at
// once; a product query answers one entry per product id asked, built from the id (no catalogue); no purchase exists
// but those a test puts in testPurchases; a purchase flow ends USER_CANCELED (or, for a product a test has put in
// testPurchases, with that purchase). Listeners are called on the main thread, as the real client does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    /** The purchases that exist: empty unless a test fills it (a subscription is one with "autoRenewing"). */
    public static final List<Purchase> testPurchases = Collections.synchronizedList(new ArrayList<Purchase>());

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored, since no store service is bound.
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener listener) {
        // Ready at once, and setup always reports OK, whereas the library binds to the Play Store
        // service and can fail or disconnect.
        ready = true;
        handler.post(() -> listener.onBillingSetupFinished(ok()));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            list.add(new ProductDetails(product.getProductId(), product.getProductType()));
        }
        handler.post(() -> listener.onProductDetailsResponse(ok(), list));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            list.add(SkuDetails.of(sku, params.getSkuType()));
        }
        handler.post(() -> listener.onSkuDetailsResponse(ok(), list));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        queryPurchasesAsync(params.getProductType(), listener);
    }

    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener listener) {
        final List<Purchase> list = purchasesOf(skuType);
        handler.post(() -> listener.onQueryPurchasesResponse(ok(), list));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(ok(), purchasesOf(skuType));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<String> products = params.getProductIds();
        Purchase bought = null;
        // No purchase screen is shown: the last test purchase sharing a product id with the flow
        // is taken as bought.
        for (Purchase purchase : new ArrayList<>(testPurchases)) {
            if (!Collections.disjoint(purchase.getProducts(), products)) {
                bought = purchase;
            }
        }
        final BillingResult result;
        final List<Purchase> purchases;
        if (bought != null) {
            result = ok();
            purchases = Collections.singletonList(bought);
        } else {
            result = BillingResult.newBuilder().setResponseCode(BillingResponseCode.USER_CANCELED)
                    .setDebugMessage("User canceled").build();
            purchases = null;
        }
        handler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, purchases));
        return ok();
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        // Acknowledging never checks the token and always answers OK; consuming does the same.
        handler.post(() -> listener.onAcknowledgePurchaseResponse(ok()));
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        handler.post(() -> listener.onConsumeResponse(ok(), params.getPurchaseToken()));
    }

    private static List<Purchase> purchasesOf(String skuType) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : new ArrayList<>(testPurchases)) {
            // The type is judged from the JSON: a purchase whose JSON holds the autoRenewing key
            // counts as a subscription, and any other counts as in-app.
            if (purchase.getOriginalJson().contains("\"autoRenewing\"") == ProductType.SUBS.equals(skuType)) {
                list.add(purchase);
            }
        }
        return list;
    }

    private static BillingResult ok() {
        return BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
    }
}
