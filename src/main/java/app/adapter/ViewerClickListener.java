/*
 * Handles taps inside ImageViewerFragment, choosing what to do from the action code fixed at
 * construction. Previous and next move the fragment's pager through its shared currentPage field
 * and wrap around at both ends of the image list.
 */
package app.adapter;

import android.view.View;

public final class ViewerClickListener implements View.OnClickListener {
    public final int action;
    public final ImageViewerFragment fragment;

    public ViewerClickListener(ImageViewerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ImageViewerFragment fragment = this.fragment;
        // Codes 0 and 1 both dismiss the dialog, and 2 means previous. Any other value, including
        // 3, means next.
        switch (action) {
            case 0:
                fragment.getDialog().dismiss();
                return;
            case 1:
                fragment.getDialog().dismiss();
                return;
            case 2:
                // Previous image, wrapping around to the last one
                fragment.viewPager.setPagingEnabled(true);
                int i = fragment.currentPage;
                // With 4 images, going back from page 0 jumps to page 3.
                if (i == 0) {
                    fragment.currentPage = fragment.imagePaths.size() - 1;
                    fragment.viewPager.setCurrentItem(fragment.currentPage);
                    return;
                }
                fragment.currentPage = i - 1;
                fragment.viewPager.setCurrentItem(fragment.currentPage);
                return;
            default:
                // Next image, wrapping around to the first one
                fragment.viewPager.setPagingEnabled(true);
                // With 4 images, going forward from page 3 returns to page 0. On any other page,
                // currentPage is incremented before it is handed to the pager.
                if (fragment.currentPage == fragment.imagePaths.size() - 1) {
                    fragment.currentPage = 0;
                    fragment.viewPager.setCurrentItem(0);
                    return;
                }
                fragment.viewPager.setCurrentItem(++fragment.currentPage);
                return;
        }
    }
}
