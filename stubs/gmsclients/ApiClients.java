// Stand-in for a class of firebase-ui-auth merged into TaskFailureListener under an invented name: only the members that code uses.
package gmsclients;

import android.content.Context;
import com.google.android.gms.common.api.GoogleApi;

public class ApiClients {
    public static GoogleApi getCredentialsClient(Context context) {
        // Null here; FirebaseUI returns a client.
        return null;
    }
}
