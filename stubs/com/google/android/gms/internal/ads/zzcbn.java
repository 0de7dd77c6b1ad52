// Stand-in for an internal class of com.google.android.gms:play-services-ads (AdMob, not served here), under its real name,
// with the members the merged code calls: zzcbn, the SDK's logger, which logs to android.util.Log ("Ads").
package com.google.android.gms.internal.ads;

import android.util.Log;

public class zzcbn {
    private static final String TAG = "Ads";

    public static void zze(String message) {
        Log.i(TAG, message);
    }

    public static void zzh(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void zzk(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    public static void zzl(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }
}
