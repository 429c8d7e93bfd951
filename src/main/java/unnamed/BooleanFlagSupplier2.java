/*
 * Reports whether a feature flag is enabled, through one shared instance; get unwraps the flag
 * value and returns it boxed as a Boolean.
 */
package unnamed;

import java.util.List;

public final class BooleanFlagSupplier2 implements Supplier2 {
    public static final BooleanFlagSupplier2 INSTANCE = new BooleanFlagSupplier2();

    @Override
    public final Object get() {
        List configs = ConfigRegistry.configs;
        FlagProvider.settings.get();
        return ((Boolean) FeatureFlags.enabledFlag.getValue()).booleanValue();
    }
}
