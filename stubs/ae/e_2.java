// Stand-in for an optimiser-named class of firebase-auth merged into GameTaskRunnable (not served here): only the members that code uses.
package ae;

public class e_2 {
    public static void w(Object listener) {
    }
}
