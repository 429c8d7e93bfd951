/*
 * Gives a read-only Map over ArrayImmutableMap's flat keysAndValues array: every mutator throws
 * UnsupportedOperationException. The key, value and entry views are built on first use and cached
 * in transient fields. equals, hashCode and toString all walk entrySet, while containsKey and
 * getOrDefault rely on the subclass's get returning null for absent keys. Every concrete method
 * casts this to ArrayImmutableMap, so subclasses must be that type.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class ImmutableMapBase implements Map, Serializable {
	/**
	 * These caches are not serialized and are rebuilt on demand. KeysOrValuesList is given offset
	 * 0 for keys and 1 for values.
	 */
	public transient KeysOrValuesList valuesCache;
	public transient ArrayEntrySet entrySetCache;
	public transient ArrayKeySet keySetCache;

	@Override
	public final void clear() {
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean containsKey(Object key) {
		// Presence is judged by get returning non-null, so a key mapped to null counts as absent.
		return get(key) != null;
	}

	@Override
	public final boolean containsValue(Object value) {
		ImmutableCollectionBase values = valuesCache;
		if (values == null) {
			values = valuesCache = new KeysOrValuesList(((ArrayImmutableMap) this).keysAndValues, 1, ((ArrayImmutableMap) this).entryCount);
		}
		return values.contains(value);
	}

	@Override
	public final boolean equals(Object object) {
		boolean result;
		if (this == object) {
			result = true;
		} else if (object instanceof Map) {
			Map m = (Map) object;
			// Compares entry sets, so any Map with the same mappings is equal whatever its class.
			return entrySet().equals(m.entrySet());
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public final Object getOrDefault(Object key, Object defaultValue) {
		Object value = get(key);

		if (value != null) {
			return value;
		} else {
			return defaultValue;
		}
	}

	@Override
	public abstract Object get(Object key);

	@Override
	public final int hashCode() {
		// Summing entry hashes makes the result independent of order, so equal maps hash equally.
		Iterator<Entry<Object, Object>> itr = entrySet().iterator();
		int hashCode = 0;
		while (itr.hasNext()) {
			Entry<Object, Object> next = itr.next();
			hashCode += next != null ? next.hashCode() : 0;
		}
		return hashCode;
	}

	@Override
	public final boolean isEmpty() {
		return ((ArrayImmutableMap) this).entryCount == 0;
	}

	@Override
	public final Set keySet() {
		ArrayKeySet ks = keySetCache;
		if (ks == null) {
			keySetCache = ks = new ArrayKeySet((ArrayImmutableMap) this, new KeysOrValuesList(((ArrayImmutableMap) this).keysAndValues, 0, ((ArrayImmutableMap) this).entryCount));
		}
		return ks;
	}

	@Override
	public final Object put(Object k, Object v) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final void putAll(Map map) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final Object remove(Object key) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final String toString() {
		// create a StringBuilder with initial capacity sufficient to avoid
		// resizes in most cases
		int size = ((ArrayImmutableMap) this).entryCount;
		if (size < 0) {
			throw new IllegalArgumentException("size cannot be negative but was: " + size);
		}
		// Reserves about eight chars per entry, capped at 2^30: 10 entries give 80. The long
		// multiply keeps huge sizes from overflowing int.
		int capacity = (int) Math.min(size * 8L, 1073741824L);
		StringBuilder sb = new StringBuilder(capacity);

		sb.append('{');
		Iterator<Entry<Object, Object>> i = entrySet().iterator();
		boolean hasNext = true;
		while (i.hasNext()) {
			Entry<Object, Object> e = i.next();
			// The flag is true only before the first entry, so ", " goes before every entry except
			// the first.
			if (hasNext == false) {
				sb.append(", ");
			}
			sb.append(e.getKey());
			sb.append('=');
			sb.append(e.getValue());
			hasNext = false;
		}
		return sb.append('}').toString();
	}

	@Override
	public final Collection values() {
		KeysOrValuesList vs = valuesCache;
		if (vs == null) {
			vs = valuesCache = new KeysOrValuesList(((ArrayImmutableMap) this).keysAndValues, 1, ((ArrayImmutableMap) this).entryCount);
		}
		return vs;
	}

	@Override
	public final ImmutableSetBase entrySet() {
		ArrayEntrySet es = entrySetCache;
		if (es == null) {
			es = entrySetCache = new ArrayEntrySet((ArrayImmutableMap) this, ((ArrayImmutableMap) this).keysAndValues, ((ArrayImmutableMap) this).entryCount);
		}
		return es;
	}
}
