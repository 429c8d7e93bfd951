/*
 * Hashable key that pairs a type with a qualifier class. of() builds an unqualified key whose
 * qualifier is PlaceholderClass, and toString prints that case as the bare type name.
 */
package unnamed;

public final class QualifiedClassKey {
    public final Class<?> first;
    public final Class<?> type;

    public static QualifiedClassKey of(Class<?> type) {
        return new QualifiedClassKey(PlaceholderClass.class, type);
    }

    /**
     * Both classes must be non-null, since equals, hashCode and toString dereference them.
     */
    public QualifiedClassKey(Class<?> first, Class<?> type) {
        this.first = first;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact runtime class rather than instanceof, so only QualifiedClassKey
        // objects can be equal.
        if (obj == null || QualifiedClassKey.class != obj.getClass()) {
            return false;
        }
        QualifiedClassKey qualifiedClassKey = (QualifiedClassKey) obj;
        return this.type.equals(qualifiedClassKey.type) && this.first.equals(qualifiedClassKey.first);
    }

    @Override
    public final int hashCode() {
        // Weights the type by 31 so that keys sharing a type but differing in qualifier usually
        // hash apart.
        return this.first.hashCode() + (this.type.hashCode() * 31);
    }

    @Override
    public final String toString() {
        Class<?> type = this.type;
        Class<?> first = this.first;
        if (first == PlaceholderClass.class) {
            return type.getName();
        }
        // For example, a qualifier class Named over String prints as "@" plus both fully qualified
        // names separated by a space.
        return "@" + first.getName() + " " + type.getName();
    }
}
