package g2;

/** Stand-in for androidx.viewpager's page-change listener as optimised (implemented by ItemClickHandler). */
public interface d_2 {
    void onPageScrollStateChanged(int state);

    void onPageSelected(int position);
}
