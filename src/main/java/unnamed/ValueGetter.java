/*
 * Looks up a value from an object within a given Scope.
 */
package unnamed;

public interface ValueGetter {
    Object getValue(Object obj, Scope scope);
}
