/*
 * Shared interpolator instances plus linear interpolation helpers; clampedLerp maps a progress
 * value from an input range onto an output range and pins it to the ends outside that range.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public abstract class Interpolators {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
    public static final LinearOutSlowInInterpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public static float lerp(float a, float b, float t) {
        return ArrayFactory.lerp(b, a, t, a);
    }

    public static int lerpInt(float progress, int startValue, int endValue) {
        // Example: progress 0.5 from 10 to 21 gives round(5.5) = 6, plus 10 = 16; only the offset
        // is rounded, not the start value.
        return Math.round(progress * (endValue - startValue)) + startValue;
    }

    public static float clampedLerp(float startValue, float endValue, float startInput, float endInput, float progress) {
        // Example: input range 0.2 to 0.6 with progress 0.4 gives t = 0.5 for lerp. Progress at or
        // beyond either bound returns that end directly, which also avoids a division by zero when
        // startInput equals endInput.
        return progress <= startInput ? startValue : (progress >= endInput ? endValue : lerp(startValue, endValue, (progress - startInput) / (endInput - startInput)));
    }
}
