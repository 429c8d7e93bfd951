/*
 * Shared supplier whose get() returns the value of a LazyValue built over a fresh FeatureFlags,
 * cast to Session.
 */
package unnamed;

public final class ProviderSingleton2 implements ValueSupplier2 {
   public static final ProviderSingleton2 INSTANCE = new ProviderSingleton2();
   public final LazyValue provider;

   public ProviderSingleton2() {
      FeatureFlags flags = new FeatureFlags();
      provider = new LazyValue(flags);
   }

   @Override
   public final Object get() {
      return (Session) provider.value;
   }
}
