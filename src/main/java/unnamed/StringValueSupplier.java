/*
 * Singleton supplier that returns the string config flag; the config instance is fetched and cast
 * first, so a null instance throws before the read.
 */
package unnamed;

import java.util.List;

public final class StringValueSupplier implements Supplier3 {
    public static final StringValueSupplier INSTANCE = new StringValueSupplier();

    @Override // unnamed.Supplier3
    public final Object get() {
        List flags = FlagDefinitions.flags;
        ((ConfigValuesImpl) ConfigList.configs.get()).getClass();
        return (String) ConfigValuesImpl.stringFlag.getValue();
    }
}
