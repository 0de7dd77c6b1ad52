// Stand-in for an optimiser-named class of firebase-ui-auth merged into FailureDispatcher (not served here): only the members that code uses. A view model.
package y4;

public class a_2 extends m4.e_2 {
    public void i(l4.i_2 response, u9.d_2 result) {
    }
}
