// Stand-in for an optimiser-named class of com.google.android.datatransport:transport-runtime merged into SubscriptionDispatchTask (case 1) (not served here): only the members that code uses. The schedule callback.
package b5;

public interface f_2 {
    void a(Exception error);
}
