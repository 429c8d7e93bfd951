/*
 * Supplier that returns the current String value of ConfigFlags.stringFlag, cast from its generic
 * getValue() result.
 */
package unnamed;

import java.util.List;

public final class StringFlagSupplier2 implements Supplier3 {
    public static final StringFlagSupplier2 INSTANCE = new StringFlagSupplier2();

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        ConfigFlags flags = (ConfigFlags) (ConfigWrapper) ConfigHolder2.supplier.get();
        return (String) ConfigFlags.stringFlag.getValue();
    }
}
