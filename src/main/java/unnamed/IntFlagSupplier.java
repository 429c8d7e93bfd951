/*
 * Supplies the retryLimit numeric flag as an int.
 */
package unnamed;

import java.util.List;

public final class IntFlagSupplier implements Supplier3 {

  public static final IntFlagSupplier INSTANCE = new IntFlagSupplier();

  @Override
  public final Object get() {
    // Touches ConfigList so that it is initialised first.
    List list = ConfigList.flags;
    ((NumericFlagsImpl) (NumericFlags) NumericFlagsHolder.supplier.get()).getClass();
    // Narrowing the Long to int drops its high bits.
    return (int) ((Long) NumericFlagsImpl.retryLimit.getValue()).longValue();
  }
}
