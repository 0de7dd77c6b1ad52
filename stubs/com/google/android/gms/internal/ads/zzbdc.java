// Stand-in for an internal class of com.google.android.gms:play-services-ads (AdMob, not served here), under its real name,
// with the members the merged code calls: zzbdc, the SDK's flags; zzks is the flag "initialise off the calling
// thread", off here; zza(context) loads the flags (none here).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzbdc {
    public static final zzbcu zzks = new zzbcu(Boolean.FALSE);
    public static final zzbcu zzjs = new zzbcu(Boolean.FALSE);
    public static final zzbcu zzjt = new zzbcu(Integer.valueOf(0));

    public static void zza(Context context) {
    }
}
