package purchase;

/** Answer to a look-up of the user's purchase records in Firestore (ResourceHelper.queryInAppPurchase and the like). */
public interface ErrorListener {
    void grantPurchase();

    void onFailure(Exception exception);
}
