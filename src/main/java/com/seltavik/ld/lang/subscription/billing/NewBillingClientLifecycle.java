/*
 * Wraps one Play Billing client that follows a LifecycleOwner. onCreate builds the client once and
 * connects it, onDestroy ends the connection, and each successful setup queries product details
 * and owned purchases. Every answer arrives on a listener method of this object or of a
 * PurchasesQueryListener and is posted to a LiveData the page observes, so results reach the UI
 * asynchronously and in no fixed order. targetLanguageCode must be set before the connection
 * completes, because it becomes part of one queried product id. A purchase flow starts through
 * launchBillingFlow, and its outcome comes back through onPurchasesUpdated.
 */
package com.seltavik.ld.lang.subscription.billing;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import app.subscription.tasks.SingleLiveEvent;

import java.util.ArrayList;
import java.util.List;

/* Keeps the Play Billing connection for the offers page and hands its answers to the page's LiveData. */
public final class NewBillingClientLifecycle implements DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener, ProductDetailsResponseListener, AcknowledgePurchaseResponseListener {
    public static volatile NewBillingClientLifecycle instance;

    public final Application app;
    public BillingClient billingClient;
    /**
     * Suffix of the per-language product id built in queryProductDetails. For example, "german"
     * gives "com.seltavik.ld.lang.convert_target_language_german".
     */
    public String targetLanguageCode = "";

    // purchases of the last purchase flow, sent once
    public final SingleLiveEvent events = new SingleLiveEvent();
    /**
     * Owned subscriptions and owned in-app purchases. Each is filled by its own
     * PurchasesQueryListener with only the PURCHASED entries of the latest query.
     */
    public final MutableLiveData purchasedSubs = new MutableLiveData();
    public final MutableLiveData purchasedInApps = new MutableLiveData();
    // details of the subscription product
    public final MutableLiveData subscriptionStatus = new MutableLiveData();
    // details of the in-app products
    public final MutableLiveData expiryDetails = new MutableLiveData();

