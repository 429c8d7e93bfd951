/*
 * Extends Continuation with success and failure callbacks, and with ways to create and handle
 * requests that carry an ExceptionCallback.
 */
package unnamed;

public abstract interface ResultCallback
        extends Continuation
{
    public abstract void onSuccess(Object paramObject);

    public abstract Sentinel createRequest(Object paramObject, ExceptionCallback paramExceptionCallback);

    public abstract void handleRequest(ExceptionCallback paramExceptionCallback);

    public abstract boolean onFailure(Throwable paramThrowable);
}
