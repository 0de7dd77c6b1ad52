package a1;

import java.util.WeakHashMap;

/** Stand-in for androidx.core ViewCompat as optimised: its per-view map. */
public class w0_2 {
    public static WeakHashMap a = new WeakHashMap();
}
