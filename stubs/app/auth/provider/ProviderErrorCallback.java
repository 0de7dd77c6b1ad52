// Stand-in for one of firebase-ui-auth's sign-in view models (a SignInViewModelBase; which one is not known) merged into
// ResultSuccessListener under an invented name (not served here): nothing more than its base.
package app.auth.provider;

public class ProviderErrorCallback extends com.firebase.ui.auth.viewmodel.SignInViewModelBase {
}
