/*
 * Serves bytes that a frame stream has placed in buffer, blocking on the stream's monitor until
 * data arrives, the sink closes, this source closes or the stream gets an error code. Each read
 * credits flow-control counters, first for the stream and then for its connection, and queues a
 * window update once half the initial window is consumed. close marks the source closed, discards
 * buffered bytes, wakes blocked readers and then tells the stream. Buffer and stream state are
 * guarded by the stream's monitor, connection counters by the connection's monitor.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;

public final class PipeSource implements ByteSource {
    /**
     * Once true and the buffer is empty, read returns -1 instead of waiting.
     */
    public boolean sinkClosed;
    /**
     * Set by close; any later read throws "stream closed".
     */
    public boolean closed;
    public final FrameStream pipe;
    public final ByteBuffer2 scratchBuffer;
    public final ByteBuffer2 buffer;
    public final long maxBufferSize;

    public PipeSource(FrameStream pipe, long maxBufferSize) {
        this.pipe = pipe;
        this.scratchBuffer = new ByteBuffer2();
        this.buffer = new ByteBuffer2();
        this.maxBufferSize = maxBufferSize;
    }

    @Override
    public final long read(ByteBuffer2 sink, long byteCount) {
        try {
            if (byteCount < 0L) {
                throw new IllegalArgumentException(ArrayFactory.format("byteCount < 0: ", byteCount));
            }
            long bytesRead;
            synchronized (this.pipe) {
                FrameStream stream = this.pipe;
                // The wait is bracketed by the read timeout's enter and exit, and the finally runs
                // exit even when the wait is interrupted.
                stream.readTimeout.enter();
                try {
                    while (this.buffer.size == 0L && !this.sinkClosed && !this.closed && stream.errorCode == null) {
                        try {
                            stream.wait();
                        } catch (InterruptedException e) {
                            // Interruption surfaces as an IO error so callers of read only need to
                            // handle IOException.
                            throw new InterruptedIOException();
                        }
                    }
                } finally {
                    stream.readTimeout.exit();
                }
                // Closed is checked before the error code, so a locally closed source reports
                // closed even if the stream was also reset.
                if (this.closed) {
                    throw new IOException("stream closed");
                }
                if (this.pipe.errorCode != null) {
                    throw new StreamResetError(this.pipe.errorCode);
                }
                long available = this.buffer.size;
                // The closed and error cases have already thrown, so an empty buffer here means
                // the sink closed and -1 signals end of stream.
                if (available == 0L) {
                    return -1L;
                }
                // Reads at most what is buffered: asking for 8192 with 100 buffered moves 100
                // bytes.
                bytesRead = this.buffer.read(sink, Math.min(byteCount, available));
                // Acknowledge stream bytes once half of the initial window has been consumed.
                if ((this.pipe.unacknowledgedBytesRead += bytesRead)
                        >= this.pipe.connection.localSettings.initialWindowSize() / 2) {
                    this.pipe.connection.writeWindowUpdateLater(this.pipe.id, this.pipe.unacknowledgedBytesRead);
                    this.pipe.unacknowledgedBytesRead = 0L;
                }
            }
            // The connection counter is updated under the connection's monitor, after the stream
            // lock is released.
            synchronized (this.pipe.connection) {
                FrameConnection connection = this.pipe.connection;
                // Same for the connection as a whole, reported on stream 0.
                if ((connection.unacknowledgedBytesRead += bytesRead)
                        >= connection.localSettings.initialWindowSize() / 2) {
                    connection.writeWindowUpdateLater(0, connection.unacknowledgedBytesRead);
                    this.pipe.connection.unacknowledgedBytesRead = 0L;
                }
            }
            return bytesRead;
        } catch (Throwable thrown) {
            // Rethrows IOException and other checked exceptions unchanged even though read
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() {
        synchronized (this.pipe) {
            this.closed = true;
            try {
                // Skipping the whole current size cannot legitimately hit end of input, so an
                // EOFException here is turned into an AssertionError.
                this.buffer.skip(this.buffer.size);
            } catch (Exception e) {
                if (e instanceof EOFException) {
                    throw new AssertionError(e);
                }
                throw e;
            }
            // Wakes readers blocked in read so they see closed and throw.
            this.pipe.notifyAll();
        }

        // Runs after the stream's monitor is released.
        this.pipe.onSourceClosed();
    }

    @Override
    public final IoTimeout timeout() {
        return this.pipe.readTimeout;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
