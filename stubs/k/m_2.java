package k;

import android.view.MenuItem;

/** Stand-in for androidx.appcompat MenuBuilder.Callback as optimised. */
public interface m_2 {
    boolean p(o_2 menu, MenuItem item);

    void q(o_2 menu);
}
