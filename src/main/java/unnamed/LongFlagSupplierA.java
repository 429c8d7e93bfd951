/*
 * Singleton supplier that returns the value of ConfigFlags.longFlag unboxed to long, after
 * requiring a non-null config provider.
 */
package unnamed;

import java.util.List;

public final class LongFlagSupplierA implements Supplier3 {

    public static final LongFlagSupplierA INSTANCE = new LongFlagSupplierA();

    @Override
    public final Object get() {
        List list = ConfigList.entries;
        ((ConfigFlags) (ConfigWrapper) ConfigHolder2.provider.get()).getClass();
        return ((Long) ConfigFlags.longFlag.get()).longValue();
    }
}
