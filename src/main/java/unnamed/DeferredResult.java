/*
 * Declares operations on a deferred result: awaiting it or registering a handler through a
 * continuation, polling, iterating, and cancelling with a cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface DeferredResult {
    public Object await(AwaitContinuation continuation);

    public Object registerHandler(HandlerContinuation continuation);

    public Object poll();

    public ResultIterator iterator();

    public void cancel(CancellationException cause);
}
