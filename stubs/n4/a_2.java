// Stand-in for an optimiser-named class of firebase-ui-auth merged into FailureDispatcher (not served here): only the members that code uses. A view model.
package n4;

public class a_2 extends m4.e_2 {
}
