/*
 * Singleton supplier that returns the value of ConfigFlags.otherLongFlag unboxed to long, after
 * requiring a non-null config provider.
 */
package unnamed;

import java.util.List;

public final class LongFlagSupplierB implements Supplier3 {

    public static final LongFlagSupplierB INSTANCE = new LongFlagSupplierB();

    @Override
    public final Object get() {
        List list = ConfigList.entries;
        ((ConfigFlags) (ConfigWrapper) ConfigHolder2.provider.get()).getClass();
        return ((Long) ConfigFlags.otherLongFlag.get()).longValue();
    }
}
