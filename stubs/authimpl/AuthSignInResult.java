// Stand-in for a class of firebase-ui-auth merged into the app's listeners under an invented name (not served here): only the members that code uses. A sign-in result: its user, credential and additional info.
package authimpl;

public class AuthSignInResult extends authapi.AuthResultBase {
    public SignedInUser user;
    public Credential credential;
    public Info additionalInfo;

    public static class Credential {
        public String providerId;
    }

    public static class Info {
        public boolean isNewUser;
    }
}
