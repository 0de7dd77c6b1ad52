// Stand-in for an optimiser-named class of material (ClearTextEndIconDelegate, package-private and newer than the served 1.2.1)
// merged into MultiClickListener case 5: its edit text (i) and the icon-state refresh (q).
package q8;

import android.widget.EditText;

public class d_2 {
    public EditText i;

    public void q() {
    }
}
