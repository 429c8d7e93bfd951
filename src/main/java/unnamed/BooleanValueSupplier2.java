/*
 * Singleton supplier that returns the boolean held in ClientFlagsImpl.value as a boxed Boolean.
 */
package unnamed;

import java.util.List;

public final class BooleanValueSupplier2 implements Supplier3 {
    public static final BooleanValueSupplier2 INSTANCE = new BooleanValueSupplier2();

    @Override // unnamed.Supplier3
    public final Object get() {
        List flags = FlagDefinitions.flags;
        ((ClientFlagsImpl) FlagHolder.instance.get()).getClass();
        return ((Boolean) ClientFlagsImpl.value.getValue()).booleanValue();
    }
}
