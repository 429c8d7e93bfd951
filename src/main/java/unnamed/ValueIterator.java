/*
 * Walks the owner's linked nodes and returns either each node or the value it holds, depending on
 * which constructor was used.
 */
package unnamed;

/**
 * Iterator that returns either the nodes themselves (mode 0) or their values (mode 1).
 */
public final class ValueIterator extends LinkedNodeIterator {
    /**
     * The first constructor sets 0 and the second sets 1. No other value is assigned.
     */
    public final int mode;

    public ValueIterator(final IteratorFactory iteratorFactory) {
        super((IteratorOwner) iteratorFactory.owner);
        
        this.mode = 0;
    }

    /**
     * n is not read, so any value gives value mode.
     */
    public ValueIterator(final IteratorFactory iteratorFactory, final int n) {
        super((IteratorOwner) iteratorFactory.owner);
        
        this.mode = 1;
    }

    @Override
    public final Object next() {
        // Mode 1 falls to the default branch and returns each node's value.
        switch (this.mode) {
            default: {
                return super.nextEntry().value;
            }
            case 0: {
                return super.nextEntry();
            }
        }
    }
}
