/*
 * One-argument object transform whose toString shows the simple class name and hex identity hash.
 */
package unnamed;

public abstract class ObjectTransform {
  public abstract Object apply(Object obj);

  @Override
  public final String toString() {
    return getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
  }
}
