// Stand-in for an optimiser-named class of com.google.android.datatransport:transport-runtime merged into SubscriptionDispatchTask (case 1) (not served here): only the members that code uses. The backend that decorates an event.
package c5;

public class d_2 implements f5.g_2 {
    public e5.h_2 a(e5.h_2 event) {
        return event;
    }
}
