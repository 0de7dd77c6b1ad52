// Stand-in for an optimiser-named class of Play Billing (not served here) merged into ItemClickHandler.validateProducts:
// QueryProductDetailsParams.Product (b: the product type).
package l3;

public class t_2 {
    public String b;
}
