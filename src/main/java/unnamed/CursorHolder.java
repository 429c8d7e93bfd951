/*
 * Mutable holder for a single Cursor that code can set or replace.
 */
package unnamed;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;
}
