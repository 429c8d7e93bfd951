package unnamed;

/**
 * Hands out intercepted continuations and takes them back through releaseInterceptedContinuation.
 */
public interface CoroutineInterceptor extends ContextElement {
    int UNDECIDED = 0;
    Continuation interceptContinuation(Continuation continuation);

    void releaseInterceptedContinuation(Continuation continuation);
}
