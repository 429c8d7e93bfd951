/*
 * Base for unmodifiable collections. Every mutator throws UnsupportedOperationException. toArray
 * fills the caller's array through copyInto. When that array is too small, it either copies a
 * range of a backing array or allocates a new one.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;

public abstract class ReadOnlyCollection<T> extends AbstractCollection<T> implements Serializable {
    /**
     * Subclasses that return a non-null internalArray must override this and getEndIndex, or
     * toArray throws.
     */
    public int getStartIndex() {
        throw new UnsupportedOperationException();
    }

    public int getEndIndex() {
        throw new UnsupportedOperationException();
    }

    /**
     * A null result makes toArray allocate and call copyInto instead.
     */
    public Object[] internalArray() {
        return null;
    }

    public abstract boolean hasElements();

    public abstract o61 openIterator();

    public abstract int copyInto(Object[] objArr);

    @Override
    public final Object[] toArray() {
        // An empty collection fills and returns the shared EMPTY_ELEMENTS array itself.
        return this.toArray(EMPTY_ELEMENTS);
    }

    @Override
    public final <T> T[] toArray(T[] tArr) {
        // Fails with a NullPointerException if the array is null.
        tArr.getClass();
        int size = size();
        int length = tArr.length;
        // With size 3 and length 2, a larger result is made. With length 5, slot 3 is set to null
        // to mark where the elements end.
        if (length < size) {
            Object[] internalArray = internalArray();
            if (internalArray != null) {
                // This path skips copyInto and returns a copy typed as the caller's array class.
                return (T[]) Arrays.copyOfRange(internalArray, getStartIndex(), getEndIndex(), tArr.getClass());
            }
            tArr = (T[]) Array.newInstance(tArr.getClass().getComponentType(), size);
        } else if (length > size) {
            tArr[size] = null;
        }
        // The count that copyInto returns is ignored.
        copyInto(tArr);
        return tArr;
    }

    @Override
    public final boolean add(T g) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection<? extends T> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public static final Object[] EMPTY_ELEMENTS = new Object[0];
}
