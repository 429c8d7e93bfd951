/*
 * Appends an elliptical arc to a Path whose points live in a transformed space. The path is first
 * mapped back through the inverse matrix, then the arc is added in plain coordinates, and then it
 * is mapped forward again.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcShape extends PathCommand {
    /**
     * One static rectangle is reused by every instance to avoid allocating on each call.
     */
    public static final RectF TEMP_RECT = new RectF();
    public float startAngle;
    public float sweepAngle;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public ArcShape(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override // unnamed.PathCommand
    public final void transform(Matrix matrix, Path path) {
        Matrix matrix2 = PathCommand.TEMP_MATRIX;
        matrix.invert(matrix2);
        path.transform(matrix2);
        RectF rectF = TEMP_RECT;
        rectF.set(this.left, this.top, this.right, this.bottom);
        // With forceMoveTo false, a line joins the path's current point to the arc's start.
        path.arcTo(rectF, this.startAngle, this.sweepAngle, false);
        path.transform(matrix);
    }
}
