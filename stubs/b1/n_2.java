package b1;

/** Stand-in for androidx.core AccessibilityNodeProviderCompat's API 19 provider as optimised. */
public class n_2 {
    public n_2(Object compat) {
    }
}
