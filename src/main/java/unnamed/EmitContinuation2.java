/*
 * Continuation that resumes a suspended EmitFlow.emit call by feeding the stored result back into
 * it.
 */
package unnamed;

public final class EmitContinuation2 extends qe {
    public EmitFlow owner;
    public final EmitFlow flow;
    public Object result;
    public int label;

    public EmitContinuation2(EmitFlow flow, oe continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the highest bit of label while keeping its lower bits, before re-entering emit with
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
