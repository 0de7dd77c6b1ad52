package b1;

import android.view.View;

/** Stand-in for androidx.core AccessibilityViewCommand as optimised (ItemClickHandler's drawer and pager cases). */
public interface y_2 {
    boolean d(View view);
}
