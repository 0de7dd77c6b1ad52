/*
 * Launches the stored intent from the fragment when an animation finishes, so the screen change
 * waits for the transition; the other three animator events do nothing.
 */
package app.game;

import android.animation.Animator;
import android.content.Intent;

/**
 * Animation listener that starts the given activity once the animation ends.
 */
public final class IntentStartListener implements Animator.AnimatorListener
{
    public final CategoryFragment away;
    public final Intent entering;

    public IntentStartListener( CategoryFragment broom, Intent saddle )
    {
        away = broom;
        entering = saddle;
    }

    @Override
    public void onAnimationStart( Animator anim )
    {
    }

    @Override
    public void onAnimationCancel( Animator anim )
    {
    }

    @Override
    public void onAnimationRepeat( Animator anim )
    {
    }

    @Override
    public void onAnimationEnd( Animator anim )
    {
        // Animator also calls this after a cancel, so a cancelled animation still starts the
        // activity.
        away.startActivity(entering);
    }
}
