/*
 * Records the latest result and a resume flag for a VideoRepository call, then re-enters
 * VideoRepository.execute with itself when resumed.
 */
package unnamed;

public final class RepositoryContinuation extends qe {
    public int state;
    public Object result;
    public final VideoRepository owner;

    public RepositoryContinuation(VideoRepository owner, oe completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of state and keeps the lower bits unchanged.
        state |= 0x80000000;
        return VideoRepository.execute(owner, this);
    }
}
