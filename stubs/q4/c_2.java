// Stand-in for an optimiser-named class of firebase-ui-auth merged into the app's listeners (not served here): only the members that code uses. A view model.
package q4;

public class c_2 extends m4.e_2 {
}
