// Stand-in for an optimiser-named class of a library merged into AppDatabase (not served here): only the members its
// code reads.
package m2;

/** The request a backend is created for. */
public class d_2 {
    public Object a, b, c, d, e;
}
