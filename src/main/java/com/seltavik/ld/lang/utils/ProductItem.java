/*
 * Holds one purchasable product as immutable public fields: its ids, display strings, price text
 * and the billing SkuDetails it is bought with; the shorter constructor forwards to the full one,
 * and getSortKey gives an ordering key that is never null.
 */
package com.seltavik.ld.lang.utils;

import com.android.billingclient.api.SkuDetails;

/* A product of the older upgrade page (NewUpgradeActivity): its ids, labels, price and the billing details it is bought with. */
public final class ProductItem {
    public final String sku;
    public final String productId;
    public final String title;
    public final String description;
    public final String price;
    public final String sizedTitle;
    public final String colorTitle;
    public final SkuDetails skuDetails;

    public ProductItem(String sku, String productId, String name, String title, String description, String price, SkuDetails skuDetails) {
        // The full constructor takes price before description and title, so the arguments are
        // reordered here; name goes to sizedTitle and colorTitle is set to the empty string.
        this(sku, productId, price, description, title, name, "", skuDetails);
    }

    public ProductItem(String sku, String productId, String price, String description, String title, String sizedTitle, String colorTitle, SkuDetails skuDetails) {
        this.sku = sku;
        this.productId = productId;
        this.price = price;
        this.description = description;
        this.title = title;
        this.sizedTitle = sizedTitle;
        this.colorTitle = colorTitle;
        this.skuDetails = skuDetails;
    }

    public final String getSortKey() {
        // A null title sorts as the empty string, so in a string ordering it comes ahead of every
        // non-empty title.
        return title == null ? "" : title;
    }
}
