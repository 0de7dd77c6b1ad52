// Stand-in for an optimiser-named class of firebase-ui-auth merged into FailureDispatcher (not served here): only the members that code uses. A view model that takes a resource (g).
package m4;

public class e_2 {
    public void g(g_2 resource) {
    }
}
