/*
 * Forwards transition start and end events to a listener's single-argument callbacks, ignoring the
 * reversed flag.
 */
package unnamed;

import androidx.transition.Transition;

public abstract class TransitionListenerHelper {
    /**
     * isReversed is not passed on, so forward and reversed ends look alike.
     */
    public static void notifyTransitionEnd(Transition.TransitionListener listener, Transition transition, boolean isReversed) {
        listener.onTransitionEnd(transition);
    }

    public static void notifyTransitionStart(Transition.TransitionListener listener, Transition transition, boolean isReversed) {
        listener.onTransitionStart(transition);
    }
}
