/*
 * Contract for a source of values in several typed forms; getValue takes a continuation.
 */
package unnamed;

public interface ValueProvider {
    Object getValue(Continuation continuation);
    Boolean getBoolean();
    Double getDouble();
    Settings3 getConfig();
}
