/*
 * Binds the main activity layout. mapBindings fills a nine-slot array, and the constructor passes
 * the ad layout, toolbar, fab, pager and transparent view up to HomeBinding. The content frame,
 * drawer and navigation view are cast to locals. No variables are bound, so dirtyFlags only
 * records that the first pass is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.seltavik.ld.lang.russian.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public final class MainActivityBinding extends HomeBinding {

    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The eight ids fill slots 1 to 8; slot 0 is the tagged root, whose tag the constructor
        // clears.
        viewIds.put(R.id.drawer_layout, 1);
        viewIds.put(R.id.content_frame, 2);
        viewIds.put(R.id.custom_toolbar, 3);
        viewIds.put(R.id.pager, 4);
        viewIds.put(R.id.transparent_view_phone, 5);
        viewIds.put(R.id.fab, 6);
        viewIds.put(R.id.nav_view, 7);
        viewIds.put(R.id.adViewLayout, 8);
    }

    public MainActivityBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, viewIds));
    }

    private MainActivityBinding(View view, Object[] os) {
        super(view, (LinearLayout) os[8], (Toolbar) os[3], (FloatingActionButton) os[6], (ViewPager2) os[4], (View) os[5]);
        RelativeLayout relativeLayout = (RelativeLayout) os[2];
        DrawerLayout drawerLayout = (DrawerLayout) os[1];
        NavigationView navigationView = (NavigationView) os[7];
        ((RelativeLayout) os[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 marks the pending first pass, and requestRebind schedules executeBindings,
            // which only clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Turns false once the first pass has run, since nothing in this class sets a bit
        // afterwards.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
