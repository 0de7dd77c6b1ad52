package a1;

import android.view.View;

/** Stand-in for androidx.core OnApplyWindowInsetsListener as optimised (ItemClickHandler's CoordinatorLayout case). */
public interface w_2 {
    j2_2 j(View view, j2_2 insets);
}
