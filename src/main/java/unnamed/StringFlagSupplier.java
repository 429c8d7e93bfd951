/*
 * Supplies the current string value of PreferenceStore.flag, and the getClass() call makes a null
 * preference source fail fast.
 */
package unnamed;

import java.util.List;

public final class StringFlagSupplier implements Supplier {
    public static final StringFlagSupplier instance = new StringFlagSupplier();

    @Override
    public final Object get() {
        List flags = FlagRegistry.flags;
        ((PreferenceStore) (PreferenceSource) PreferenceHolder.supplier.get()).getClass();
        String string = (String) PreferenceStore.flag.read();
        return string;
    }
}
