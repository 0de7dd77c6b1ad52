// Stand-in for an internal class of com.google.android.gms:play-services-ads (AdMob, not served here) whose real
// (obfuscated) name is not known here: named as the recovered code (ActionBarHomeActivity.initializeMobileAds) names it,
// with the members it uses. The SDK's settings service: it keeps what it is given.
package mobileads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbpo;

public class MobileAdsService {
    public InitializationListener initializationListener;
    public zzbpo adapterProvider;
    public RequestConfigurator requestConfigurator;

    public void setInitializationListener(InitializationListener listener) throws RemoteException {
        this.initializationListener = listener;
    }

    public void setAdapterProvider(zzbpo provider) throws RemoteException {
        this.adapterProvider = provider;
    }

    public void setRequestConfiguration(RequestConfigurator configurator) throws RemoteException {
        this.requestConfigurator = configurator;
    }
}
