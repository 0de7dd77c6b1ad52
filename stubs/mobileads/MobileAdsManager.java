// Stand-in for an internal class of com.google.android.gms:play-services-ads (AdMob, not served here) whose real
// (obfuscated) name is not known here: named as the recovered code (ActionBarHomeActivity.initializeMobileAds) names it,
// with the members it uses. The SDK's settings manager: its initialisation is MobileAds.initialize's.
package mobileads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.MobileAds;

public class MobileAdsManager {
    private static MobileAdsManager instance;

    public final Object lock = new Object();
    public final Object serviceLock = new Object();
    public boolean isInitializing;
    public boolean isInitialized;
    public Object service;
    public Object requestConfiguration = MobileAds.getRequestConfiguration();

    public static synchronized MobileAdsManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsManager();
        }
        return instance;
    }

    public void connectService(Context context) throws RemoteException {
        if (service == null) {
            service = new MobileAdsService();
        }
    }

    public void startInitialization(Context context) {
        MobileAds.initialize(context);
        synchronized (lock) {
            isInitializing = false;
            isInitialized = true;
        }
    }
}
