// Stand-in for an internal interface of play-services-ads (not served here), under its real name, with the member GameTaskRunnable calls.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzbxq {
    void zze(int errorCode) throws RemoteException;
}
