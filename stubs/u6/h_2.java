// Stand-in for an optimiser-named class of firebase-auth (the owner of its token refresher, not served here) merged into
// MultiCaseFailureListener case 3: only the member that code reads.
package u6;

public class h_2 {
    public Object c;
}
