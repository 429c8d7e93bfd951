/*
 * A node of a circular doubly linked list; a new node links to itself both ways.
 */
package unnamed;

import java.util.ArrayList;

public final class CircularNode {
    public ArrayList children;
    public final Object value;
    public CircularNode prev = this;
    public CircularNode next = this;

    public CircularNode(Object value) {
        this.value = value;
    }
}
