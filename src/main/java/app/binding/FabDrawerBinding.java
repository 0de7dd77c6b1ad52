/*
 * Binds a drawer layout holding a toolbar, a category list, a floating action button, a progress
 * bar and a navigation view, and passes the ad container to LinearBindingBase, which keeps it in a
 * final field. The public constructor maps the views first and hands the array to a private one.
 * That constructor registers the binding on the root view and queues a first rebind.
 * executeBindings only clears the dirty bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.seltavik.ld.lang.russian.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public final class FabDrawerBinding extends LinearBindingBase {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.drawer_layout, 1);
        viewsWithIds.put(R.id.content_frame, 2);
        viewsWithIds.put(R.id.custom_toolbar, 3);
        viewsWithIds.put(R.id.lv_categories, 4);
        viewsWithIds.put(R.id.fab, 5);
        viewsWithIds.put(R.id.progress_bar, 6);
        viewsWithIds.put(R.id.nav_view, 7);
        viewsWithIds.put(R.id.adViewLayout, 8);
    }
    public FabDrawerBinding(View view) {
        // mapBindings must run before super, and Java allows only an expression as the argument of
        // this(...), so the array is built here and handed on. Nine slots cover the root at 0 plus
        // ids 1 to 8.
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, viewsWithIds));
    }

    private FabDrawerBinding(View view, Object[] o) {
        super(view, (LinearLayout) o[8]);
        RelativeLayout contentFrame = (RelativeLayout) o[2];
        Toolbar customToolbar = (Toolbar) o[3];
        DrawerLayout drawerLayout = (DrawerLayout) o[1];
        FloatingActionButton fab = (FloatingActionButton) o[5];
        ListView lvCategories = (ListView) o[4];
        NavigationView navView = (NavigationView) o[7];
        ProgressBar progressBar = (ProgressBar) o[6];
        this.dirtyFlags = -1;
        ((RelativeLayout) o[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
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
