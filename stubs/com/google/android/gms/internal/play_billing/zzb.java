// Stand-in for an internal class of com.android.billingclient:billing (Play Billing, not served here), under its real
// name, with the member the merged code calls: zzb, the library's logger (zzj: a warning to android.util.Log).
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzb {
    public static void zzj(String tag, String message) {
        Log.w(tag, message);
    }
}
