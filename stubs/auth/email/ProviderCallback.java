// Stand-in for a class of firebase-ui-auth merged into the app's listeners under an invented name (not served here): only the members that code uses.
package auth.email;

public class ProviderCallback extends com.firebase.ui.auth.viewmodel.SignInViewModelBase implements auth.viewmodel.CredentialSink {
    @Override
    public void deliverResult(Object response, Object authResult) {
    }
}
