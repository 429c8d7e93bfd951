/*
 * Reads FlagRegistry.flags and calls SdkFlagsHolder's supplier, then returns SdkFlags.enabled as a
 * boolean.
 */
package unnamed;

import java.util.List;

public final class SdkFlagSupplier implements Supplier3 {
    public static final SdkFlagSupplier INSTANCE
            = new SdkFlagSupplier();

    @Override
    public final Object get() {
        List flags = FlagRegistry.flags;
        SdkFlagsHolder.supplier.get();
        return ((Boolean) SdkFlags.enabled.get()).booleanValue();
    }
}
