// Stand-in for a class of play-services-auth (Credentials API) merged into TaskFailureListener under an invented name: only the members that code uses.
package gmsauth;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public class AuthApis {
    public static final CredentialsApi credentialsApi = new CredentialsApi();

    public static class CredentialsApi {
        public PendingResult delete(GoogleApiClient client, Object credential) {
            return null;
        }
    }
}
