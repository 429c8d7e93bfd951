/*
 * Pairs a key with a boolean flag as a value object; two instances are equal only when both key
 * and flag are equal.
 */
package unnamed;

public final class ScopedKey {
    public final boolean flag;
    public final MultiClassKey key;

    public ScopedKey(MultiClassKey key, boolean b) {
        this.key = key;
        this.flag = b;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ScopedKey) {
            ScopedKey that = (ScopedKey) other;
            return that.key.equals(this.key) && that.flag == this.flag;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the key hash with the flag's hash (1231 or 1237) using 1000003, so the same key
        // with a different flag hashes differently.
        return ((1000003 ^ this.key.hashCode()) * 1000003) ^
            Boolean.valueOf(this.flag).hashCode();
    }
}
