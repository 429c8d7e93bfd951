/*
 * Returns the double flag held by MetricsHolder.doubleFlag, boxed as an Object, after reading
 * FlagRegistry.flags and calling Provider.holder.get().
 */
package unnamed;

import java.util.List;

public final class DoubleValueSupplier implements Supplier {
    public static final DoubleValueSupplier INSTANCE = new DoubleValueSupplier();

    @Override
    public final Object getValue() {
        List list = FlagRegistry.flags;
        Provider.holder.get();
        return ((Double) MetricsHolder.doubleFlag.getFlagValue()).doubleValue();
    }
}
