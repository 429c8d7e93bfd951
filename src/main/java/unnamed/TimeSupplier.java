/*
 * A shared supplier that reads the Long in ConfigFlags.timeSource and returns it as an int.
 */
package unnamed;

import java.util.List;

public final class TimeSupplier implements Supplier3 {
    public static final TimeSupplier INSTANCE = new TimeSupplier();

    @Override
    public final Object get() {
        List list = ConfigList.configs;
        ((ConfigFlags) (ConfigWrapper) ConfigHolder2.holder.get()).getClass();
        // Narrowing keeps the low 32 bits, so values outside the int range wrap.
        return (int) ((Long) ConfigFlags.timeSource.getValue()).longValue();
    }
}
