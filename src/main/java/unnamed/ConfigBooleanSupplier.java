package unnamed;

/**
 * Singleton supplier of a boolean flag. Unboxing throws NullPointerException if the stored value
 * is null.
 */
public final class ConfigBooleanSupplier
implements Supplier {
    public static final ConfigBooleanSupplier INSTANCE;

    static {
        ConfigBooleanSupplier configBooleanSupplier;
        INSTANCE = configBooleanSupplier = new ConfigBooleanSupplier();
    }

    @Override
    public final Object get() {
        // Resolves the flag provider before the value is read from its static holder.
        BooleanConfigHolder.instance.get();
        return ((Boolean) BooleanConfigValue.value.getValue()).booleanValue();
    }
}
