/*
 * Supplier that returns a value and takes no arguments.
 */
package unnamed;

public interface Supplier2 {
    Object get();
}
