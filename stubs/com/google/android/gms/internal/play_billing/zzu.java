// Stand-in for an internal class of com.android.billingclient:billing (Play Billing, not served here), under its real
// name, with the member the merged code calls: zzu, the library's immutable list (zzj: an immutable copy).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class zzu {
    public static <E> List<E> zzj(Collection<? extends E> elements) {
        return Collections.unmodifiableList(new ArrayList<E>(elements));
    }
}
