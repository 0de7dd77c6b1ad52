/*
 * Animator callback that holds a PotpurriActivity and a prepared intent and starts that intent
 * from the activity when the animation ends; the start, cancel and repeat callbacks start nothing.
 */
package app.listeners;

import android.animation.Animator;
import android.content.Intent;

import com.seltavik.ld.lang.activity.PotpurriActivity;

public final class PotpurriAnimatorListener implements Animator.AnimatorListener {
    public final PotpurriActivity activity;
    public final Intent intent;

    public PotpurriAnimatorListener(PotpurriActivity act, Intent i) {
        this.activity = act;
        this.intent = i;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Android also calls onAnimationEnd after onAnimationCancel, so a cancelled fade still
        // opens the activity.
        this.activity.startActivity(this.intent);
        this.activity.getClass();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.activity.getClass();
    }
}
