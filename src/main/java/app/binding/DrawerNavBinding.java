/*
 * Binds the drawer-and-toolbar layout: a static table gives each view with an id a slot in the
 * array that mapBindings fills. The constructor looks those views up, stores this binding on the
 * root and schedules a first rebind. The two overrides clear and report the dirty bits. No view
 * values are bound, so a rebind only resets the flags.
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

public final class DrawerNavBinding extends BaseViewBinding {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    static {
        // Slot 0 is kept for the root view, so the ids start at 1 and five slots are requested in
        // the constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.drawer_layout, 1);
        viewsWithIds.put(R.id.custom_toolbar, 2);
        viewsWithIds.put(R.id.nav_view, 3);
        viewsWithIds.put(R.id.adViewLayout, 4);
    }
    public DrawerNavBinding(View view) {
        super(view);
        Object[] o = ViewDataBinding.mapBindings(null, view, 5, null, viewsWithIds);
        LinearLayout adViewLayout = (LinearLayout) o[4];
        Toolbar customToolbar = (Toolbar) o[2];
        DrawerLayout drawerLayout = (DrawerLayout) o[1];
        NavigationView navView = (NavigationView) o[3];
        this.dirtyFlags = -1;
        ((RelativeLayout) o[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Setting bit 1 under the lock keeps hasPendingBindings true until requestRebind leads to
        // executeBindings.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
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
