/*
 * A single shared supplier that returns MetricsHolder.count, read as a Long, as an int.
 */
package unnamed;

import java.util.List;

public final class ValueSupplier implements Supplier2 {
    public static final ValueSupplier INSTANCE;

    @Override
    public final Object get() {
        List list = ConfigList.items;
        ((MetricsHolder) Provider.holder.get()).getClass();
        // The narrowing cast keeps only the low 32 bits: a count of 2^32 + 5 returns 5.
        return (int) ((Long) MetricsHolder.count.get()).longValue();
    }

    static {
        INSTANCE = new ValueSupplier();
    }
}
