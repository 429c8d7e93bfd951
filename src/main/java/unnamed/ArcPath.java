/*
 * Records line segments in commands and keeps a matching list of ArcLine and ArcRotation entries
 * in arcs that follows the heading. reset places the pen at (0, radius) with a start heading and
 * clears both lists. lineTo may first call rotateTo to add a turn, then appends the segment and
 * moves the pen, with currentY taking the x and startX taking the y. draw replays only commands
 * into the given Path.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class ArcPath {
  public final ArrayList commands = new ArrayList();
  public final ArrayList arcs = new ArrayList();

  public float startX;

  public float radius;

  public float currentX;

  public float currentY;

  public float currentAngle;

  public float sweepEnd;

  public final void rotateTo(float angle) {
    if (currentAngle == angle) return;

    // Adding 360 before the modulo keeps the turn non-negative, e.g. from 350 to 10 gives (10 -
    // 350 + 360) % 360 = 20.
    float sweep = angle - currentAngle + 360f;
    sweep %= 360f;
    // Turns of more than half a circle add no rotation arc.
    if (sweep > 180f) {
      return;
    }

    // Both corners sit at the current pen point, so the shape has zero size.
    ArcShape shape = new ArcShape(currentY, startX, currentY, startX);
    shape.startAngle = currentAngle;
    shape.sweepAngle = sweep;
    arcs.add(new ArcRotation(shape));
    currentAngle = angle;
  }

  public final void lineTo(float x, float y) {
    final LinePoint vertex = new LinePoint();
    vertex.x = x;
    vertex.y = y;
    commands.add(vertex);

    ArcLine arc = new ArcLine(vertex, currentY, startX);

    // Both angles are the same: the segment's own angle plus 270.
    final float fromAngle = arc.getAngle() + 270f;
    final float toAngle = arc.getAngle() + 270f;

    rotateTo(fromAngle);

    arcs.add(arc);

    currentAngle = toAngle;
    currentY = x;
    startX = y;
  }

  public final void reset(float radius, float startAngle, float sweepAngle) {
    currentX = 0;
    this.radius = radius;
    currentY = 0;
    startX = radius;

    currentAngle = startAngle;
    // Wraps past a full turn, e.g. start 270 and sweep 180 give 450 % 360 = 90.
    sweepEnd = (startAngle + sweepAngle) % 360f;
    commands.clear();
    arcs.clear();
  }

  public final void draw(Matrix matrix, Path path) {
    ArrayList commands = this.commands;
    int size = commands.size();
    for (int i = 0; i < size; i++) {
      PathCommand command = (PathCommand) commands.get(i);
      command.apply(matrix, path);
    }
  }

  public ArcPath() {
    reset(0, 270, 0);
  }
}
