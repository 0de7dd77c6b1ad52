package androidx.appcompat.widget;

import android.view.MenuItem;

/** Stand-in for androidx.appcompat MenuItemHoverListener as optimised (CallbackRouter's cascading-menu case). */
public interface p2_2 {
    void a(k.o_2 menu, k.q_2 item);

    void d(k.o_2 menu, MenuItem item);
}
