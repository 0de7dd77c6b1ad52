// Stand-in for an internal class of play-services-measurement (not served here), under its real name, with the member GameTaskRunnable calls.
package com.google.android.gms.internal.measurement;

public final class zzqo {
    public static boolean zzc() {
        return false;
    }
}
