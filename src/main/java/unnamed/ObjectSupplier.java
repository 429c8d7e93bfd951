package unnamed;

import javax.inject.Provider;

/**
 * Supplies a fixed object that was handed in at construction.
 */
public final class ObjectSupplier implements Provider {
    public final Object value;

    public ObjectSupplier(Object value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return value;
    }
}
