// Stand-in for an optimiser-named class of firebase-ui-auth merged into FailureDispatcher (not served here): only the members that code uses. The resource of a view model (a: a failure).
package m4;

public class g_2 {
    public final Object b;
    public final Exception c;

    public g_2(Object value, Exception error) {
        this.b = value;
        this.c = error;
    }

    public static g_2 a(Exception error) {
        return new g_2(null, error);
    }

    public static g_2 c(Object value) {
        return new g_2(value, null);
    }
}
