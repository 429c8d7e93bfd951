/*
 * Forwards read, close and timeout to a wrapped ByteSource. Subclasses can override read and
 * close, but timeout and toString are final.
 */
package unnamed;

import java.io.IOException;

public abstract class DelegatingSource implements ByteSource {
  public final ByteSource delegate;

  public DelegatingSource(ByteSource delegate) {
    // Rejecting null here means none of the forwarding methods can hit a null delegate.
    if (delegate == null) throw new IllegalArgumentException("delegate == null");
    this.delegate = delegate;
  }

  @Override public long read(ByteBuffer2 sink, long byteCount) {
    return delegate.read(sink, byteCount);
  }

  @Override public void close() throws IOException {
    delegate.close();
  }

  @Override public final SourceTimeout timeout() {
    return delegate.timeout();
  }

  @Override public final String toString() {
    // A subclass named Sub wrapping D prints as "Sub(D)".
    return getClass().getSimpleName() + "(" + delegate.toString() + ")";
  }
}
