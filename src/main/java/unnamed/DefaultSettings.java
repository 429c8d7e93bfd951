/*
 * Stateless singleton whose equality and hash use no fields: any two DefaultSettings instances are
 * equal and share one hash code.
 */
package unnamed;

import java.util.Arrays;

public final class DefaultSettings implements Equalable {
    public static final DefaultSettings INSTANCE;

    static {
        INSTANCE = new DefaultSettings();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DefaultSettings)) {
            return false;
        }
        ((DefaultSettings) other).getClass();
        // Every comparison is between two null constants, never fields of either object, so the
        // result cannot depend on which instances are compared.
        return Equality.areEqual(null, null)
                && Equality.areEqual(null, null)
                && Equality.areEqual(null, null)
                && Equality.areEqual(null, null)
                && Equality.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        // Hashes a fixed nine-element array, so every instance returns the same value, which keeps
        // hashCode consistent with equals.
        Object[] objArr = new Object[9];
        objArr[0] = Boolean.FALSE;
        Boolean bool = Boolean.FALSE;
        objArr[1] = bool;
        objArr[2] = null;
        objArr[3] = bool;
        objArr[4] = bool;
        objArr[5] = null;
        objArr[6] = null;
        objArr[7] = null;
        objArr[8] = null;
        return Arrays.hashCode(objArr);
    }
}
