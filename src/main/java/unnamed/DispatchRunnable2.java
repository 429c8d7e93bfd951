/*
 * Runnable holding a target, a time in milliseconds and a kind; when run, it sends the time to one
 * of two handlers chosen by kind.
 */
package unnamed;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final ComponentBase target;
    public final long timeMillis;

    public DispatchRunnable2(ComponentBase target, long timeMillis, int kind) {
        this.kind = kind;
        this.target = target;
        this.timeMillis = timeMillis;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((DelayedAction) target).execute(timeMillis);
                return;
            default:
                // Any kind other than 0 comes here, so the target must be a DelayedRunner or the
                // cast throws.
                DelayedRunner runner = (DelayedRunner) target;
                ((ServiceContext) runner.owner).getWorker().onScheduled(timeMillis);
                runner.pending = null;
                return;
        }
    }
}
