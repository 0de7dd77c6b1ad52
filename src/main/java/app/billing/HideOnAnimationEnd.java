/*
 * Hides the given image view once the animation it listens to finishes, and ignores start and
 * repeat events.
 */
package app.billing;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

public final class HideOnAnimationEnd implements Animation.AnimationListener {
    public final View view;

    public HideOnAnimationEnd(ImageView imageView) {
        view = imageView;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Value 4 is View.INVISIBLE, so the view keeps its layout space instead of collapsing as
        // GONE would.
        view.setVisibility(4);
    }
}
