package b1;

/** Stand-in for androidx.core AccessibilityNodeInfoCompat as optimised (CallbackRouter's node provider). */
public class l_2 {
}
