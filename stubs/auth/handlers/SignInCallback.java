// Stand-in for a class of firebase-ui-auth merged into the app's listeners under an invented name (not served here): only the members that code uses.
package auth.handlers;

public class SignInCallback implements auth.viewmodel.TaskResultSource {
    @Override
    public void setResult(Object result) {
    }
}
