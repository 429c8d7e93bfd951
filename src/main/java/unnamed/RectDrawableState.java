/*
 * Shared state for a drawable with rectangular bounds. newDrawable builds RectDrawable instances
 * from it.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RectDrawableState extends BaseDrawableState {
    public final RectF bounds;

    public RectDrawableState(RectDrawableState rectDrawableState) {
        super(rectDrawableState);
        // Copies share the same RectF object, so changing it in one state affects the other.
        this.bounds = rectDrawableState.bounds;
    }

    @Override
    public final Drawable newDrawable() {
        AnimationCallback animationCallback = new RectDrawable(this);
        // The new drawable is invalidated before it is returned, so its first draw uses this
        // state.
        animationCallback.invalidateSelf();
        return animationCallback;
    }

    public RectDrawableState(ShapeParams shapeParams, RectF rectF) {
        super(shapeParams);
        this.bounds = rectF;
    }
}
