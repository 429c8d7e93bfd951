package unnamed;

/** Work for the settings thread; 19: the settings load failed. */
public final class Task implements Runnable {
    public final ClosureTask owner;
    public final int kind;

    public Task(ClosureTask owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 19) {
            owner.setEnabled(null, false);
        }
    }
}
