// Stand-in for an optimiser-named class of firebase-ui-auth merged into FailureDispatcher (not served here): only the members that code uses. A provider's view model.
package x4;

public class e_2 extends m4.e_2 {
}
