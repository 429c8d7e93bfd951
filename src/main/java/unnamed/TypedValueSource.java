/*
 * Source of one value, read as a double, a boolean, a nested section or through a callback.
 */
package unnamed;

public interface TypedValueSource {
    Object getValue(ValueCallback callback);
    NestedSection getNestedSection();
    Double getDouble();
    Boolean getBoolean();
}
