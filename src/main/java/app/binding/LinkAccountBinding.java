/*
 * Binds the account-linking form: a title and a message, email, name and password inputs wrapped
 * in TextInputLayouts, later and OK buttons, and a progress bar under a RelativeLayout root. The
 * public constructor maps twelve slots. The private one passes the root in slot 0 to
 * RelativeBindingBase and type-checks the other eleven views by casting. It then tags the root
 * with this binding and requests one rebind, which only resets the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavik.ld.lang.russian.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LinkAccountBinding extends RelativeBindingBase {
    /**
     * Maps ids to slots 1 to 11. Slot 0 is the root, found by mapBindings through its binding tag.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.link_title, 1);
        viewIds.put(R.id.link_msg, 2);
        viewIds.put(R.id.ll_email, 3);
        viewIds.put(R.id.edit_email, 4);
        viewIds.put(R.id.ll_name, 5);
        viewIds.put(R.id.edit_name, 6);
        viewIds.put(R.id.ll_password, 7);
        viewIds.put(R.id.edit_password, 8);
        viewIds.put(R.id.btn_later, 9);
        viewIds.put(R.id.btn_ok, 10);
        viewIds.put(R.id.progress, 11);
    }

    public LinkAccountBinding(View view) {
        // 12 is one more than the highest slot in viewIds. Adding a view means raising it.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 12, null, viewIds));
    }

    private LinkAccountBinding(View view, Object[] objects) {
        // The layout's root must be a RelativeLayout, or this cast throws before the base
        // constructor runs.
        super(view, (RelativeLayout) objects[0]);
        Button btnLater = (Button) objects[9];
        Button btnOk = (Button) objects[10];
        EditText editEmail = (EditText) objects[4];
        EditText editName = (EditText) objects[6];
        // The password view must be a TextInputEditText. The email and name views only need to be
        // EditText, which a TextInputEditText also satisfies.
        TextInputEditText editPassword = (TextInputEditText) objects[8];
        TextView linkMsg = (TextView) objects[2];
        TextView linkTitle = (TextView) objects[1];
        TextInputLayout llEmail = (TextInputLayout) objects[3];
        TextInputLayout llName = (TextInputLayout) objects[5];
        TextInputLayout llPassword = (TextInputLayout) objects[7];
        ProgressBar progress = (ProgressBar) objects[11];
        // rlRoot comes from the base constructor. Its binding tag is cleared once mapBindings has
        // used it.
        this.rlRoot.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 1 marks the first bind as pending until executeBindings resets it.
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
        // Stays true from construction until the first bind runs.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
