// Stand-in for a class of firebase-ui-auth merged into the app's listeners under an invented name (not served here): only the members that code uses. A Firebase Auth error with its code.
package authapi;

public class AuthError extends Exception {
    public String errorCode;
}
