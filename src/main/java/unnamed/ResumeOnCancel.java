/*
 * Callback whose action depends on kind: kinds 0 and 1 resume the continuation with the cause held
 * in the stored CompletedExceptionally state, and kind 1 first writes that cause through the
 * shared field updater. Other kinds resume with the stored state itself. The throwable passed in
 * is ignored in every branch.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ResumeOnCancel extends LambdaBase implements ExceptionCallback {
    public final int kind;
    public final CancellableContinuation continuation;
    public final Object state;

    public ResumeOnCancel(CancellableContinuation continuation, Object state, int kind) {
        super(1);
        this.kind = kind;
        this.continuation = continuation;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch casts the argument to Throwable, so a non-throwable argument throws
        // ClassCastException; each returns the unit value.
        UnitValue q = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                invoke((Throwable) obj);
                return q;
            case 1:
                invoke((Throwable) obj);
                return q;
            default:
                invoke((Throwable) obj);
                return q;
        }
    }

    public final void invoke(Throwable th) {
        switch (this.kind) {
            case 0:
                // For kinds 0 and 1 the state must be a CompletedExceptionally, or the cast
                // throws.
                this.continuation.resume(((CompletedExceptionally) this.state).cause);
                break;
            case 1:
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = CancellableContinuation.UPDATER;
                CompletedExceptionally completedExceptionally = (CompletedExceptionally) this.state;
                // The cause is written into the continuation's field before resume runs.
                atomicReferenceFieldUpdater.set(this.continuation, completedExceptionally.cause);
                this.continuation.resume(completedExceptionally.cause);
                break;
            default:
                this.continuation.resume(this.state);
                break;
        }
    }
}
