/*
 * Wraps a Class object for callers that expect a class provider. getJClass returns it, and equals
 * accepts only another ClassReference whose class passes the o4 comparison. hashCode and toString
 * come from the wrapped class.
 */
package unnamed;

public final class ClassReference implements KClassProvider {

    public final Class jClass;

    public ClassReference(final Class jClass) {
        o4.BZi9d1nJ69LBJiB7(jClass, "jClass");
        this.jClass = jClass;
    }

    @Override
    public final Class getJClass() {
        return this.jClass;
    }

    @Override
    public final boolean equals(final Object other) {
        if (other instanceof ClassReference
                && o4.rOfcM1GUAKdRpr96((this.jClass), ((ClassReference) other).jClass)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        // Adds a fixed note to the class's own toString text.
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
