/*
 * Binds a layout with a drawer, toolbar, navigation view and ad container. mapBindings resolves
 * the views and the constructor clears the root's tag, but no view is kept in a field because
 * BaseViewBinding holds only the root. dirtyFlags tracks just the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.seltavik.ld.lang.russian.R;
import com.google.android.material.navigation.NavigationView;

public final class NavDrawerBinding extends BaseViewBinding {

    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The ids fill slots 1 to 4 of the five-slot array; slot 0 is the root RelativeLayout.
        viewIds.put(R.id.drawer_layout, 1);
        viewIds.put(R.id.custom_toolbar, 2);
        viewIds.put(R.id.nav_view, 3);
        viewIds.put(R.id.adViewLayout, 4);
    }

    public NavDrawerBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, viewIds));
    }

    private NavDrawerBinding(View view, Object[] os) {
        super(view);
        LinearLayout linearLayout = (LinearLayout) os[4];
        Toolbar toolbar = (Toolbar) os[2];
        DrawerLayout drawerLayout = (DrawerLayout) os[1];
        NavigationView navigationView = (NavigationView) os[3];
        ((RelativeLayout) os[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 marks the first pass. Because executeBindings only zeroes the flags,
            // hasPendingBindings turns false after that pass and stays false.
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
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
