/*
 * Animates a value from the callback's current value toward a target picked by the subclass's
 * mode, sending each frame to state.callback as a whole number. On the first update of a run it
 * records the start value and computes the target from the subclass's AnimationState. Each
 * following frame interpolates between the two. The end handler sends the target and clears
 * initialized, so the next run records a fresh start.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public abstract class AnimationListener extends AnimatorListenerAdapter implements
    ValueAnimator.AnimatorUpdateListener {
  public final AnimationState state;

  public boolean initialized;
  public float currentValue;
  public float targetValue;

  public AnimationListener(AnimationState state) {
    this.state = state;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    // Truncates toward zero, e.g. 2.7 becomes 2.0, so the last value sent matches the whole-number
    // frames.
    float newZoom = (int) targetValue;
    AnimationCallback callback = state.callback;
    if (callback != null) {
      callback.onUpdate(newZoom);
    }
    // Without this reset, a second run would reuse the old start and target.
    initialized = false;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    if (!initialized) {
      AnimationCallback callback = state.callback;
      currentValue = (callback != null) ? callback.animatorState.value : 0;

      // The end value depends on the subclass's mode and the state it holds.
      ModeAnimationListener listener = (ModeAnimationListener) this;
      AnimationState owner = listener.animationState;
      float endValue;
      switch (listener.mode) {
        case 0:
          endValue = 0;
          break;
        case 1:
          endValue = owner.baseValue + owner.primaryOffset;
          break;
        case 2:
          endValue = owner.baseValue + owner.secondaryOffset;
          break;
        default:
          endValue = owner.baseValue;
          break;
      }
      targetValue = endValue;

      initialized = true;
    }

    float t = animation.getAnimatedFraction();
    // Example: current 1, target 5, fraction 0.6 gives 1 + 4 * 0.6 = 3.4, sent as 3.
    float newZoom = (int) (currentValue + (targetValue - currentValue) * t);
    AnimationCallback callback = state.callback;
    if (callback != null) {
      callback.onUpdate(newZoom);
    }
  }
}
