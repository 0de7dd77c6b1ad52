/*
 * Binds a variant of the login screen that adds a separator view and has no welcome_title_ll
 * container, feeding the same SubscriptionBindingBase as LoginBinding. The static table assigns
 * slots 1 to 29. The private constructor passes twenty-four views to the base by position and
 * casts the rest. It then registers the binding on the root and queues a first rebind, which only
 * clears the dirty bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.seltavik.ld.lang.russian.R;

public final class LoginSeparatorBinding extends SubscriptionBindingBase {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view_main_bg, 1);
        viewsWithIds.put(R.id.login_skip_ll, 2);
        viewsWithIds.put(R.id.login_skip, 3);
        viewsWithIds.put(R.id.lang_icon, 4);
        // Because welcome_title_ll is absent, every id from welcome_title on sits one slot lower
        // than in LoginBinding, and separator takes the freed last slot, 29.
        viewsWithIds.put(R.id.welcome_title, 5);
        viewsWithIds.put(R.id.welcome_title1_ll, 6);
        viewsWithIds.put(R.id.welcome_title1, 7);
        viewsWithIds.put(R.id.welcome_msg, 8);
        viewsWithIds.put(R.id.scroll_view, 9);
        viewsWithIds.put(R.id.guest_progress, 10);
        viewsWithIds.put(R.id.progress_layout, 11);
        viewsWithIds.put(R.id.edubank_layout, 12);
        viewsWithIds.put(R.id.edubank_yes, 13);
        viewsWithIds.put(R.id.edubank_progress, 14);
        viewsWithIds.put(R.id.edubank_txt, 15);
        viewsWithIds.put(R.id.quick_list_layout, 16);
        viewsWithIds.put(R.id.quick_list_yes, 17);
        viewsWithIds.put(R.id.quick_list_progress, 18);
        viewsWithIds.put(R.id.quick_list_txt, 19);
        viewsWithIds.put(R.id.login_layout, 20);
        viewsWithIds.put(R.id.login_email_ll, 21);
        viewsWithIds.put(R.id.login_email, 22);
        viewsWithIds.put(R.id.create_account_ll, 23);
        viewsWithIds.put(R.id.crate_account, 24);
        viewsWithIds.put(R.id.or_ll, 25);
        viewsWithIds.put(R.id.or, 26);
        viewsWithIds.put(R.id.login_guest_ll, 27);
        viewsWithIds.put(R.id.login_guest, 28);
        viewsWithIds.put(R.id.separator, 29);
    }
    public LoginSeparatorBinding(View view) {
        // Thirty slots are still needed: slot 0 for the root and slots 1 to 29 for the table.
        this(view, ViewDataBinding.mapBindings(null, view, 30, null, viewsWithIds));
    }

    private LoginSeparatorBinding(View view, Object[] o) {
        // The indices differ from LoginBinding's call, so neither argument list can be copied into
        // the other class. crate_account is slot 24 here but 25 there, and slot 29 is passed as
        // separator where LoginBinding passes null.
        super(view, (ConstraintLayout) o[0], (TextView) o[24], (ConstraintLayout) o[23], (ProgressBar) o[14], (TextView) o[15], (ImageView) o[13], (ProgressBar) o[10], (TextView) o[22], (ConstraintLayout) o[21], (TextView) o[28], (ConstraintLayout) o[27], (RelativeLayout) o[20], (TextView) o[3], (RelativeLayout) o[2], (TextView) o[26], (RelativeLayout) o[11], (ProgressBar) o[18], (TextView) o[19], (ImageView) o[17], (View) o[29], (View) o[1], (TextView) o[8], (TextView) o[5], (TextView) o[7]);
        ConstraintLayout edubankLayout = (ConstraintLayout) o[12];
        ImageView langIcon = (ImageView) o[4];
        ConstraintLayout orLl = (ConstraintLayout) o[25];
        ConstraintLayout quickListLayout = (ConstraintLayout) o[16];
        ScrollView scrollView = (ScrollView) o[9];
        ConstraintLayout welcomeTitle1Ll = (ConstraintLayout) o[6];
        // The -1 is replaced by 1 under the lock below, so hasPendingBindings reports true until
        // requestRebind has led to executeBindings.
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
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
