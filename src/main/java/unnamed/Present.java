/*
 * Wraps a held value as the filled case of Optional. transform applies the transformer to the held
 * value and wraps the result in a new Present. get and or both hand back the held value directly.
 */
package unnamed;

import java.io.Serializable;

public final class Present<T> extends Optional<T> {
    public final T reference;

    public Present(T reference) {
        this.reference = reference;
    }

    @Override
    public final <V> Optional<V> transform(Transformer<? super T, ? extends V> transformer) {
        return new Present<V>(transformer.apply(this.reference));
    }

    /**
     * The fallback argument is ignored, and the held value is returned.
     */
    @Override
    public final T or(Serializable serializable) {
        return this.reference;
    }

    /**
     * Only another Present whose held value is equal counts as equal; any other object compares
     * unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Present) {
            Present present = (Present) obj;
            return this.reference.equals(present.reference);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Constant offset keeps the hash apart from the wrapped value's own hash.
        return this.reference.hashCode() + 1502476572;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final String toString() {
        return "Optional.of(" + this.reference + ")";
    }

    @Override
    public final T get() {
        return this.reference;
    }
}
