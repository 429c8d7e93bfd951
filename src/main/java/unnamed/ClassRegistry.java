/*
 * Looks up the ClassDescriptor for a class and reports whether one exists.
 */
package unnamed;

public interface ClassRegistry {
    ClassDescriptor getAdapter(Class type);
    boolean hasAdapter(Class cls);
}
