package unnamed;

public final class BooleanFlagSupplierA implements Supplier3 {
  public static final BooleanFlagSupplierA INSTANCE = new BooleanFlagSupplierA();

  @Override
  public final Object getValue() {
    // Fetches the provider's instance before the static flag is read.
    ((FeatureFlags) (FlagsSnapshot) ProviderSingleton2.INSTANCE.get()).getClass();
    // Unboxing throws NullPointerException if the flag holds a null value.
    return ((Boolean) FeatureFlags.flag.value()).booleanValue();
  }
}
