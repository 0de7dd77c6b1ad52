// Stand-in for an optimiser-named class of okhttp 3 internals (not reachable through okhttp's public API): only the members that
// AppDatabase's merged connection-pool code reads.
package fe;

import java.util.ArrayDeque;

/** okhttp3.ConnectionPool: its connections. */
public class o_2 {
    public final ArrayDeque<ie.a_2> d = new ArrayDeque<>();
}
