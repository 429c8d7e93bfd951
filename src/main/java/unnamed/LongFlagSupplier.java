/*
 * Supplies the noncePeriod numeric flag as a long.
 */
package unnamed;

import java.util.List;

public final class LongFlagSupplier implements Supplier3 {

  public static final LongFlagSupplier INSTANCE = new LongFlagSupplier();

  @Override
  public final Object get() {
    // Touches ConfigList so that it is initialised first.
    List list = ConfigList.flags;
    ((NumericFlagsImpl) (NumericFlags) NumericFlagsHolder.supplier.get()).getClass();
    return ((Long) NumericFlagsImpl.noncePeriod.getValue()).longValue();
  }
}
