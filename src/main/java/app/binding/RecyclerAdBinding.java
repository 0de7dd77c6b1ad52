/*
 * Binds a RecyclerView screen that has an ad container, and pushes the CategoryItem's adapter into
 * the RecyclerView when a rebind runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.CategoryItem;

import com.seltavik.ld.lang.russian.R;

public final class RecyclerAdBinding extends RecyclerBindingBase {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    static {
        viewsWithIds = new SparseIntArray();
        // Only the ad container is found by id. Slots 0 and 1, the root and the RecyclerView, are
        // found by mapBindings through their binding tags, which the constructor then clears.
        viewsWithIds.put(R.id.adViewLayout, 2);
    }
    public RecyclerAdBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, viewsWithIds));
    }

    private RecyclerAdBinding(View view, Object[] o) {
        super(view, (RecyclerView) o[1], (RelativeLayout) o[0]);
        LinearLayout adViewLayout = (LinearLayout) o[2];
        this.dirtyFlags = -1;
        this.recyclerView.setTag(null);
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long _flags;
        RecyclerView.Adapter adapter = null;
        synchronized (this) {
            // Copying and zeroing the flags in one locked block means any bit set during the pass
            // waits for the next one.
            _flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CategoryItem viewModel = this.viewModel;
        // With the initial value 2, 2 & 3 is 2, so the first pass sets the adapter, or null when
        // viewModel is null. Assigning viewModel sets no bit here.
        if ((_flags & 3) != 0) {
            if (viewModel != null) {
                adapter = viewModel.adapter;
            }
        }
        if ((_flags & 3) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
