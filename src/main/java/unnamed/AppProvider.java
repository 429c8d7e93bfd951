/*
 * Singleton Provider whose get returns the value field of a LazyValue built from a ValueFactory,
 * cast to ProvidedValue.
 */
package unnamed;

public final class AppProvider implements Provider {
    public static final AppProvider INSTANCE = new AppProvider();
    public final LazyValue provider = new LazyValue(new ValueFactory());

    @Override
    public final Object get() {
        return (ProvidedValue) this.provider.value;
    }
}
