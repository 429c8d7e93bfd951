package unnamed;

import java.util.List;

public final class BooleanFlagSupplierB implements Supplier3 {
  public static final BooleanFlagSupplierB INSTANCE = new BooleanFlagSupplierB();

  @Override
  public final Object getValue() {
    List defaults = FlagDefaults.list;
    // Fetches the provider's instance before the static flag is read.
    ((FlagHolder) (FlagSettings) FlagProvider.INSTANCE.get()).getClass();
    // Throws NullPointerException on a null flag value; the result is boxed back to Object.
    return ((Boolean) FlagHolder.flag.value()).booleanValue();
  }
}
