// Stand-in for an optimiser-named class of Play Billing (not served here) merged into ItemClickHandler.validateProducts: the
// immutable list's iterator (a: at the end).
package i9;

public abstract class i0_2 extends z0_2 {
    public boolean a;
}
