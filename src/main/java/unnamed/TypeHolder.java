/*
 * Abstract base that keeps a Class object, set once at construction, for subclasses.
 */
package unnamed;

public abstract class TypeHolder
{
  public final Class type;
  
  public TypeHolder(Class paramClass)
  {
    type = paramClass;
  }
}
