/*
 * Singleton supplier that returns the long config flag narrowed to an int; the cast keeps only the
 * low 32 bits, so values outside the int range wrap.
 */
package unnamed;

import java.util.List;

public final class IntValueSupplier implements Supplier3 {
    public static final IntValueSupplier INSTANCE = new IntValueSupplier();

    @Override // unnamed.Supplier3
    public final Object get() {
        List flags = FlagDefinitions.flags;
        ((ConfigValuesImpl) ConfigList.configs.get()).getClass();
        return (int) ((Long) ConfigValuesImpl.longFlag.getValue()).longValue();
    }
}
