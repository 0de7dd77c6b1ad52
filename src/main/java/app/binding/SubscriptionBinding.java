/*
 * Binds the purchase screen: thirty-two slots hold the root, three tagged views handed to
 * ListBinding and twenty-eight views with ids that are only cast. The constructor clears the tags
 * on the tagged views, stores the binding on the root and builds two ClickListener objects,
 * passing this binding to each. It then sets bit 2 and queues a rebind, so the listeners exist
 * before any executeBindings call reads them. hasPendingBindings reports whether any dirty bit
 * remains.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClickListener;
import callback.CallbackHandler;

import com.seltavik.ld.lang.russian.R;

public final class SubscriptionBinding extends ListBinding implements CallbackHandler {
    public static final SparseIntArray viewsWithIds;
    public final ClickListener linearLayoutClickListener;
    public final ClickListener relativeLayoutClickListener;
    public long dirtyFlags;
    static {
        viewsWithIds = new SparseIntArray();
        // The ids start at slot 4 because mapBindings finds slots 0 to 3 by binding tag: the root
        // in 0, then relativeLayout, recyclerView and linearLayout in 1, 2 and 3.
        viewsWithIds.put(R.id.iv_transparent, 4);
        viewsWithIds.put(R.id.progress_bar, 5);
        viewsWithIds.put(R.id.custom_toolbar, 6);
        viewsWithIds.put(R.id.custom_bar, 7);
        viewsWithIds.put(R.id.toolbar_title, 8);
        viewsWithIds.put(R.id.img_restore, 9);
        viewsWithIds.put(R.id.txt_restore, 10);
        viewsWithIds.put(R.id.rl_inApp_subs, 11);
        viewsWithIds.put(R.id.rl_inApp, 12);
        viewsWithIds.put(R.id.rl_txt_inApp, 13);
        viewsWithIds.put(R.id.txt_inApp, 14);
        viewsWithIds.put(R.id.rl_subs, 15);
        viewsWithIds.put(R.id.rl_txt_subs, 16);
        viewsWithIds.put(R.id.txt_subs, 17);
        viewsWithIds.put(R.id.img_subs_monthly, 18);
        viewsWithIds.put(R.id.txt_subs_title, 19);
        viewsWithIds.put(R.id.txt_subs_description, 20);
        viewsWithIds.put(R.id.rl_subs_price, 21);
        viewsWithIds.put(R.id.txt_subs_month, 22);
        viewsWithIds.put(R.id.txt_subs_price, 23);
        viewsWithIds.put(R.id.rl_subs_purchased, 24);
        viewsWithIds.put(R.id.txt_purchased, 25);
        viewsWithIds.put(R.id.img_purchased, 26);
        viewsWithIds.put(R.id.rl_txt_subs_buy, 27);
        viewsWithIds.put(R.id.txt_subs_buy, 28);
        viewsWithIds.put(R.id.rl_loadingProgress, 29);
        viewsWithIds.put(R.id.loading_progress_bar, 30);
        viewsWithIds.put(R.id.txt_loading, 31);
    }
    public SubscriptionBinding(View view) {
        // mapBindings has to run before super, so the array is built inside this(...) and passed
        // to the private constructor. 32 is the highest slot, 31, plus one.
        this(view, ViewDataBinding.mapBindings(null, view, 32, null, viewsWithIds));
    }

    private SubscriptionBinding(View view, Object[] o) {
        // ListBinding's constructor takes the recycler from slot 2, the RelativeLayout from slot 1
        // and the LinearLayout from slot 3, so its argument order differs from slot order.
        super(view, (RecyclerView) o[2], (RelativeLayout) o[1], (LinearLayout) o[3]);
        // These views are cast, which throws ClassCastException if a layout type changes, but none
        // of them is kept in a field.
        LinearLayout customBar = (LinearLayout) o[7];
        Toolbar customToolbar = (Toolbar) o[6];
        ImageView imgPurchased = (ImageView) o[26];
        ImageView imgRestore = (ImageView) o[9];
        ImageView imgSubsMonthly = (ImageView) o[18];
        ImageView ivTransparent = (ImageView) o[4];
        ProgressBar loadingProgressBar = (ProgressBar) o[30];
        ProgressBar progressBar = (ProgressBar) o[5];
        RelativeLayout rlInApp = (RelativeLayout) o[12];
        RelativeLayout rlInAppSubs = (RelativeLayout) o[11];
        RelativeLayout rlLoadingProgress = (RelativeLayout) o[29];
        RelativeLayout rlSubs = (RelativeLayout) o[15];
        RelativeLayout rlSubsPrice = (RelativeLayout) o[21];
        RelativeLayout rlSubsPurchased = (RelativeLayout) o[24];
        RelativeLayout rlTxtInApp = (RelativeLayout) o[13];
        RelativeLayout rlTxtSubs = (RelativeLayout) o[16];
        RelativeLayout rlTxtSubsBuy = (RelativeLayout) o[27];
        TextView toolbarTitle = (TextView) o[8];
        TextView txtInApp = (TextView) o[14];
        TextView txtLoading = (TextView) o[31];
        TextView txtPurchased = (TextView) o[25];
        TextView txtRestore = (TextView) o[10];
        TextView txtSubs = (TextView) o[17];
        TextView txtSubsBuy = (TextView) o[28];
        TextView txtSubsDescription = (TextView) o[20];
        TextView txtSubsMonth = (TextView) o[22];
        TextView txtSubsPrice = (TextView) o[23];
        TextView txtSubsTitle = (TextView) o[19];
        this.dirtyFlags = -1;
        // Clearing these tags after mapping removes the binding tags that mapBindings used to find
        // these views.
        this.recyclerView.setTag(null);
        ((RelativeLayout) o[0]).setTag(null);
        this.relativeLayout.setTag(null);
        this.linearLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Both listeners are final and created once per binding, each with this binding and two
        // ints. The relative layout's listener differs only in its second argument, 1 instead of
        // 2.
        linearLayoutClickListener = new ClickListener(this, 2, 2);
        relativeLayoutClickListener = new ClickListener(this, 1, 2);
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public final void handleClick(int index) {
    }

    @Override
    public final void executeBindings() {
        long _flags;
        // Reading and zeroing the flags in one locked block means a bit another thread sets after
        // this point is kept for the next pass instead of being lost.
        synchronized (this) {
            _flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((_flags & 3) != 0) {
            throw null;
        }
        if ((_flags & 2) != 0) {
            this.relativeLayout.setOnClickListener(relativeLayoutClickListener);
            this.linearLayout.setOnClickListener(linearLayoutClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
