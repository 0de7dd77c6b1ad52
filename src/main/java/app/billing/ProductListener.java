package app.billing;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;

/** Told the details (SkuDetails) of the products a billing query asked for. */
public interface ProductListener {

    void onProductsLoaded(BillingResult billingResult, ArrayList list);
}
