// Stand-in for an optimiser-named class of com.google.android.datatransport:transport-runtime merged into SubscriptionDispatchTask (case 1) (not served here): only the members that code uses. A critical section.
package l5;

public interface b_2 {
    Object execute();
}
