/*
 * Wraps an upstream source as a ByteSource that counts the bytes read and exposes a
 * DelegatingTimeout built over the upstream source's timeout. Reads go straight to the upstream
 * source. An IOException during a read ends the stream through failStream, which moves the
 * upstream from state 5 to 6, detaches the timeout and notifies the tracker if one is set.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractStreamSource implements ByteSource {
    public boolean closed;
    public final UpstreamSource stream;
    public final DelegatingTimeout timeout;
    public long totalBytesRead;

    public AbstractStreamSource(UpstreamSource upstream) {
        this.stream = upstream;
        this.timeout = new DelegatingTimeout(upstream.source.timeout());
    }

    /**
     * Returns at once if the upstream is already in state 6, so repeated failures are harmless;
     * any state other than 5 or 6 throws IllegalStateException.
     */
    public final void failStream(IOException exception, boolean completed) {
        UpstreamSource upstream = this.stream;
        int state = upstream.state;
        if (state != 6) {
            if (state == 5) {
                // Swaps in a no-op timeout and clears the previous one.
                DelegatingTimeout forwarding = this.timeout;
                Timeout previous = forwarding.delegate;
                Timeout none = Timeout.NONE;
                forwarding.delegate = none;
                previous.clearDeadline();
                previous.clearTimeout();
                upstream.state = 6;
                StreamTracker tracker = upstream.tracker;
                if (tracker != null) {
                    // The tracker gets the negation of completed, so a read failure, which passes
                    // false, is reported as true.
                    tracker.streamFinished(!completed, upstream, exception);
                    return;
                }
                return;
            }
            throw new IllegalStateException("state: " + upstream.state);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) {
        try {
            long read = this.stream.source.read(sink, byteCount);
            // Zero and -1 results leave totalBytesRead unchanged.
            if (read > 0) {
                this.totalBytesRead += read;
            }
            return read;
        } catch (Exception e) {
            if (e instanceof IOException) {
                failStream((IOException) e, false);
            }
            // Every exception is rethrown unchanged, but only an IOException first runs
            // failStream.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
