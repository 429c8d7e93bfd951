/*
 * Applies each frame's Float value to the owner's view: mode 0 sets both scale axes to it, and any
 * other mode sets alpha.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {
   public final int mode;
   public final AnimationOwner owner;

   public ViewAnimationListener(AnimationOwner owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animation) {
      int i = this.mode;
      AnimationOwner org = this.owner;
      switch (i) {
         case 0: {
            // The getClass call only throws NullPointerException when the owner is null; its
            // result is unused.
            org.getClass();
            // The animated value must be a Float, or the cast throws ClassCastException.
            float value = ((Float) animation.getAnimatedValue()).floatValue();
            View view = org.view;
            view.setScaleX(value);
            view.setScaleY(value);
            return;
         }
         default: {
            org.getClass();
            float value = ((Float) animation.getAnimatedValue()).floatValue();
            View view = org.view;
            view.setAlpha(value);
            return;
         }
      }
   }
}
