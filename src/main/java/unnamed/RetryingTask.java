/*
 * Error filter whose retry decision is handed entirely to the inherited handleError for the given
 * throwable.
 */
package unnamed;

public final class RetryingTask extends ErrorFilterBase {

    public RetryingTask(Continuation continuation, RequestValue requestValue)
    {
        super(continuation, requestValue);
    }

    @Override
    public final boolean isRetryable(Throwable e) {
        return handleError(e);
    }
}
