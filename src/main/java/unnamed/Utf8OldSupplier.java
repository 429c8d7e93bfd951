/*
 * Supplier whose get calls Utf8Old.LyO7ZE1i0MHQjQfQ() anew on each call and returns its result.
 */
package unnamed;

import androidx.emoji2.text.flatbuffer.Utf8Old;

import java.util.function.Supplier;

public final class Utf8OldSupplier implements Supplier {
    @Override //  java.util.function.Supplier
    public final Object get() {
        return Utf8Old.LyO7ZE1i0MHQjQfQ();
    }
}
