/*
 * Handles a finished task: it first drops everything queued on the handler, then passes the task's
 * value to the result holder, or, for a cancelled task, wakes a latch or completes a request with
 * null, or else forwards the task's exception.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class CompleteHandler implements CompletionListener {

    public final LooperHandler handler;

    public final ExceptionFutureHolder resultHolder;

    public final CompleteState state;

    public CompleteHandler(LooperHandler handler, ExceptionFutureHolder future, CompleteState state) {
        this.handler = handler;
        this.resultHolder = future;
        this.state = state;
    }

    @Override
    public final void onComplete(lw0 complete) {
        // A null token removes all queued callbacks and messages, not just those of one token.
        this.handler.removeCallbacksAndMessages((Object) null);
        if (complete.BOzh6NHUAZxrSJ6w()) {
            this.resultHolder.setResult(complete.VFgUSepXwhGT8OKS());
            return;
        }
        // Any task that fails the check above must be a PendingRequest, or this cast throws
        // ClassCastException.
        PendingRequest pending = (PendingRequest) complete;
        if (pending.canceled) {
            int kind = this.state.kind;
            Object target = this.state.target;
            // Kind 2 means the target is a CountDownLatch; any other kind treats it as a
            // PendingRequest.
            switch (kind) {
                case 2:
                    ((CountDownLatch) target).countDown();
                    return;
                default:
                    ((PendingRequest) target).setResult(null);
                    return;
            }
        } else {
            Exception exception = complete.eDTtNpcvY7sRX5Gk();
            // A null exception throws NullPointerException here, before the holder sees it.
            exception.getClass();
            this.resultHolder.setException(exception);
        }
    }
}
