package unnamed;

import java.util.List;

public final class BooleanFlagSupplierC implements Supplier3 {
  public static final BooleanFlagSupplierC INSTANCE = new BooleanFlagSupplierC();

  @Override
  public final Object getValue() {
    List defaults = FlagDefaults.list;
    // Fetches the provider's instance before the static flag is read.
    ((FlagHolderB) (StateProviderB) StateRegistryB.INSTANCE.get()).getClass();
    // Throws NullPointerException on a null flag value; the result is boxed back to Object.
    return ((Boolean) FlagHolderB.flag.value()).booleanValue();
  }
}
