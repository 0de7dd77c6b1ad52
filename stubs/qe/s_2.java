// Stand-in for an optimiser-named class of firebase-ui-auth merged into FailureDispatcher (not served here): only the members that code uses. The message of an error code.
package qe;

public class s_2 {
    public static String a0(int code) {
        return "Error code " + code;
    }
}
