// Stand-in for an internal interface of com.google.android.gms:play-services-ads (AdMob, not served here), under its
// real name, with the member AppDatabase's class overrides: zzcbp, the remote creator that turns a binder into its interface.
package com.google.android.gms.internal.ads;

public interface zzcbp {
    Object zza(Object iBinder);
}
