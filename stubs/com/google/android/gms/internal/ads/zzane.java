// Stand-in for an internal interface of play-services-ads (not served here), under its real name, with the member MultiAction implements.
package com.google.android.gms.internal.ads;

public interface zzane {
    void zza(zzanj callback);
}
