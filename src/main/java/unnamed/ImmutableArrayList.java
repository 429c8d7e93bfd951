/*
 * Wraps an array as a fixed-size list whose elements are the first length slots; any slots past
 * length are ignored. Callers that read the backing array directly use arrayStart and arrayEnd as
 * its bounds, and copyIntoArray copies that same prefix.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableArrayList extends ImmutableListBase {
    public static final ImmutableArrayList EMPTY = new ImmutableArrayList(new Object[0], 0);

    public final transient Object[] elements;
    public final transient int length;

    public ImmutableArrayList(Object[] obj, int length) {
        elements = obj;
        this.length = length;
    }

    @Override
    public final int copyIntoArray(Object[] copyInto) {
        // Copies only the first length slots, so copyInto must hold at least that many or
        // arraycopy throws.
        System.arraycopy(elements, 0, copyInto, 0, length);
        return length;
    }

    @Override
    public final int arrayEnd() {
        return length;
    }

    @Override
    public final int arrayStart() {
        return 0;
    }

    @Override
    public final Object get(int index) {
        Checks.checkElementIndex(index, length);
        // The index is checked against length, not the array's capacity, and a null slot throws
        // instead of being returned.
        return Objects.requireNonNull(elements[index]);
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final Object[] backingArray() {
        return elements;
    }
}
