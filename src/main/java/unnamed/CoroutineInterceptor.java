/*
 * Kotlin coroutine context element that wraps a continuation and later releases one it wrapped.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface CoroutineInterceptor extends CoroutineContext.Element {
    int UNDECIDED = 0;
    Continuation interceptContinuation(Continuation continuation);

    void releaseInterceptedContinuation(Continuation continuation);
}
