// Stand-in for an internal class of com.android.billingclient:billing (Play Billing, not served here), under its real
// name, with the member the merged code calls: zzm, the library's preconditions (zzc: not null, else the message).
package com.google.android.gms.internal.play_billing;

public final class zzm {
    public static <T> T zzc(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
