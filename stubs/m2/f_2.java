// Stand-in for an optimiser-named class of a library merged into AppDatabase (not served here).
package m2;

/** The backend created for a request. */
public class f_2 {
}
