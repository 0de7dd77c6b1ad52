// Stand-in for an optimiser-named class of firebase-ui-auth merged into the app's listeners (not served here): only the members that code uses. A sign-in result.
package u9;

public class d_2 {
}
