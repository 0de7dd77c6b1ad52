// Stand-in for com.android.billingclient:billing (Play Billing, not served here): ProductDetails: the title, price text and (for a
// subscription) billing period of a product, built from the product id asked.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    /**
     * Every product gets this one fixed price in USD, whereas the library reports each product's
     * own store price.
     */
    static final String PRICE = "$0.99";
    static final long PRICE_MICROS = 990000L;
    static final String CURRENCY = "USD";

    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    /** "com.seltavik.ld.lang.subscription_onemonth" -> "Subscription Onemonth". */
    static String titleOf(String productId) {
        String last = productId.substring(productId.lastIndexOf('.') + 1);
        StringBuilder title = new StringBuilder();
        for (String word : last.split("_")) {
            if (word.isEmpty()) {
                continue;
            }
            if (title.length() > 0) {
                title.append(' ');
            }
            title.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return title.toString();
    }

    /** An ISO 8601 period read from the id (week, year, else a month). */
    static String periodOf(String productId) {
        // The period is guessed from words in the id, where the library reads the base plan;
        // "week" is tested first, so an id holding both week and year gives P1W, and an id with
        // none of these words gives P1M.
        String id = productId.toLowerCase(java.util.Locale.ROOT);
        if (id.contains("week")) {
            return "P1W";
        }
        if (id.contains("year") || id.contains("annual")) {
            return "P1Y";
        }
        if (id.contains("sixmonth") || id.contains("six_month")) {
            return "P6M";
        }
        if (id.contains("threemonth") || id.contains("three_month")) {
            return "P3M";
        }
        return "P1M";
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getTitle() {
        return titleOf(productId);
    }

    public String getName() {
        return titleOf(productId);
    }

    /**
     * Title, name and description all come from the id, so an id ending gold_pack reads Gold Pack
     * in each.
     */
    public String getDescription() {
        return titleOf(productId);
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return BillingClient.ProductType.INAPP.equals(productType) ? new OneTimePurchaseOfferDetails() : null;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return BillingClient.ProductType.SUBS.equals(productType)
                ? Collections.singletonList(new SubscriptionOfferDetails(productId)) : null;
    }

    public static final class OneTimePurchaseOfferDetails {
        OneTimePurchaseOfferDetails() {
        }

        public String getFormattedPrice() {
            return PRICE;
        }

        public long getPriceAmountMicros() {
            return PRICE_MICROS;
        }

        public String getPriceCurrencyCode() {
            return CURRENCY;
        }

        public String getOfferToken() {
            return "offer-token";
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String productId;

        SubscriptionOfferDetails(String productId) {
            this.productId = productId;
        }

        public String getOfferToken() {
            return "offer:" + productId;
        }

        public String getBasePlanId() {
            return productId;
        }

        public List<String> getOfferTags() {
            return Collections.emptyList();
        }

        public PricingPhases getPricingPhases() {
            // Each subscription has a single offer with a single pricing phase, so there is never
            // a free trial or intro price.
            return new PricingPhases(Collections.singletonList(new PricingPhase(periodOf(productId))));
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> list;

        PricingPhases(List<PricingPhase> list) {
            this.list = list;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return list;
        }
    }

    public static final class PricingPhase {
        private final String billingPeriod;

        PricingPhase(String billingPeriod) {
            this.billingPeriod = billingPeriod;
        }

        public String getFormattedPrice() {
            return PRICE;
        }

        public long getPriceAmountMicros() {
            return PRICE_MICROS;
        }

        public String getPriceCurrencyCode() {
            return CURRENCY;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public int getBillingCycleCount() {
            return 0;
        }

        public int getRecurrenceMode() {
            return 1;
        }
    }
}
