// Stand-in for an optimiser-named class of a library merged into AppDatabase (not served here).
package n2;

/** A backend made from the five parts of a request. */
public class g_2 extends m2.f_2 {
    public g_2(Object a, Object b, Object c, Object d, Object e) {
    }
}
