/*
 * Coroutine that stores a thread-context snapshot in a ThreadLocal and restores it around
 * resumption. The constructor adds DirectResumeMarker when the context lacks it and, unless the
 * continuation's interceptor is a Dispatcher, saves the context state. afterResume restores and
 * clears that saved state, then resumes the wrapped continuation inside an updated thread context.
 */
package unnamed;

public final class ThreadLocalCoroutine extends ScopedCoroutine {
    /**
     * Set once a value was stored, so afterResume can skip the ThreadLocal when nothing was ever
     * saved.
     */
    private volatile boolean threadLocalIsSet;
    public final ThreadLocal threadLocal = new ThreadLocal<>();

    public ThreadLocalCoroutine(Resumable continuation, ExecutionContext context) {
        super(continuation, context.get(DirectResumeMarker.INSTANCE) == null ? context.plus(DirectResumeMarker.INSTANCE) : context);
        if (!(continuation.getContext().get(Interceptor.KEY) instanceof Dispatcher)) {
            Object obj = ActivityHelper.updateThreadContext(context, null);
            ActivityHelper.restoreThreadContext(context, obj);
            setThreadLocal(context, obj);
        }
    }

    public final void setThreadLocal(ExecutionContext context, Object obj) {
        this.threadLocalIsSet = true;
        this.threadLocal.set(new ValuePair(context, obj));
    }

    @Override
    public final void afterResume(Object obj) {
        if (this.threadLocalIsSet) {
            ValuePair saved = (ValuePair) this.threadLocal.get();
            if (saved != null) {
                ActivityHelper.restoreThreadContext((ExecutionContext) saved.first, saved.second);
            }
            this.threadLocal.remove();
        }
        Object result = ResultSupport.toResult(obj);
        Resumable continuationImpl = this.continuation;
        ExecutionContext context2 = continuationImpl.getContext();
        Object oldState = ActivityHelper.updateThreadContext(context2, null);
        ThreadLocalCoroutine coroutine = null;
        // With the NO_THREAD_ELEMENTS result no coroutine is looked up, so the finally block
        // always restores.
        if (oldState != ActivityHelper.NO_THREAD_ELEMENTS) {
            coroutine = CoroutineSupport.findThreadLocalCoroutine(continuationImpl, context2, oldState);
        }
        try {
            this.continuation.resumeWith(result);
        } finally {
            // Runs even if resumeWith throws; when a ThreadLocalCoroutine was found, the outer
            // context is restored only if its tryRemoveThreadLocal returns true.
            if (coroutine == null || coroutine.tryRemoveThreadLocal()) {
                ActivityHelper.restoreThreadContext(context2, oldState);
            }
        }
    }

    public final boolean tryRemoveThreadLocal() {
        boolean z = false;
        // Returns false only when a value had been set and this thread's entry is already gone;
        // the entry is cleared in every case.
        if (this.threadLocalIsSet && this.threadLocal.get() == null) {
            z = true;
        }
        this.threadLocal.remove();
        return !z;
    }
}
