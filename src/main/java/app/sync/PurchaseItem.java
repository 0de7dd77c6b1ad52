package app.sync;

import com.android.billingclient.api.ProductDetails;

/* One product of the offers page: its id, labels and the billing details it is bought with (null when billing gave none). */
public final class PurchaseItem {
    public final String sku;
    public final String title;
    public final String description;
    public final String price;
    public final ProductDetails params;

    public PurchaseItem(String sku, String title, String description, String price, ProductDetails params) {
        this.sku = sku;
        this.title = title;
        this.description = description;
        this.price = price;
        this.params = params;
    }
}
