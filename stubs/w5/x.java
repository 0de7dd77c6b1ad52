// Stand-in for an optimiser-named class of play-services-ads (AdMob) merged into GameTaskRunnable (not served here): only the members that code uses. An ad listener proxy.
package w5;

import android.os.RemoteException;

public interface x {
    void zze(int errorCode) throws RemoteException;
}
