// Stand-in for a class of firebase-ui-auth merged into the app's listeners under an invented name (not served here): only the members that code uses. The user of a sign-in response.
package auth.data;

import android.net.Uri;

public class CredentialResult {
    public final String providerId, email, phoneNumber, name;
    public final Uri photoUri;

    public CredentialResult(String providerId, String email, String phoneNumber, String name, Uri photoUri) {
        this.providerId = providerId;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.photoUri = photoUri;
    }
}
