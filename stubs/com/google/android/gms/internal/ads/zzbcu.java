// Stand-in for an internal class of com.google.android.gms:play-services-ads (AdMob, not served here), under its real name,
// with the members the merged code calls: zzbcu, one flag of the SDK with its default value.
package com.google.android.gms.internal.ads;

public class zzbcu {
    private final Object defaultValue;

    public zzbcu(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object zze() {
        return defaultValue;
    }
}
