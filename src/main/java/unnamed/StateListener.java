/*
 * Keeps a VisibilityAnimator's status and current animator in step with an animation. On start it
 * updates the container's visibility state, then records status 2 and the animator. On end it
 * resets the status to 0 and clears the animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * A listener that tracks the animation state of a {@link VisibilityAnimator}.
 */
public final class StateListener extends AnimatorListenerAdapter {
    public final VisibilityAnimator owner;
    public final PendingAction pending;
    public final boolean enabled;

    public StateListener(VisibilityAnimator owner) {
        this.owner = owner;
        enabled = false;
        pending = null;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        owner.status = 0;
        owner.currentAnimator = null;
        if (pending != null) {
            Util.check(pending.target);
            throw null;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // enabled is always false, because the constructor fixes it.
        owner.container.setVisibilityState(0, enabled);

        owner.status = 2;
        owner.currentAnimator = animator;
    }
}
