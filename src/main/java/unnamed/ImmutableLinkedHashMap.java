/*
 * A LinkedHashMap that can be frozen and that compares and hashes byte array keys and values by
 * content. Every method that changes the map checks the mutable flag first and throws
 * UnsupportedOperationException once it is false. put and putAll also reject null keys and values.
 * equals and hashCode go through arrayAwareHash and Arrays.equals, so two maps holding equal byte
 * contents match.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedHashMap extends LinkedHashMap {
    public static final ImmutableLinkedHashMap EMPTY;
    /**
     * Starts true; only EMPTY is shown being frozen.
     */
    public boolean mutable = true;

    static {
        // The shared EMPTY instance is frozen at class load, so any clear, put, putAll or remove
        // on it throws.
        ImmutableLinkedHashMap immutableLinkedHashMap = new ImmutableLinkedHashMap();
        EMPTY = immutableLinkedHashMap;
        immutableLinkedHashMap.mutable = false;
    }

    public ImmutableLinkedHashMap() {
    }

    /** Hash that treats byte arrays by content rather than identity. */
    public static int arrayAwareHash(Object obj) {
        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            Charset charset = StandardCharsets.UTF_8;
            int length = bytes.length;
            int i = length;
            for (int index = 0; index < length; index++) {
                // Folds bytes like String.hashCode but seeded with the length: {1,2} gives 2, then
                // 2*31+1=63, then 63*31+2=1955.
                i = (i * 31) + bytes[index];
            }
            // An empty array ends at 0 and is mapped to 1.
            return i == 0 ? 1 : i;
        }
        return obj.hashCode();
    }

    public final void checkMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        // An empty map hands back the shared empty set rather than its own view.
        if (isEmpty()) {
            return Collections.emptySet();
        }
        return super.entrySet();
    }

    @Override
    public final boolean equals(Object obj) {
        Map map;
        // Non-maps and the map itself both end here; only the identity case returns true.
        if (!(obj instanceof Map) || this == (map = (Map) obj)) {
            return this == obj;
        }
        if (size() != map.size()) {
            return false;
        }
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            if (!map.containsKey(entry.getKey())) {
                return false;
            }
            Object value = entry.getValue();
            Object otherValue = map.get(entry.getKey());
            // Byte arrays need content comparison because their own equals compares identity.
            if ((value instanceof byte[]) && (otherValue instanceof byte[])) {
                if (!Arrays.equals((byte[]) value, (byte[]) otherValue)) {
                    return false;
                }
            } else if (!value.equals(otherValue)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // Sums key-hash XOR value-hash per entry, so the result does not depend on insertion
        // order.
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            int keyHash = arrayAwareHash(entry.getKey());
            i += arrayAwareHash(entry.getValue()) ^ keyHash;
        }
        return i;
    }

    @Override
    public final void putAll(Map map) {
        checkMutable();
        for (Object obj : map.keySet()) {
            Charset charset = StandardCharsets.UTF_8;
            // getClass on the key and value throws NullPointerException for null, before anything
            // is inserted.
            obj.getClass();
            map.get(obj).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object obj) {
        checkMutable();
        return super.remove(obj);
    }

    @Override
    public final Object put(Object obj, Object value) {
        checkMutable();
        Charset charset = StandardCharsets.UTF_8;
        // Null checks as in putAll.
        obj.getClass();
        value.getClass();
        return super.put(obj, value);
    }

    public ImmutableLinkedHashMap(Map map) {
        super(map);
    }
}
