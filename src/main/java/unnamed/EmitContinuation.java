/*
 * Continuation that lets a suspended FlowCollector.emit call resume. invokeSuspend stores the
 * value it was resumed with, flags the resumption in stateBits, and re-enters emit with itself as
 * the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends ContinuationImpl {
    public final FlowCollector flow;

    public int stateBits;

    public Object result;

    public EmitContinuation(FlowCollector flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object src) {
        this.result = src;
        // sign bit tells the suspend function that it is being resumed
        this.stateBits |= Integer.MIN_VALUE;
        // Emits null; the call returns either the finished result or the coroutine-suspended
        // marker, which is passed straight back to the caller.
        return this.flow.emit(null, this);
    }
}
