/*
 * List iterator over an indexed source that subclasses expose through getItem, with a cursor
 * moving between 0 and size and no support for add or set.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class ReadOnlyListIterator extends ReadOnlyIterator implements ListIterator {
    /**
     * The cursor sits before the element next would return; previous returns the element just
     * before it.
     */
    public int index = 0;
    public final int size;

    public abstract Object getItem(int index);

    public ReadOnlyListIterator(int size, int position) {
        Checks.checkPositionIndex(position, size);
        this.size = size;
        this.index = position;
    }

    public final void addUnsupported(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final void setUnsupported(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object obj) {
        addUnsupported(obj);
        // Never reached, since addUnsupported always throws.
        throw null;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Advance first, then read index - 1: with size 3 and index 2, next returns item 2 and
        // leaves index at 3, so hasNext becomes false.
        this.index = this.index + 1;
        return getItem(this.index - 1);
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        this.index = this.index - 1;
        return getItem(this.index);
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override
    public final void set(Object obj) {
        setUnsupported(obj);
        throw null;
    }
}
