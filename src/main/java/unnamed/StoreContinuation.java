/*
 * Saves the resume result, sets the top bit of state, and re-enters ViewedVideoStore.process with
 * itself as the continuation.
 */
package unnamed;

public final class StoreContinuation extends qe {
    public int state;
    public Object result;
    public final ViewedVideoStore owner;

    public StoreContinuation(ViewedVideoStore owner, oe completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= 0x80000000;
        // Both leading arguments are passed as null on every resume.
        return owner.process(null, null, this);
    }
}
