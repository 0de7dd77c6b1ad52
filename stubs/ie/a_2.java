// Stand-in for an optimiser-named class of okhttp 3 internals (not reachable through okhttp's public API): only the members that
// AppDatabase's merged connection-pool code reads.
package ie;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

/** okhttp3.internal.connection.RealConnection: its HTTP/2 connection and the allocations using it. */
public class a_2 {
    public Object h;
    public final List<Reference<?>> n = new ArrayList<>();

    /** isEligible(address, route). */
    public boolean g(fe.a_2 address, fe.j0_2 route) {
        // Always false, unlike okhttp's address check.
        return false;
    }
}
