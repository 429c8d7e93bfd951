/*
 * Singleton supplier that returns the boolean held in ServiceFlagsImpl.value as a boxed Boolean.
 */
package unnamed;

import java.util.List;

public final class BooleanValueSupplier3 implements Supplier3 {
    public static final BooleanValueSupplier3 INSTANCE = new BooleanValueSupplier3();

    @Override // unnamed.Supplier3
    public final Object get() {
        List flags = FlagDefinitions.flags;
        ((ServiceFlagsImpl) FlagHolder2.instance.get()).getClass();
        return ((Boolean) ServiceFlagsImpl.value.getValue()).booleanValue();
    }
}
