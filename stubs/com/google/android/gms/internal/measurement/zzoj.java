// Stand-in for an internal class of com.google.android.gms:play-services-measurement (Firebase Analytics, not served
// here), under its real name, with the member AppDatabase's class calls: zzoj, a measurement flag (off).
package com.google.android.gms.internal.measurement;

public final class zzoj {
    public static boolean zzc() {
        return false;
    }
}
