/*
 * Contract pairing a reported Class with conversion of objects into MappedValue.
 */
package unnamed;

public interface TypeConverter {
  Class getType();

  MappedValue convert(Object obj);
}
