// Stand-in for a class of firebase-ui-auth merged into the app's listeners under an invented name (not served here): only the members that code uses. A view model that takes a response and its sign-in result.
package auth.viewmodel;

public interface CredentialSink {
    void deliverResult(Object response, Object authResult);
}
