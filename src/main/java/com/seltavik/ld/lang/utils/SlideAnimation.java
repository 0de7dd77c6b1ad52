package com.seltavik.ld.lang.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Slides a view vertically from one position to another (the sliding panel of the cross promotion page).
 */
public final class SlideAnimation extends Animation {
    public final View view;
    public final int fromY;
    public final int toY;
    public final boolean hide;

    public SlideAnimation(View view, int fromY, int toY, boolean hide) {
        this.view = view;
        this.fromY = fromY;
        this.toY = toY;
        this.hide = hide;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        view.setY(fromY + (toY - fromY) * interpolatedTime);
        if (hide && interpolatedTime == 1.0f) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
