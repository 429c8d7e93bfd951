/*
 * Looks up a value by name; each implementation decides what a name maps to.
 */
package unnamed;

public interface ValueResolver {
    Object resolve(String name);
}
