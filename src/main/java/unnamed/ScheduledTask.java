/*
 * Runnable that, when run, hands its task and callback to the holder's executor, wrapped in a
 * QueuedTask. The kind chosen at construction sets the QueuedTask mode: kind 0 gives mode 0, kind
 * 1 gives mode 2, and any other kind gives mode 1. The task does not run here; it runs only when
 * the executor runs the QueuedTask.
 */
package unnamed;

public final class ScheduledTask implements Runnable {
    public final int kind;
    public final ExecutorHolder holder;
    public final Runnable task;
    public final VideoPlayerHelper callback;

    public ScheduledTask(ExecutorHolder executorHolder, Runnable runnable, VideoPlayerHelper callback, int i) {
        this.kind = i;
        this.holder = executorHolder;
        this.task = runnable;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.holder.executor.execute(new QueuedTask(this.task, this.callback, 0));
                return;
            case 1:
                ExecutorHolder executorHolder = this.holder;
                Runnable runnable = this.task;
                VideoPlayerHelper callback = this.callback;
                executorHolder.executor.execute(new QueuedTask(runnable, callback, 2));
                return;
            default:
                this.holder.executor.execute(new QueuedTask(this.task, this.callback, 1));
                return;
        }
    }
}
