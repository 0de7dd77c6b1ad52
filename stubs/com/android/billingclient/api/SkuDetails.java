// Stand-in for com.android.billingclient:billing (Play Billing, not served here): SkuDetails, read from its JSON as the real one is.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.json = new JSONObject(jsonSkuDetails);
    }

    /** The details BillingClient answers for a product id: title, price and period built from the id. */
    static SkuDetails of(String sku, String type) {
        try {
            JSONObject o = new JSONObject();
            o.put("productId", sku);
            o.put("type", type);
            o.put("title", ProductDetails.titleOf(sku));
            o.put("name", ProductDetails.titleOf(sku));
            o.put("description", ProductDetails.titleOf(sku));
            // Every product gets these same fixed price and currency values, where Play Billing
            // reports each product's own configured price.
            o.put("price", ProductDetails.PRICE);
            o.put("price_amount_micros", ProductDetails.PRICE_MICROS);
            o.put("price_currency_code", ProductDetails.CURRENCY);
            if (BillingClient.SkuType.SUBS.equals(type)) {
                o.put("subscriptionPeriod", ProductDetails.periodOf(sku));
            }
            return new SkuDetails(o.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getDescription() {
        return json.optString("description");
    }

    public String getPrice() {
        return json.optString("price");
    }

    public long getPriceAmountMicros() {
        return json.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return json.optString("price_currency_code");
    }

    public String getSubscriptionPeriod() {
        return json.optString("subscriptionPeriod");
    }
}
