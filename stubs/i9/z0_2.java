// Stand-in for an optimiser-named class of Play Billing (not served here) merged into ItemClickHandler.validateProducts: the
// library's unmodifiable iterator.
package i9;

public abstract class z0_2 implements java.util.Iterator {
}
