// Stand-in for an optimiser-named class of com.google.android.datatransport:transport-runtime merged into SubscriptionDispatchTask (case 1) (not served here): only the members that code uses. The synchronisation guard.
package l5;

public interface c_2 {
}
