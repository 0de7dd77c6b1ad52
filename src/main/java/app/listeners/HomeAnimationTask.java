/*
 * Runnable for the phone home screen with two modes. Mode 0 springs the floating action button
 * back to zero rotation. Any other mode forces an extra resume pass and schedules an
 * IndexedRunnable 2300 ms later.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import app.listeners.IndexedRunnable;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import java.lang.ref.WeakReference;

import com.seltavik.ld.lang.activity.HomePhoneActivity;

import java.lang.ref.Reference;

public final class HomeAnimationTask implements Runnable {
    public final int mode;
    public final HomePhoneActivity activity;

    public HomeAnimationTask(HomePhoneActivity homePhoneActivity, int i2) {
        this.mode = i2;
        this.activity = homePhoneActivity;
    }

    @Override
    public final void run() {
        int i2 = this.mode;
        HomePhoneActivity homePhoneActivity = this.activity;
        switch (i2) {
            case 0:
                // The rotation is set on the view's own animator, and the duration and
                // interpolator on the ViewCompat wrapper, which drives that same animator and is
                // what gets started.
                ViewPropertyAnimatorCompat animation = ViewCompat.animate(homePhoneActivity.binding.fab);
                // The weak reference yields null if the button is gone, and then the rotation and
                // layer steps are skipped.
                Reference viewRef = new WeakReference(homePhoneActivity.binding.fab);
                View view = (View) viewRef.get();
                if (view != null) {
                    view.animate().rotation(0.0f);
                }
                View view2 = (View) viewRef.get();
                if (view2 != null) {
                    view2.animate().withLayer();
                }
                animation.setDuration(500L);
                // A tension of 10 makes the button swing well past zero before settling back.
                animation.setInterpolator(new OvershootInterpolator(10.0f));
                animation.start();
                return;
            default:
                // The flag is set before onResume is called directly, so onResume sees it during
                // this call.
                homePhoneActivity.skipNextResume = true;
                homePhoneActivity.onResume();
                // new Handler() binds to the current thread's looper, so this mode must run on a
                // thread that has one, such as the main thread.
                new Handler().postDelayed(new IndexedRunnable(this, 24), (long) 2300);
                return;
        }
    }
}
