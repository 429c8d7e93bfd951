/*
 * Presents a fixed-size, read-only list over every second slot of a shared backing array, starting
 * at offset.
 */
package unnamed;

public final class InterleavedArrayList extends ImmutableList2 {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int size;

    public InterleavedArrayList(Object[] b, int off, int s) {
        this.elements = b;
        this.offset = off;
        this.size = s;
    }

    @Override
    public final Object get(int i) {
        StringUtils.checkIndex(i, this.size);
        // Every second slot, starting at offset.
        Object result = this.elements[(i + i + this.offset)];
        // Calling getClass throws NullPointerException for a null slot, so get never returns null.
        result.getClass();
        return result;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
