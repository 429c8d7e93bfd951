/*
 * Supplier that returns the current String value of ConfigFlags.otherStringFlag, cast from its
 * generic getValue() result.
 */
package unnamed;

import java.util.List;

public final class OtherStringFlagSupplier implements Supplier3 {
    public static final OtherStringFlagSupplier INSTANCE = new OtherStringFlagSupplier();

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        ConfigFlags flags = (ConfigFlags) (ConfigWrapper) ConfigHolder2.supplier.get();
        return (String) ConfigFlags.otherStringFlag.getValue();
    }
}
