// Stand-in for an optimiser-named class of firebase-ui-auth merged into the app's listeners (not served here): only the members that code uses.
// The e-mail check fragment: l0 is its host screen.
package q4;

import androidx.fragment.app.Fragment;

public class h_2 extends Fragment {
    public Object l0;
}
