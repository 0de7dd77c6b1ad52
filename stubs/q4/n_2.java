// Stand-in for an optimiser-named class of firebase-ui-auth merged into the app's listeners (not served here): only the members that code uses.
// The "trouble signing in" fragment: Y is setArguments under its optimised name.
package q4;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class n_2 extends Fragment {
    public void Y(Bundle args) {
        setArguments(args);
    }
}
