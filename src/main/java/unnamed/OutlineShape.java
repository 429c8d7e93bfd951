/*
 * Holds a shape model, bounds and one reusable Path; drawClip rebuilds that path at scale 1 from
 * the model and bounds, while subclasses decide how it is applied to a view.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public abstract class OutlineShape {
    public ShapeModel shapeState;
    public RectF bounds;
    public boolean invalidated = false;
    public boolean clipEnabled = false;
    public final Path path = new Path();

    public OutlineShape() {
        this.bounds = new RectF();
    }

    public final void drawClip() {
        RectF bounds = this.bounds;
        // Inverted bounds or a missing model skip the rebuild and leave the previous path as it
        // was.
        if (bounds.left <= bounds.right && bounds.top <= bounds.bottom && this.shapeState != null) {
            Holder.holder.calculatePath(this.shapeState, 1.0f, this.bounds, null, this.path);
        }
    }

    public abstract void applyToView(View preview);

    public abstract boolean isClipEnabled();
}
