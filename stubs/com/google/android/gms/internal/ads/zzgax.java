// Stand-in for an internal interface of play-services-ads (not served here), under its real name: the future callback MultiAction implements.
package com.google.android.gms.internal.ads;

public interface zzgax {
    void zza(Throwable error);

    void zzb(Object result);
}
