/*
 * Data binding base that hands only the root view to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseViewBinding extends ViewDataBinding {
    public BaseViewBinding(View view) {
        super(0, view, null);
    }
}
