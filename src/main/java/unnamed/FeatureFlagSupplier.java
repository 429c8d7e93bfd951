package unnamed;

/**
 * Singleton supplier of a boolean flag. A null stored value throws on unboxing.
 */
public final class FeatureFlagSupplier
implements Supplier {
    public static final FeatureFlagSupplier INSTANCE;

    static {
        FeatureFlagSupplier featureFlagSupplier;
        INSTANCE = featureFlagSupplier = new FeatureFlagSupplier();
    }

    @Override
    public final Object get() {
        // Resolves the flag provider before the value is read from its static holder.
        FlagHolder.instance.get();
        return ((Boolean) BooleanFlag.value.getValue()).booleanValue();
    }
}
