// Stand-in for a class of play-services-auth merged into MultiAction under an invented name (not served here): the credential request's result.
package credentials;

public class CredentialResult {
    public com.google.android.gms.common.api.s_2 result;
}
