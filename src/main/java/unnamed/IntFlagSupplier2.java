/*
 * Supplier that reads the long-valued config flag and returns it narrowed to an int.
 */
package unnamed;

import java.util.List;

public final class IntFlagSupplier2 implements Supplier3 {
    public static final IntFlagSupplier2 INSTANCE = new IntFlagSupplier2();

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        ConfigFlags flags = (ConfigFlags) (ConfigWrapper) ConfigHolder2.supplier.get();
        // The cast keeps only the low 32 bits, so 4294967297L comes back as 1.
        return (int) ((Long) ConfigFlags.longFlag.getValue()).longValue();
    }
}
