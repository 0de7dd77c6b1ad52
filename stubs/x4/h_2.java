// Stand-in for an optimiser-named class of firebase-ui-auth merged into the app's listeners (not served here): only the members that code uses. A provider's view model.
package x4;

public class h_2 extends m4.e_2 {
    public void h(Object profile) {
    }
}
