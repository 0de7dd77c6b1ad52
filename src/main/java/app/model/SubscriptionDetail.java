/*
 * Holds one subscription purchase. The product id and expiry time are each copied into alias
 * fields so either name reads the same value.
 */
package app.model;

/** A subscription purchase as kept in the user DB's subscription_detail. */
public class SubscriptionDetail {
    public String orderId, purchaseToken, productId, sku, subscriptionId;
    public long purchaseTime, expireTime, expiryTime;
    public boolean isAutoRenewing, autoRenewing;

    /**
     * productId also fills sku and subscriptionId, expireTime fills expiryTime, and isAutoRenewing
     * fills autoRenewing.
     */
    public SubscriptionDetail(String orderId, String purchaseToken, String productId, long purchaseTime, long expireTime, boolean isAutoRenewing) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.productId = productId;
        this.sku = productId;
        this.subscriptionId = productId;
        this.purchaseTime = purchaseTime;
        this.expireTime = expireTime;
        this.expiryTime = expireTime;
        this.isAutoRenewing = isAutoRenewing;
        this.autoRenewing = isAutoRenewing;
    }
}
