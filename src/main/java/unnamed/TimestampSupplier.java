package unnamed;

import java.util.List;

public final class TimestampSupplier implements Supplier {
  public static final TimestampSupplier INSTANCE = new TimestampSupplier();

  @Override
  public final Object getTimestamp() {
    // Touches the flag definitions and the flags instance before reading the value.
    List list = FlagDefinitions.ALL;
    ((FlagsImpl) (Flags) FlagsHolder.supplier.get()).getClass();
    // The flag value must be a Long; any other type throws ClassCastException.
    return ((Long) FlagsImpl.VALUE_FLAG.getValue()).longValue();
  }
}
