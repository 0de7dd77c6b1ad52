package animation;

import android.view.animation.Interpolator;

/** The two curves of a drag's scroll speed: mode 1 caps the speed by the time dragged, mode 2 by the distance out of bounds. */
public final class ScrollInterpolator implements Interpolator {
    public final int mode;

    public ScrollInterpolator(int mode) {
        this.mode = mode;
    }

    @Override
    public final float getInterpolation(float t) {
        switch (this.mode) {
            case 1:
                t -= 1.0f;
                return t * t * t * t * t + 1.0f;
            default:
                return t * t * t * t * t;
        }
    }
}
