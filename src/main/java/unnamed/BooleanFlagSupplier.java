/*
 * Reads FlagRegistry.flags and calls the holder's supplier first, then returns FeatureFlag.enabled
 * unboxed and reboxed as the Object result.
 */
package unnamed;

import java.util.List;

public final class BooleanFlagSupplier implements Supplier3 {
    public static final BooleanFlagSupplier INSTANCE = new BooleanFlagSupplier();

    @Override
    public final Object get() {
        List flags = FlagRegistry.flags;
        FeatureFlagHolder.supplier.get();
        return ((Boolean) FeatureFlag.enabled.get()).booleanValue();
    }
}
