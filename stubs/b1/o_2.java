package b1;

/** Stand-in for androidx.core AccessibilityNodeProviderCompat's API 26 provider as optimised. */
public class o_2 {
    public o_2(Object compat) {
    }
}
