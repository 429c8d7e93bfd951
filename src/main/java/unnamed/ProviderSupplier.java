/*
 * A shared singleton that returns the ProviderImpl held in the value field of a LazyValue built
 * around a ProviderFactory.
 */
package unnamed;

public final class ProviderSupplier implements ValueSupplier2 {
    public static final ProviderSupplier instance = new ProviderSupplier();
    public final LazyValue provider = new LazyValue(new ProviderFactory());

    public ProviderSupplier() {
    }

    @Override
    public final Object get() {
        // Reads the field directly and casts it; any other type throws ClassCastException.
        return (ProviderImpl) this.provider.value;
    }
}
