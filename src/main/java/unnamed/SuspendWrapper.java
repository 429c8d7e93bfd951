package unnamed;

public final class SuspendWrapper extends ContinuationImpl {
    public int stateBits;

    public Job job;
    public Object result;

    public SuspendWrapper(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object src) {
        this.result = src;
        // sign bit tells the suspend function that it is being resumed
        this.stateBits |= Integer.MIN_VALUE;
        return PluginErrors.awaitSuspend(null, null, this);
    }
}
