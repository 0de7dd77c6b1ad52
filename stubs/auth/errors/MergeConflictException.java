// Stand-in for a class of firebase-ui-auth merged into the app's listeners under an invented name (not served here): only the members that code uses.
package auth.errors;

public class MergeConflictException extends Exception {
    public MergeConflictException(String userId, int code, String message) {
        super(message);
    }
}
