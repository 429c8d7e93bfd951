/*
 * Read-only holder of Segment items with a scale and two indexes into them; the accessors cast and
 * return the current, next, first and last segments.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Playlist {

    public final float scale;
    public final int currentIndex;
    public final int nextIndex;
    public final List segments;

    public Playlist(float scale, ArrayList segments, int currentIndex, int nextIndex) {
        this.scale = scale;
        // Wraps rather than copies, so later changes to the caller's ArrayList still show through
        // this list.
        this.segments = Collections.unmodifiableList(segments);
        this.currentIndex = currentIndex;
        this.nextIndex = nextIndex;
    }

    public final Segment getCurrent() {
        // No range check: an index outside the list, or an empty list in getFirst or getLast,
        // throws IndexOutOfBoundsException.
        return (Segment) segments.get(currentIndex);
    }

    public final Segment getNext() {
        return (Segment) segments.get(nextIndex);
    }

    public final Segment getLast() {
        return (Segment) segments.get(segments.size() - 1);
    }

    public final Segment getFirst() {
        return (Segment) segments.get(0);
    }
}
