package w2;

import androidx.viewpager2.widget.ViewPager2;

/** Stand-in for androidx.viewpager2 ViewPager2.PageAwareAccessibilityProvider as optimised: its pager. */
public class k_2 {
    public ViewPager2 e;
}
