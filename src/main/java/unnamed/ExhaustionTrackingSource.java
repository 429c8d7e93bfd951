/*
 * Wraps an upstream source and reports how the stream ended through failStream. The first end of
 * data reports with true, and closing before that point reports with false. Once exhausted, reads
 * return -1 without touching upstream again.
 */
package unnamed;

public final class ExhaustionTrackingSource extends AbstractStreamSource {
    public ExhaustionTrackingSource(UpstreamSource upstreamSource) {
        super(upstreamSource);
    }

    public boolean exhausted;

    @Override
    public long read(ByteBuffer2 sink, long byteCount) {
        if (byteCount < 0) {
            throw new IllegalArgumentException(ArrayFactory.concat("byteCount < 0: ", byteCount));
        }
        if (closed) throw new IllegalStateException("closed");
        if (exhausted) return -1;

        long result = super.read(sink, byteCount);
        if (result == -1) {
            exhausted = true;
            // Reached only once, because the exhausted flag short-circuits later reads.
            failStream(null, true);
            return -1;
        }
        return result;
    }

    @Override
    public void close() {
        if (closed) return;

        if (!exhausted) {
            failStream(null, false);
        }

        closed = true;
    }
}
