// Stand-in for a class of firebase-ui-auth merged into the app's listeners under an invented name (not served here): only the members that code uses.
package auth.handlers;

import android.content.Context;

public class CredentialViewModel implements auth.viewmodel.CredentialSink {
    public Context context;

    @Override
    public void deliverResult(Object response, Object authResult) {
    }

    public Context getContext() {
        return context;
    }

    public void finish() {
    }
}
