/*
 * Runs a Callable when an observer subscribes and reports the outcome through a ResultObserver,
 * with the behaviour chosen by kind. With kind 0 the callable's return value is itself the error
 * to signal, and any exception it throws is signalled instead. The observer then gets an empty
 * handle followed by onError. With any other kind, the returned value is delivered through
 * onSuccess unless the handle given to onSubscribe has been disposed.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Calls a Callable and signals its outcome.
 */
public final class CallableSingle extends ResultSource {

    public final Callable callable;
    public final int kind;

    public CallableSingle(Callable callable, int kind) {
        super();
        this.kind = kind;
        this.callable = callable;
    }


    @Override
    public final void subscribeActual(ResultObserver subscriber) {
        switch (kind) {
            default: {
                TaskRunner scheduler = Common.scheduler;
                // The handle reaches the observer before the callable runs, so the observer can
                // dispose it; the later isDisposed checks decide whether anything is signalled.
                DisposableRef d = new DisposableRef(scheduler);
                subscriber.onSubscribe(d);

                // If the handle was disposed during onSubscribe, the callable is never invoked.
                if (d.isDisposed()) {
                    return;
                }

                Object result;

                try {
                    Object v = this.callable.call();

                    if (v == null) {
                        throw new NullPointerException("The callable returned a null value");
                    }
                    result = v;
                } catch (Throwable ex) {
                    Common.throwIfFatal(ex);
                    // After disposal the error goes to the global hook rather than being dropped.
                    if (!d.isDisposed()) {
                        subscriber.onError(ex);
                    } else {
                        Hooks.handleError(ex);
                    }
                    return;
                }

                if (!d.isDisposed()) {
                    subscriber.onSuccess(result);
                }
                return;
            }
            case 0: {
                // the callable supplies the error to signal
                Throwable error;

                try {
                    Object v = this.callable.call();

                    if (v == null) {
                        throw new NullPointerException("Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
                    }
                    // A returned value that is not a Throwable fails this cast, and the
                    // ClassCastException is caught below and signalled as the error.
                    error = (Throwable) v;
                } catch (Throwable ex) {
                    Common.throwIfFatal(ex);
                    error = ex;
                }

                // Here onSubscribe comes after the call, and the handle is never checked, so
                // onError is always delivered.
                subscriber.onSubscribe(EmptyHandle.INSTANCE);
                subscriber.onError(error);
                return;
            }
        }
    }
}
