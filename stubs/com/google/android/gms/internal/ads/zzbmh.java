// Stand-in for an internal interface of play-services-ads (not served here), under its real name, with the member GameTaskRunnable calls.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import java.util.List;

public interface zzbmh {
    void zzb(List statuses) throws RemoteException;
}
