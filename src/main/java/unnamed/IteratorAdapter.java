/*
 * Adapts three kinds of source to one read-only Iterator, with behaviour picked by a kind code
 * fixed in the constructor. Kind 0 walks a StringValues list, kind 1 walks the keys of a
 * KeyedValues map, and kind 2 walks a MappedSequence and transforms each element through its
 * function. Every kind hands hasNext to the wrapped iterator, and remove always throws.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorAdapter implements Iterator {

    /**
     * Set once per constructor; it decides how next casts or maps each element and which message
     * remove throws.
     */
    public final int kind;
    public final Object source;
    public final Iterator iterator;

    public IteratorAdapter(MappedSequence sequence) {
        this.kind = 2;
        this.source = sequence;
        this.iterator = ((ItemSequence) sequence.elements).iterator();
    }

    @Override
    public final boolean hasNext() {
        boolean isNotEmpty;
        switch (this.kind) {
            case 0:
                isNotEmpty = this.iterator.hasNext();
                break;
            case 1:
                isNotEmpty = this.iterator.hasNext();
                break;
            default:
                isNotEmpty = this.iterator.hasNext();
                break;
        }
        return isNotEmpty;
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                // The cast to String happens per element, so a non-string value fails with
                // ClassCastException here rather than at construction.
                return (String) this.iterator.next();
            case 1:
                return (String) this.iterator.next();
            default:
                // Mapping is lazy, one element per next call, so the function runs again for each
                // new iteration of the sequence.
                return ((MappedSequence) this.source).method.invoke(this.iterator.next());
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException(
                        "Remove not supported"
                );
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public IteratorAdapter(KeyedValues keyedValues) {
        this.kind = 1;
        this.source = keyedValues;
        // Only the map's keys are visited, never its values.
        this.iterator = keyedValues.map.keySet().iterator();
    }

    public IteratorAdapter(StringValues strings) {
        this.kind = 0;
        this.source = strings;
        this.iterator = strings.values.iterator();
    }
}