    public NewBillingClientLifecycle(Application app) {
        this.app = app;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        Log.d("BillingLifecycle", "ON_CREATE");
        // The client is built only once per object and is kept after onDestroy. A later onCreate
        // therefore finds it not ready and only reconnects it.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(app).setListener(this).enablePendingPurchases().build();
        }
        if (!billingClient.isReady()) {
            billingClient.startConnection(this);
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        Log.d("BillingLifecycle", "ON_DESTROY");
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Log.d("BillingLifecycle", "onBillingSetupFinished: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        // Only a successful setup starts the two queries. Any other result is just logged, and
        // nothing retries until the next onCreate or queryPurchases call.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            queryProductDetails();
            queryPurchases();
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        Log.d("BillingLifecycle", "onBillingServiceDisconnected");
    }

    /**
     * Sends two separate requests: one listing the four in-app ids and one for the monthly
     * subscription. Both answers come back to onProductDetailsResponse.
     */
    public final void queryProductDetails() {
        ArrayList inAppProducts = new ArrayList();
        String[] inAppIds = {"com.seltavik.ld.lang.global_premium", "com.seltavik.ld.lang.removeads", "com.seltavik.ld.lang.ads", "com.seltavik.ld.lang.convert_target_language_" + targetLanguageCode};
        for (String productId : inAppIds) {
            inAppProducts.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build());
        }
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(inAppProducts).build(), this);
        ArrayList subsProducts = new ArrayList();
        subsProducts.add(QueryProductDetailsParams.Product.newBuilder().setProductId("com.seltavik.ld.lang.subscription_onemonth").setProductType(BillingClient.ProductType.SUBS).build());
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(subsProducts).build(), this);
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List productDetailsList) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.w("BillingLifecycle", "onProductDetailsResponse: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
            return;
        }
        ArrayList inAppDetails = new ArrayList();
        ArrayList subsDetails = new ArrayList();
        // Each answer is split by product type, so it does not matter in which order the two
        // requests return.
        for (Object obj : productDetailsList) {
            ProductDetails productDetails = (ProductDetails) obj;
            if (BillingClient.ProductType.SUBS.equals(productDetails.getProductType())) {
                subsDetails.add(productDetails);
            } else {
                inAppDetails.add(productDetails);
            }
        }
        // Empty lists are not posted, so a response without products leaves the last posted value
        // in place. For example, an answer with three in-app details posts a three-item list to
        // expiryDetails and leaves subscriptionStatus untouched.
        if (inAppDetails.size() > 0) {
            expiryDetails.postValue(inAppDetails);
        }
        if (subsDetails.size() > 0) {
            subscriptionStatus.postValue(subsDetails);
        }
    }

    public final void queryPurchases() {
        // When the client is not connected, the call restarts the connection and returns. A
        // successful setup then runs queryPurchases again from onBillingSetupFinished.
        if (!billingClient.isReady()) {
            Log.e("BillingLifecycle", "queryPurchases: BillingClient is not ready");
            billingClient.startConnection(this);
            return;
        }
        // One request per product type, each with its own listener bound to the matching LiveData.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new PurchasesQueryListener(purchasedInApps));
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), new PurchasesQueryListener(purchasedSubs));
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        int responseCode = billingResult.getResponseCode();
        Log.d("BillingLifecycle", "onPurchasesUpdated: " + responseCode + " " + billingResult.getDebugMessage());
        // Pending purchases are skipped. Each purchased one not yet acknowledged is acknowledged
        // here, and all purchased ones are posted once through events.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            ArrayList purchased = new ArrayList();
            for (Object obj : purchases) {
                Purchase purchase = (Purchase) obj;
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchased.add(purchase);
                    if (!purchase.isAcknowledged()) {
                        acknowledgePurchase(purchase.getPurchaseToken());
                    }
                }
            }
            if (purchased.size() > 0) {
                events.postValue(purchased);
            }
            // Re-querying refreshes purchasedInApps and purchasedSubs with the state after the
            // purchase.
            queryPurchases();
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.i("BillingLifecycle", "onPurchasesUpdated: User canceled the purchase");
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Log.i("BillingLifecycle", "onPurchasesUpdated: The user already owns this item");
            // An item already owned is reloaded through queryPurchases so the page learns of it.
            // Other error codes end after the log line.
            queryPurchases();
        }
    }

    /**
     * Returns the response code of the launch itself; the result of the purchase arrives later
     * through onPurchasesUpdated. A client that is not ready is only logged, and the launch call
     * still runs.
     */
    public final int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!billingClient.isReady()) {
            Log.e("BillingLifecycle", "launchBillingFlow: BillingClient is not ready");
        }
        BillingResult billingResult = billingClient.launchBillingFlow(activity, params);
        Log.d("BillingLifecycle", "launchBillingFlow: BillingResponse " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        return billingResult.getResponseCode();
    }

    /**
     * The answer goes to onAcknowledgePurchaseResponse, which only logs it.
     */
    public final void acknowledgePurchase(String purchaseToken) {
        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build(), this);
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Log.d("BillingLifecycle", "acknowledgePurchase: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
    }

    /* Hands the owned purchases of one product type to its LiveData. */
    public static final class PurchasesQueryListener implements PurchasesResponseListener {
        public final MutableLiveData purchases;

        public PurchasesQueryListener(MutableLiveData purchases) {
            this.purchases = purchases;
        }

        @Override
        public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
            // On an error nothing is posted, so the LiveData keeps its previous list.
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                Log.w("BillingLifecycle", "onQueryPurchasesResponse: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                return;
            }
            // Unlike product details, this list is posted even when empty. For example, a query
            // that finds only one pending purchase posts an empty list.
            ArrayList owned = new ArrayList();
            for (Object obj : list) {
                if (((Purchase) obj).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    owned.add(obj);
                }
            }
            purchases.postValue(owned);
        }
    }
}
