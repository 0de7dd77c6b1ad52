// Stand-in for an optimiser-named class of firebase-ui-auth merged into FailureDispatcher (not served here): only the members that code uses. The exception that carries a response.
package u9;

public class l_2 extends Exception {
    public Object b;
}
