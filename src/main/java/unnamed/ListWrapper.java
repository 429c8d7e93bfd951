/*
 * Holds a list reference in a single public final field.
 */
package unnamed;

import java.util.List;

public final class ListWrapper {
    public final List items;
    public ListWrapper(List list) { items = list; }
}
