/*
 * Singleton supplier that returns ConfigFlags.stringFlag cast to String, after requiring a
 * non-null config provider.
 */
package unnamed;

import java.util.List;

public final class StringFlagSupplier3 implements Supplier3 {

    public static final StringFlagSupplier3 INSTANCE = new StringFlagSupplier3();

    @Override
    public final Object get() {
        List list = ConfigList.entries;
        ((ConfigFlags) (ConfigWrapper) ConfigHolder2.provider.get()).getClass();
        return (String) ConfigFlags.stringFlag.get();
    }
}
