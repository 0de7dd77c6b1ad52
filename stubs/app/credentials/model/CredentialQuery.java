// Stand-in for play-services-auth's CredentialRequest (served, but its constructor is not public), under the invented name the
// merged FirebaseUI code in ResultSuccessListener gives it: the fields of a Smart Lock credential request.
package app.credentials.model;

public class CredentialQuery {
    public final int version;
    public final boolean passwordLoginSupported;
    public final String[] accountTypes;

    public CredentialQuery(int version, boolean passwordLoginSupported, String[] accountTypes, Object credentialPickerConfig,
            Object credentialHintPickerConfig, boolean idTokenRequested, String serverClientId, String idTokenNonce,
            boolean requireUserMediation) {
        this.version = version;
        this.passwordLoginSupported = passwordLoginSupported;
        this.accountTypes = accountTypes;
    }
}
