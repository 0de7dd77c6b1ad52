// Stand-in for an optimiser-named class of com.google.android.datatransport:transport-runtime merged into SubscriptionDispatchTask (case 1) (not served here): only the members that code uses. The event store, a synchronisation guard.
package k5;

public class k_2 implements l5.c_2 {
    public Object X(l5.b_2 criticalSection) {
        return criticalSection.execute();
    }
}
