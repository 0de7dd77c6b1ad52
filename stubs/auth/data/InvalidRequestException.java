// Stand-in for a class of firebase-ui-auth merged into the app's listeners under an invented name (not served here): only the members that code uses.
package auth.data;

public class InvalidRequestException extends Exception {
}
