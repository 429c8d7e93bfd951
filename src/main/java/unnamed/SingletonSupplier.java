package unnamed;

/**
 * Shared provider whose get returns the SingletonProvider's instance, built around a SystemClock2,
 * as a TimeSource.
 */
public final class SingletonSupplier implements Provider {
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();
    public final SingletonProvider provider = new SingletonProvider(new SystemClock2());
    @Override
    public final Object get() {
        return (TimeSource) this.provider.instance;
    }
}
