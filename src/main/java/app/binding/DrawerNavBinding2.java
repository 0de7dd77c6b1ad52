/*
 * Binds a layout whose RelativeLayout root holds a drawer, a toolbar, a navigation view and an ad
 * container, and binds no variables. The constructor maps five slots, marks one bind as pending
 * and requests a rebind. executeBindings only clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.seltavik.ld.lang.russian.R;
import com.google.android.material.navigation.NavigationView;

public final class DrawerNavBinding2 extends BaseViewBinding {
    /**
     * Maps layout view ids to slots 1 to 4 of the array from mapBindings. Slot 0 is the root,
     * which mapBindings places from its binding tag, not from this table.
     */
    public static final SparseIntArray viewIds;
    /**
     * -1 sets every bit until the constructor narrows it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.drawer_layout, 1);
        viewIds.put(R.id.custom_toolbar, 2);
        viewIds.put(R.id.nav_view, 3);
        viewIds.put(R.id.adViewLayout, 4);
    }

    public DrawerNavBinding2(View view) {
        super(view);
        // The count 5 must be above the highest slot in viewIds (4), or mapBindings would write
        // past the end of the array.
        Object[] objects = androidx.databinding.ViewDataBinding.mapBindings(null, view, 5, null, viewIds);
        LinearLayout adViewLayout = (LinearLayout) objects[4];
        Toolbar customToolbar = (Toolbar) objects[2];
        DrawerLayout drawerLayout = (DrawerLayout) objects[1];
        NavigationView navView = (NavigationView) objects[3];
        ((RelativeLayout) objects[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // dirtyFlags is always changed under the binding's own lock, the same lock executeBindings
        // and hasPendingBindings take.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
