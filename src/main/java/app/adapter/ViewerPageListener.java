/*
 * Keeps ImageViewerFragment.currentPage in step with swipes, so the previous and next buttons
 * start from the page the user has reached. The other two callbacks only log.
 */
package app.adapter;

import logging.LogUtils;

import androidx.viewpager.widget.ViewPager;

public final class ViewerPageListener implements ViewPager.OnPageChangeListener {
    public final ImageViewerFragment fragment;

    public ViewerPageListener(ImageViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        LogUtils.logInt("onPageScrollStateChanged ", i, System.out);
    }

    @Override
    public final void onPageSelected(int i) {
        LogUtils.logInt("onPageSelected ", i, System.out);
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        // This is called repeatedly during a scroll with the position of the leftmost visible
        // page, so currentPage follows the swipe while it is in progress.
        this.fragment.currentPage = i;
    }
}
