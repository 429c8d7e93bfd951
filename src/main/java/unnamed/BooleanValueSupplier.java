/*
 * Returns the boolean flag held by FlagHolder.booleanFlag, boxed as an Object, after reading
 * FlagRegistry.flags and calling FlagsProvider.holder.get().
 */
package unnamed;

import java.util.List;

public final class BooleanValueSupplier implements Supplier {
    public static final BooleanValueSupplier INSTANCE = new BooleanValueSupplier();

    @Override
    public final Object getValue() {
        List list = FlagRegistry.flags;
        FlagsProvider.holder.get();
        return ((Boolean) FlagHolder.booleanFlag.getFlagValue()).booleanValue();
    }
}
