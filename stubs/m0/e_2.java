package m0;

import android.view.ViewGroup;

/** Stand-in for androidx.coordinatorlayout CoordinatorLayout.LayoutParams as optimised: its behavior. */
public class e_2 extends ViewGroup.LayoutParams {
    public Object a;

    public e_2(int width, int height) {
        super(width, height);
    }
}
