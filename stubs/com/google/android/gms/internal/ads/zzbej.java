// Stand-in for an internal class of play-services-ads (not served here), under its real name, with the flag BackgroundTask reads.
package com.google.android.gms.internal.ads;

public class zzbej {
    public static final zzbcu zzd = new zzbcu("");
}
