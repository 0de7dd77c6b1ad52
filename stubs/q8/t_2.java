// Stand-in for an optimiser-named class of material (PasswordToggleEndIconDelegate, package-private and newer than the served
// 1.2.1) merged into MultiClickListener's last case: its edit text (f) and the icon-state refresh (q).
package q8;

import android.widget.EditText;

public class t_2 {
    public EditText f;

    public void q() {
    }
}
