/*
 * Binds the in-app purchase screen. mapBindings fills a 32-slot array from the layout's tags and
 * the id map, and the recycler view, content layout and footer layout go to ListBinding. The
 * toolbar, purchase, subscription and loading views are pulled into locals. The constructor then
 * creates two click listeners, seeds dirtyFlags with bit 2 and requests a rebind, so
 * executeBindings runs on a later pass. That pass snapshots and clears the flags under the lock
 * before acting on them, and hasPendingBindings reports whether any bit is still set.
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

import com.seltavik.ld.lang.russian.R;

import callback.CallbackHandler;

public final class InAppBinding extends ListBinding implements CallbackHandler {

    public final ClickListener subsListener;
    public final ClickListener inAppListener;
    /**
     * Starts at -1, so every bit reads as set until the constructor narrows it to bit 2. Every
     * access is guarded by synchronized (this).
     */
    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Maps 28 view ids to slots 4 through 31; slots 0 to 3 are tagged views, which the
        // constructor passes up and whose tags it clears.
        viewIds.put(R.id.iv_transparent, 4);
        viewIds.put(R.id.progress_bar, 5);
        viewIds.put(R.id.custom_toolbar, 6);
        viewIds.put(R.id.custom_bar, 7);
        viewIds.put(R.id.toolbar_title, 8);
        viewIds.put(R.id.img_restore, 9);
        viewIds.put(R.id.txt_restore, 10);
        viewIds.put(R.id.rl_inApp_subs, 11);
        viewIds.put(R.id.rl_inApp, 12);
        viewIds.put(R.id.rl_txt_inApp, 13);
        viewIds.put(R.id.txt_inApp, 14);
        viewIds.put(R.id.rl_subs, 15);
        viewIds.put(R.id.rl_txt_subs, 16);
        viewIds.put(R.id.txt_subs, 17);
        viewIds.put(R.id.img_subs_monthly, 18);
        viewIds.put(R.id.txt_subs_title, 19);
        viewIds.put(R.id.txt_subs_description, 20);
        viewIds.put(R.id.rl_subs_price, 21);
        viewIds.put(R.id.txt_subs_month, 22);
        viewIds.put(R.id.txt_subs_price, 23);
        viewIds.put(R.id.rl_subs_purchased, 24);
        viewIds.put(R.id.txt_purchased, 25);
        viewIds.put(R.id.img_purchased, 26);
        viewIds.put(R.id.rl_txt_subs_buy, 27);
        viewIds.put(R.id.txt_subs_buy, 28);
        viewIds.put(R.id.rl_loadingProgress, 29);
        viewIds.put(R.id.loading_progress_bar, 30);
        viewIds.put(R.id.txt_loading, 31);
    }

    public InAppBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 32, null, viewIds));
    }

    private InAppBinding(View view, Object[] os) {
        // Slot 2 is the recycler view, slot 1 the content layout and slot 3 the footer; slot 0 is
        // the root.
        super(view, (RecyclerView) os[2], (RelativeLayout) os[1], (LinearLayout) os[3]);
        LinearLayout customBar = (LinearLayout) os[7];
        Toolbar customToolbar = (Toolbar) os[6];
        ImageView purchasedImage = (ImageView) os[26];
        ImageView restoreImage = (ImageView) os[9];
        ImageView subsMonthlyImage = (ImageView) os[18];
        ImageView transparentImage = (ImageView) os[4];
        ProgressBar loadingProgressBar = (ProgressBar) os[30];
        ProgressBar progressBar = (ProgressBar) os[5];
        RelativeLayout inAppLayout = (RelativeLayout) os[12];
        RelativeLayout inAppSubsLayout = (RelativeLayout) os[11];
        RelativeLayout loadingProgressLayout = (RelativeLayout) os[29];
        RelativeLayout subsLayout = (RelativeLayout) os[15];
        RelativeLayout subsPriceLayout = (RelativeLayout) os[21];
        RelativeLayout subsPurchasedLayout = (RelativeLayout) os[24];
        RelativeLayout inAppTextLayout = (RelativeLayout) os[13];
        RelativeLayout subsTextLayout = (RelativeLayout) os[16];
        RelativeLayout subsBuyTextLayout = (RelativeLayout) os[27];
        TextView toolbarTitle = (TextView) os[8];
        TextView inAppText = (TextView) os[14];
        TextView loadingText = (TextView) os[31];
        TextView purchasedText = (TextView) os[25];
        TextView restoreText = (TextView) os[10];
        TextView subsText = (TextView) os[17];
        TextView subsBuyText = (TextView) os[28];
        TextView subsDescriptionText = (TextView) os[20];
        TextView subsMonthText = (TextView) os[22];
        TextView subsPriceText = (TextView) os[23];
        TextView subsTitleText = (TextView) os[19];
        // Clears the binding tags on the four tagged views once they have been resolved.
        this.recyclerView.setTag(null);
        ((RelativeLayout) os[0]).setTag(null);
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        view.setTag(R.id.dataBinding, this);
        // Both listeners are created with this binding and differ only in the second argument. It
        // is 2 for the listener later given to the footer and 1 for the one given to the content
        // layout.
        this.subsListener = new ClickListener(this, 2, 2);
        this.inAppListener = new ClickListener(this, 1, 2);
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void handleClick(int sourceId) {
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshotting and zeroing inside the lock means that a bit set after this point is
            // carried to the next pass rather than being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((flags & 3) != 0) {
            throw null;
        } else if ((flags & 2) != 0) {
            this.contentLayout.setOnClickListener(this.inAppListener);
            this.footerLayout.setOnClickListener(this.subsListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
