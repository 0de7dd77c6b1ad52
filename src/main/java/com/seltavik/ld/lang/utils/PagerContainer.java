package com.seltavik.ld.lang.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;



/**
 * Container class for a ViewPager that allows children to escape its bounds.
 *
 */
public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

    // ------------------------------------- Attributes ---------------------------------------- //
    // The viewpager inside this layout.
    public ViewPager pager;
    // True if the viewpager is mid-scroll.
    public boolean scrolling = false;
    // The center of the pagercontainer.
    public final Point center = new Point();
    // The point of the last down motion event.
    public final Point downPoint = new Point();
    // ------------------------------------- Constructor --------------------------------------- //
    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
    // ------------------------------------- PageChangeListener -------------------------------- //
    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        if(scrolling)
            invalidate();
    }
    @Override public final void onPageScrollStateChanged(final int state) {
        scrolling = state != ViewPager.SCROLL_STATE_IDLE;
    }

    @Override
    public final void onPageSelected(int i) {

    }
    // --------------------------------------- Methods ----------------------------------------- //
    /**
     * Get the underlying viewpager.
     * @return The viewpager.
     */
    public ViewPager getViewPager() {
        return pager;
    }
    @Override
    public final void onFinishInflate() {
        try {
            pager = (ViewPager) getChildAt(0);
            pager.setOnPageChangeListener(this);
        } catch (Exception e) {
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }
    }
    @Override
    public final void onSizeChanged(final int w, final int h, final int oldW, final int oldH) {
        center.x = w/2;
        center.y = h/2;
    }
    @Override
    public final boolean onTouchEvent(final MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x = x;
            downPoint.y = y;
        }
        // Move the event so that it hits the pager as if it started at the center
        ev.offsetLocation(center.x - downPoint.x, center.y - downPoint.y);
        return pager.dispatchTouchEvent(ev);
    }
    
}
