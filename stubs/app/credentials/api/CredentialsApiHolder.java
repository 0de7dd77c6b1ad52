// Stand-in for play-services-auth's Auth.CredentialsApi (Smart Lock), under the invented name the merged FirebaseUI code in
// ResultSuccessListener gives it: a request is answered at once with no saved credential (status 4, SIGN_IN_REQUIRED).
package app.credentials.api;

import app.credentials.model.CredentialQuery;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

public final class CredentialsApiHolder {
    public static final CredentialsApiHolder api = new CredentialsApiHolder();

    public PendingResult request(GoogleApiClient client, CredentialQuery request) {
        return PendingResults.immediatePendingResult(new Status(4));
    }
}
