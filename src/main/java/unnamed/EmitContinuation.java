package unnamed;

public final class EmitContinuation extends ContinuationImpl {
    public final Flow flow;

    public int stateBits;

    public Object result;

    public EmitContinuation(Flow flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object src) {
        this.result = src;
        // sign bit tells the suspend function that it is being resumed
        this.stateBits |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
