/*
 * List view built on two abstract accessors: size comes from count, while get is still left to
 * subclasses because AbstractList keeps it abstract.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class IndexedElementList extends AbstractList implements List {

    public abstract int count();

    public abstract Object elementAt(int index);

    @Override
    public final Object remove(int i) {
        return this.elementAt(i);
    }

    @Override
    public final int size() {
        return this.count();
    }
}
