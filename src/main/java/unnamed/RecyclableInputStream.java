/*
 * Wraps a delegate InputStream so that reads and skips never throw. Instead an IOException is
 * saved in exception and reported as -1 for reads or 0 for skip. available, close, mark and reset
 * forward straight to the delegate and may still throw. Instances go back into a static pool
 * through recycle.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class RecyclableInputStream extends InputStream {
    /**
     * Adding to the pool is guarded by synchronizing on the deque itself.
     */
    public static final ArrayDeque pool;
    public InputStream delegate;
    public IOException exception;

    static {
        pool = new ArrayDeque<>(0);
    }

    /* Clears the state and returns this stream to the shared pool. */
    public final void recycle() {
        // Both fields are cleared first, so a pooled instance keeps no old stream or error alive;
        // using it before a new delegate is set throws NullPointerException.
        this.exception = null;
        this.delegate = null;
        ArrayDeque arrayDeque = pool;
        synchronized (arrayDeque) {
            arrayDeque.offer(this);
        }
    }

    @Override // java.io.InputStream
    public final int available() throws IOException {
        return this.delegate.available();
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        this.delegate.close();
    }

    @Override // java.io.InputStream
    public final void mark(int i) {
        this.delegate.mark(i);
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        return this.delegate.markSupported();
    }

    @Override // java.io.InputStream
    public final int read() {
        try {
            return this.delegate.read();
        } catch (IOException e) {
            // A caller must check exception after -1 to tell a failure from a real end of stream.
            this.exception = e;
            return -1;
        }
    }

    @Override // java.io.InputStream
    public final synchronized void reset() throws IOException {
        this.delegate.reset();
    }

    @Override // java.io.InputStream
    public final long skip(long j) {
        try {
            return this.delegate.skip(j);
        } catch (IOException e) {
            this.exception = e;
            // A failed skip reports 0 bytes skipped, and the error is kept in exception.
            return 0L;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr) {
        try {
            return this.delegate.read(bArr);
        } catch (IOException e) {
            this.exception = e;
            return -1;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) {
        try {
            return this.delegate.read(bArr, i, i2);
        } catch (IOException e) {
            this.exception = e;
            return -1;
        }
    }
}
