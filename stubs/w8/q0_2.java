package w8;

import androidx.appcompat.widget.g4_2;

/** Stand-in for an optimised androidx.profileinstaller holder: its diagnostics callback. */
public class q0_2 {
    public static g4_2 c;
}
