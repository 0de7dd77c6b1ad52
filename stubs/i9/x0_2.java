// Stand-in for an optimiser-named class of Play Billing (not served here) merged into ItemClickHandler.validateProducts
// (QueryProductDetailsParams.Builder.setProductList, which nothing calls): the library's immutable list; m_3: its iterator.
package i9;

public abstract class x0_2 extends java.util.AbstractList {
    public abstract z0_2 m_3();
}
