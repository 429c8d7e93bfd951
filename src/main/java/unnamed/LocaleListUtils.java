/*
 * Compares a LocaleList with any object through LocaleList.equals; localeList must be non-null.
 */
package unnamed;

import android.os.LocaleList;

public abstract class LocaleListUtils {

    public static boolean isLocaleListEqual(Object other, LocaleList localeList) {
        return localeList.equals(other);
    }
}
