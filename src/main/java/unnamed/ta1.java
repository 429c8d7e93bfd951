/*
 * A fixed-size set view of a map's entries. Its size comes from the constructor, iteration and
 * array copying go through the list from eDTtNpcvY7sRX5Gk, and membership compares an entry's
 * value with the map's lookup of its key.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ta1 extends k91 {
    public final transient s81 map;
    public final transient Object[] entries;
    /**
     * size() reports this value as given; it is not counted from entries.
     */
    public final transient int size;

    @Override
    public final o61 BOzh6NHUAZxrSJ6w() {
        return new qa1(this);
    }

    @Override
    public final int LyO7ZE1i0MHQjQfQ(Object[] dst) {
        return eDTtNpcvY7sRX5Gk().LyO7ZE1i0MHQjQfQ(dst);
    }

    public ta1(s81 map2, Object[] entries2, int size2) {
        this.map = map2;
        this.entries = entries2;
        this.size = size2;
    }

    @Override
    public final Iterator iterator() {
        return eDTtNpcvY7sRX5Gk().listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean contains(Object object) {
        if (!(object instanceof Map.Entry)) {
            return false;
        }
        Object key = ((Map.Entry) object).getKey();
        Object value = ((Map.Entry) object).getValue();
        // An entry with a null value is never contained; (k, v) matches only when map.get(k)
        // equals v.
        return value != null && value.equals(this.map.get(key));
    }
}
