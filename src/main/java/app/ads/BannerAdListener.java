package app.ads;

/**
 * An activity with a banner, told by the purchase checks (through GlobalApplication.currentActivity)
 * when what the user owns may have changed.
 */
public interface BannerAdListener {

    /** No purchase was found in the cloud: the activity checks the store's purchases itself. */
    void initHomeDelegate();

    /** Shows or hides the banner again for what the user now owns. */
    void refreshBannerAds();
}
