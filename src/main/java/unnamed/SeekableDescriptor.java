/*
 * Wraps a ParcelFileDescriptor so it can be moved back to the start of its file before use. rewind
 * returns the same descriptor after the seek. A seek failure is rethrown as an undeclared
 * IOException.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.IOException;

public final class SeekableDescriptor {
    public final ParcelFileDescriptor descriptor;

    public SeekableDescriptor(ParcelFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public final ParcelFileDescriptor rewind() {
        try {
            Os.lseek(descriptor.getFileDescriptor(), 0, OsConstants.SEEK_SET);
            return descriptor;
        } catch (ErrnoException err) {
            // sneakyThrow always throws. The throw keyword only tells the compiler that this path
            // does not return.
            throw sneakyThrow(new IOException(err));
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
