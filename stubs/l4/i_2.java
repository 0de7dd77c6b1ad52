// Stand-in for an optimiser-named class of firebase-ui-auth merged into FailureDispatcher (not served here): only the members that code uses. The response (d: the intent of a failure).
package l4;

import android.content.Intent;

public class i_2 {
    public static Intent d(Exception error) {
        // A string where FirebaseUI puts an IdpResponse.
        return new Intent().putExtra("extra_idp_response", String.valueOf(error));
    }
}
