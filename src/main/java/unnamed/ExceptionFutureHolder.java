/*
 * Wraps a PendingRequest and forwards result and exception completion to it. The IfUnset variants
 * complete the request only the first time. setExceptionIfUnset does this inline by setting
 * complete and exception under the request's lock.
 */
package unnamed;

public final class ExceptionFutureHolder {
    public final PendingRequest delegate = new PendingRequest();

    public ExceptionFutureHolder() {}

    public final void setException(Exception exception) {
        this.delegate.setException(exception);
    }

    public final void setResult(Object value) {
        this.delegate.setResult(value);
    }

    // Completes the request with the exception only if it is not complete yet.
    public final void setExceptionIfUnset(Exception exception) {
        PendingRequest future = this.delegate;
        if (exception == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (future.lock) {
            if (future.complete) {
                return;
            }
            future.complete = true;
            future.exception = exception;
        }
        // Listeners are flushed after the lock is released, and only by the call that completed
        // the request.
        future.listeners.flush(future);
    }

    public final void setResultIfUnset(Object obj) {
        this.delegate.setResultIfUnset(obj);
    }

    /**
     * Registers a completion listener tied to this holder on the given state's pending request, to
     * run through ListenerExecutors.DEFAULT.
     */
    public ExceptionFutureHolder(CompleteState completeState) {
        CompleteState listener = new CompleteState(this, 4);
        ((PendingRequest) completeState.pending).addOnCompleteListener(ListenerExecutors.DEFAULT, new CompleteState(listener));
    }
}
