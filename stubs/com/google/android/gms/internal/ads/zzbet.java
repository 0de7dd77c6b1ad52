// Stand-in for an internal class of com.google.android.gms:play-services-ads (AdMob, not served here), under its real name,
// with the members the merged code calls: zzbet, the flags choosing the thread of initialisation (both off here).
package com.google.android.gms.internal.ads;

public class zzbet {
    public static final zzbcu zza = new zzbcu(Boolean.FALSE);
    public static final zzbcu zzb = new zzbcu(Boolean.FALSE);
}
