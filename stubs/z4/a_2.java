// Stand-in for an optimiser-named class of firebase-ui-auth merged into FailureDispatcher (not served here): only the members that code uses. The email-link view model.
package z4;

public class a_2 extends m4.e_2 {
    public void h(Object response) {
    }
}
