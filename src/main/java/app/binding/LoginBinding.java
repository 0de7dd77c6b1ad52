/*
 * Binds the login screen: the static table puts twenty-nine ids in slots 1 to 29, with the root
 * ConstraintLayout in slot 0. The private constructor passes twenty-four of those views to
 * SubscriptionBindingBase by position, while the rest are only cast. As in the other bindings
 * here, the root tag is cleared, the binding is stored on the view and a first rebind is queued.
 * executeBindings only resets the dirty bits.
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

public final class LoginBinding extends SubscriptionBindingBase {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view_main_bg, 1);
        viewsWithIds.put(R.id.login_skip_ll, 2);
        viewsWithIds.put(R.id.login_skip, 3);
        viewsWithIds.put(R.id.lang_icon, 4);
        viewsWithIds.put(R.id.welcome_title_ll, 5);
        viewsWithIds.put(R.id.welcome_title, 6);
        viewsWithIds.put(R.id.welcome_title1_ll, 7);
        viewsWithIds.put(R.id.welcome_title1, 8);
        viewsWithIds.put(R.id.welcome_msg, 9);
        viewsWithIds.put(R.id.scroll_view, 10);
        viewsWithIds.put(R.id.guest_progress, 11);
        viewsWithIds.put(R.id.progress_layout, 12);
        viewsWithIds.put(R.id.edubank_layout, 13);
        viewsWithIds.put(R.id.edubank_yes, 14);
        viewsWithIds.put(R.id.edubank_progress, 15);
        viewsWithIds.put(R.id.edubank_txt, 16);
        viewsWithIds.put(R.id.quick_list_layout, 17);
        viewsWithIds.put(R.id.quick_list_yes, 18);
        viewsWithIds.put(R.id.quick_list_progress, 19);
        viewsWithIds.put(R.id.quick_list_txt, 20);
        viewsWithIds.put(R.id.login_layout, 21);
        viewsWithIds.put(R.id.login_email_ll, 22);
        viewsWithIds.put(R.id.login_email, 23);
        viewsWithIds.put(R.id.create_account_ll, 24);
        viewsWithIds.put(R.id.crate_account, 25);
        viewsWithIds.put(R.id.or_ll, 26);
        viewsWithIds.put(R.id.or, 27);
        viewsWithIds.put(R.id.login_guest_ll, 28);
        viewsWithIds.put(R.id.login_guest, 29);
    }
    public LoginBinding(View view) {
        // The slot count must be greater than the highest index in the table, so thirty covers the
        // root plus slots 1 to 29. A new id needs this number raised to match.
        this(view, ViewDataBinding.mapBindings(null, view, 30, null, viewsWithIds));
    }

    private LoginBinding(View view, Object[] o) {
        // Arguments follow the base constructor's order, not slot order. For example, slot 25, the
        // crate_account view, becomes createAccount, and slot 1 becomes viewMainBg. This layout
        // has no separator id, so null fills that position and the base field stays null in this
        // binding.
        super(view, (ConstraintLayout) o[0], (TextView) o[25], (ConstraintLayout) o[24], (ProgressBar) o[15], (TextView) o[16], (ImageView) o[14], (ProgressBar) o[11], (TextView) o[23], (ConstraintLayout) o[22], (TextView) o[29], (ConstraintLayout) o[28], (RelativeLayout) o[21], (TextView) o[3], (RelativeLayout) o[2], (TextView) o[27], (RelativeLayout) o[12], (ProgressBar) o[19], (TextView) o[20], (ImageView) o[18], null, (View) o[1], (TextView) o[9], (TextView) o[6], (TextView) o[8]);
        // These views are cast, which throws ClassCastException if the layout changes their type,
        // but none of them is stored in a field.
        ConstraintLayout edubankLayout = (ConstraintLayout) o[13];
        ImageView langIcon = (ImageView) o[4];
        ConstraintLayout orLl = (ConstraintLayout) o[26];
        ConstraintLayout quickListLayout = (ConstraintLayout) o[17];
        ScrollView scrollView = (ScrollView) o[10];
        ConstraintLayout welcomeTitle1Ll = (ConstraintLayout) o[7];
        ConstraintLayout welcomeTitleLl = (ConstraintLayout) o[5];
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
