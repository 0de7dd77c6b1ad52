// Stand-in for an optimiser-named class of okhttp 3 internals (not reachable through okhttp's public API): only the members that
// AppDatabase's merged connection-pool code reads.
package fe;

/** okhttp3.Route. */
public class j0_2 {
}
