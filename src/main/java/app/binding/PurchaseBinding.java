/*
 * Binds the purchase screen: a toolbar, in-app and subscription panels with price, title,
 * description and purchased-state rows, a restore row, a progress bar and a list. The constructor
 * maps 25 slots and passes slots 1 to 4 to ListItemBindingBase. It builds three ClickListener
 * objects that each receive this binding, then sets dirtyFlags to 2 and requests a rebind.
 * executeBindings copies and clears the flags under the lock. On bit value 2 it attaches the
 * listeners to the image and both texts, and it then checks the bits with values 1 and 2 together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.lang.russian.R;

import callback.CallbackHandler;

public final class PurchaseBinding extends ListItemBindingBase implements CallbackHandler {
    /**
     * Maps ids to slots 5 to 24. Slot 0 is the root and slots 1 to 4 come from binding tags.
     */
    public static final SparseIntArray viewIds;
    /**
     * Each listener gets this binding, its own number (2 for the image, 3 for the first text, 1
     * for the second) and a shared 2.
     */
    public final ClickListener imageClickListener;
    public final ClickListener firstTextClickListener;
    public final ClickListener secondTextClickListener;
    /**
     * The constructor sets this to 2 rather than 1, because bit value 2 is the one executeBindings
     * tests before attaching the listeners.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_transparent, 5);
        viewIds.put(R.id.progress_bar, 6);
        viewIds.put(R.id.custom_toolbar, 7);
        viewIds.put(R.id.rl_inApp, 8);
        viewIds.put(R.id.rl_txt_inApp, 9);
        viewIds.put(R.id.txt_inApp, 10);
        viewIds.put(R.id.rl_subs, 11);
        viewIds.put(R.id.rl_txt_subs, 12);
        viewIds.put(R.id.txt_subs, 13);
        viewIds.put(R.id.rl_subs_purchased, 14);
        viewIds.put(R.id.img_subs_purchased, 15);
        viewIds.put(R.id.txt_subs_purchased, 16);
        viewIds.put(R.id.rl_subs_price, 17);
        viewIds.put(R.id.img_subs_monthly, 18);
        viewIds.put(R.id.txt_subs_month, 19);
        viewIds.put(R.id.txt_subs_price, 20);
        viewIds.put(R.id.rl_txt_subs_buy, 21);
        viewIds.put(R.id.txt_subs_title, 22);
        viewIds.put(R.id.txt_subs_description, 23);
        viewIds.put(R.id.rl_restore, 24);
    }

    public PurchaseBinding(View view) {
        // The count 25 must exceed the highest slot, 24, in viewIds.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 25, null, viewIds));
    }

    private PurchaseBinding(View view, Object[] objects) {
        // Slots 3, 1, 4 and 2 go to the base as image, list, first text and second text. The
        // argument order differs from the slot order, so each cast must stay matched to its slot.
        super(view, (ImageView) objects[3], (RecyclerView) objects[1], (TextView) objects[4], (TextView) objects[2]);
        Toolbar customToolbar = (Toolbar) objects[7];
        ImageView imgSubsMonthly = (ImageView) objects[18];
        ImageView imgSubsPurchased = (ImageView) objects[15];
        ImageView ivTransparent = (ImageView) objects[5];
        ProgressBar progressBar = (ProgressBar) objects[6];
        RelativeLayout rlInApp = (RelativeLayout) objects[8];
        RelativeLayout rlRestore = (RelativeLayout) objects[24];
        RelativeLayout rlSubs = (RelativeLayout) objects[11];
        RelativeLayout rlSubsPrice = (RelativeLayout) objects[17];
        RelativeLayout rlSubsPurchased = (RelativeLayout) objects[14];
        RelativeLayout rlTxtInApp = (RelativeLayout) objects[9];
        RelativeLayout rlTxtSubs = (RelativeLayout) objects[12];
        RelativeLayout rlTxtSubsBuy = (RelativeLayout) objects[21];
        TextView txtInApp = (TextView) objects[10];
        TextView txtSubs = (TextView) objects[13];
        TextView txtSubsDescription = (TextView) objects[23];
        TextView txtSubsMonth = (TextView) objects[19];
        TextView txtSubsPrice = (TextView) objects[20];
        TextView txtSubsPurchased = (TextView) objects[16];
        TextView txtSubsTitle = (TextView) objects[22];
        // Clears the binding tags on the four base-held views after mapBindings has placed them.
        this.imageView.setTag(null);
        this.recyclerView.setTag(null);
        ((RelativeLayout) objects[0]).setTag(null);
        this.txtFirst.setTag(null);
        this.txtSecond.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The listeners must exist before requestRebind, since executeBindings hands them to
        // setOnClickListener.
        this.imageClickListener = new ClickListener(this, 2, 2);
        this.firstTextClickListener = new ClickListener(this, 3, 2);
        this.secondTextClickListener = new ClickListener(this, 1, 2);
        // 2 is the bit that makes the first executeBindings attach the click listeners.
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void handleClick(int callbackId) {
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        // The flags are copied and zeroed in one locked step. A change flagged while the bind runs
        // is then kept for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Keeps only the bits with values 1 and 2. For example, flags 2 gives 2, flags 1 gives 1,
        // and flags 4 gives 0.
        long listFlags = 3L & flags;
        // With the constructor's value of 2, this branch runs on the first bind, so the three
        // listeners are attached once.
        if ((flags & 2) != 0) {
            this.imageView.setOnClickListener(this.imageClickListener);
            this.txtFirst.setOnClickListener(this.firstTextClickListener);
            this.txtSecond.setOnClickListener(this.secondTextClickListener);
        }
        if (listFlags != 0) {
            // this binding always ends in a NullPointerException
            throw null;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit remains, which includes the value 2 set in the constructor.
            return this.dirtyFlags != 0;
        }
    }
}
