// Stand-in for an optimiser-named class of firebase-ui-auth merged into the app's listeners (not served here): only the members that code uses.
// A single-choice dialog of options: E its option labels, a(n) its dismiss with a reason.
package o8;

public class n_2 {
    public static int[] E = new int[0];

    public void a(int reason) {
    }
}
