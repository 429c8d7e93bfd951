/*
 * A Single source that runs its callable once per subscriber, with caseIndex choosing how the
 * result is used. Index 0 treats the callable's result as the error to signal. Every other index
 * emits the result as a success. In both paths the subscription is signalled before any value or
 * error.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableSource extends CallableBase {
  public final int caseIndex;
  public final Callable callable;

  public CallableSource(Callable callable, int caseIndex) {
    super();
    this.caseIndex = caseIndex;
    this.callable = callable;
  }

  @Override
  public final void subscribeActual(SingleObserver observer) {
    int index = this.caseIndex;
    Callable callable = this.callable;

    // Case 0 signals the Throwable the callable returns; otherwise the callable's value is emitted.
    switch (index) {
      case 0:
        Throwable result = null;
        try {
          Object callResult = callable.call();

          // The NullPointerException is thrown inside the try, so the catch turns it into the
          // delivered error. A result that is not a Throwable fails the cast and is delivered the
          // same way.
          if (callResult == null) {
            throw new NullPointerException(
                "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
          }

          result = (Throwable) callResult;
        } catch (Throwable e) {
          ErrorHandler.handleError(e);
          result = e;
        }

        EmptyDisposable emptyDisposable = EmptyDisposable.INSTANCE;
        observer.onSubscribe(emptyDisposable);

        observer.onError(result);
        return;
      default:
        RunnableHandle handle = new RunnableHandle(ErrorHandler.defaultScheduler);

        // onSubscribe runs before the callable, so a subscriber that cancels at once never
        // triggers the call.
        observer.onSubscribe(handle);
        if (!handle.isCancelled()) {
          Object value;
          try {
            value = callable.call();
            if (value == null) {
              throw new NullPointerException("The callable returned a null value");
            }
          } catch (Throwable t) {
            ErrorHandler.handleError(t);
            if (!handle.isCancelled()) {
              observer.onError(t);
            } else {
              // After cancellation the observer is not told, and the error goes to the global
              // reporter instead.
              PluginErrors.report(t);
            }
            return;
          }

          if (!handle.isCancelled()) {
            observer.onSuccess(value);
            return;
          } else {
            return;
          }
        } else {
          return;
        }
    }
  }
}
