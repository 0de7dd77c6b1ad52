package k;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for androidx.appcompat CascadingMenuPopup as optimised: its handler and its showing menus. */
public class i_2 {
    public Handler s;
    public final List u = new ArrayList();
}
