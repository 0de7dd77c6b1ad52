/*
 * Concrete purchase row binding. mapBindings fills a twelve-slot array from the root and eleven
 * view ids, and the constructor hands the root plus nine mapped views to PurchaseItemBinding. The
 * root in slot 0 becomes cardView and has its tag cleared. No values are bound, so dirtyFlags only
 * marks the first pass, which executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.seltavik.ld.lang.russian.R;

public final class PurchaseItemBindingImpl extends PurchaseItemBinding {

    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The ids fill slots 1 to 11. Slots 2 and 11 are cast to locals instead of being passed to
        // the superclass.
        viewIds.put(R.id.rl_card_view, 1);
        viewIds.put(R.id.rl_title_description, 2);
        viewIds.put(R.id.img_buy, 3);
        viewIds.put(R.id.txt_title, 4);
        viewIds.put(R.id.txt_description, 5);
        viewIds.put(R.id.rl_price_buy, 6);
        viewIds.put(R.id.txt_price, 7);
        viewIds.put(R.id.txt_buy, 8);
        viewIds.put(R.id.rl_purchased, 9);
        viewIds.put(R.id.txt_purchased, 10);
        viewIds.put(R.id.img_purchased, 11);
    }

    public PurchaseItemBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 12, null, viewIds));
    }

    private PurchaseItemBindingImpl(View view, Object[] os) {
        super(view, (RelativeLayout) os[0], (ImageView) os[3], (RelativeLayout) os[1], (RelativeLayout) os[6], (RelativeLayout) os[9], (TextView) os[8], (TextView) os[5], (TextView) os[7], (TextView) os[10], (TextView) os[4]);
        ImageView imageView = (ImageView) os[11];
        LinearLayout linearLayout = (LinearLayout) os[2];
        this.cardView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 marks the pending first pass. hasPendingBindings stays true until
            // executeBindings zeroes the flags.
            this.dirtyFlags = 4;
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

    @Override
    public final void updateBuyState() {
    }

    @Override
    public final void updatePurchasedState() {
    }
}
