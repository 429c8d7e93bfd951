/*
 * Obtains the sun.misc.Unsafe instance by reflection. It can be called directly through getUnsafe,
 * or run as a PrivilegedExceptionAction, for example via AccessController.doPrivileged.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAccess implements PrivilegedExceptionAction {

    @Override
    public final Object run() throws IllegalAccessException {
        return UnsafeAccess.getUnsafe();
    }

    // Scans the declared fields of Unsafe for the one holding its instance
    public static final Unsafe getUnsafe() throws IllegalAccessException {
        Field[] fields = Unsafe.class.getDeclaredFields();
        for (Field field : fields) {
            // Access checks are lifted on each field so that private static fields can be read.
            field.setAccessible(true);
            Object value = field.get(null);
            if (Unsafe.class.isInstance(value)) {
                return Unsafe.class.cast(value);
            }
        }
        // This is reached only when no declared field holds an Unsafe instance.
        return null;
    }
}
