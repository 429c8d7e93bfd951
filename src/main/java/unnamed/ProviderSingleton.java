/*
 * A single shared supplier whose get returns the value held by a LazyValue built around a
 * ResultFactory, cast to Result.
 */
package unnamed;

public final class ProviderSingleton
  implements ValueSupplier2
{
  public static final ProviderSingleton INSTANCE = new ProviderSingleton();
  public final LazyValue lazyValue;
  
  public ProviderSingleton()
  {
    ResultFactory localResultFactory = new ResultFactory();
    lazyValue = new LazyValue(localResultFactory);
  }
  
  @Override
  public final Object get()
  {
    return (Result)lazyValue.value;
  }
}
