// Stand-in for an optimiser-named class of okhttp 3 internals (not reachable through okhttp's public API): only the members that
// AppDatabase's merged connection-pool code reads.
package ie;

import java.net.Socket;

/** okhttp3.internal.connection.StreamAllocation: its codec and connection. */
public class d_2 {
    public Object n;
    public a_2 j;

    /** acquire(connection, reportedAcquired). */
    public void a(a_2 connection, boolean reportedAcquired) {
        // Adds no allocation reference, unlike okhttp's acquire.
        j = connection;
    }

    /** connection(). */
    public a_2 b() {
        return j;
    }

    /** deallocate(noNewStreams, released, streamFinished). */
    public Socket c(boolean noNewStreams, boolean released, boolean streamFinished) {
        return null;
    }
}
