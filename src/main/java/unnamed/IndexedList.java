/*
 * Random-access list type that can also give a list starting at an index.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedList extends List, RandomAccess {

    IndexedList sliceFrom(int fromIndex);
}
