/*
 * Starts the next screen when an animation ends: onAnimationEnd casts the router's target to
 * StaplesPhoneFragment and launches its nextIntent from its hostActivity, while cancel and repeat
 * do nothing.
 */
package app.game;

import android.animation.Animator;

import com.seltavik.ld.lang.fragment.StaplesPhoneFragment;

import app.gesture.CallbackRouter;

public final class PhoneAnimatorListener implements Animator.AnimatorListener {
	public final CallbackRouter router;

	public PhoneAnimatorListener(CallbackRouter router) {
		this.router = router;
	}

	@Override
	public void onAnimationCancel(Animator animator) {
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		CallbackRouter callbackRouter = router;
		// The target must be a StaplesPhoneFragment, or the cast throws ClassCastException.
		StaplesPhoneFragment fragment = (StaplesPhoneFragment) callbackRouter.target;
		fragment.hostActivity.startActivity(fragment.nextIntent);
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
	}

	@Override
	public void onAnimationStart(Animator animator) {
		
		StaplesPhoneFragment fragment = (StaplesPhoneFragment) router.target;
	}
}
