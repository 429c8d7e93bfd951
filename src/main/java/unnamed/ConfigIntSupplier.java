package unnamed;

public final class ConfigIntSupplier
implements Supplier {
    public static final ConfigIntSupplier INSTANCE;

    static {
        ConfigIntSupplier configIntSupplier;
        INSTANCE = configIntSupplier = new ConfigIntSupplier();
    }

    @Override
    public final Object get() {
        // Resolves the flag provider before the value is read from its static holder.
        ConfigHolder.instance.get();
        // The flag is stored as a Long. The int cast keeps the low 32 bits, so larger values wrap.
        return (int) ((Long) ConfigFlags.flagValue.getValue()).longValue();
    }
}
