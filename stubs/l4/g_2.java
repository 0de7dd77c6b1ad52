// Stand-in for an optimiser-named class of firebase-ui-auth merged into FailureDispatcher (not served here): only the members that code uses. The FirebaseUI exception.
package l4;

public class g_2 extends Exception {
    public final int a;

    public g_2(int code) {
        // FirebaseUI words this message per code.
        this(code, "Error code " + code, null);
    }

    public g_2(int code, String message, Throwable cause) {
        super(message, cause);
        this.a = code;
    }
}
