/*
 * Posts a delayed runnable to the main looper of the host's context, with subclasses supplying
 * run. scheduleDelayed first cancels any pending post, records the wall-clock time and then posts
 * this instance's runnable to a handler that is created lazily once and shared by all instances.
 */
package unnamed;

import android.os.Handler;

public abstract class DelayedTask {
    /**
     * Shared by every DelayedTask; volatile so that the double-checked creation in getHandler
     * publishes a fully built handler.
     */
    public static volatile LooperHandler mainHandler;
    public volatile long lastScheduledTime;
    public final ServiceHost host;
    public final TaskRunnable runnable;

    public DelayedTask(ServiceHost host) {
        Checks.checkNotNull(host);
        this.host = host;
        this.runnable = new TaskRunnable(6, this, host);
    }

    public final void cancel() {
        // Zero marks that no post is pending after a cancel.
        this.lastScheduledTime = 0L;
        getHandler().removeCallbacks(this.runnable);
    }

    public final Handler getHandler() {
        LooperHandler handler;
        if (mainHandler != null) {
            return mainHandler;
        }
        synchronized (DelayedTask.class) {
            if (mainHandler == null) {
                mainHandler = new LooperHandler(this.host.getContext().getMainLooper());
            }
            handler = mainHandler;
        }
        return handler;
    }

    public final void scheduleDelayed(long j) {
        cancel();
        // A negative delay only cancels.
        if (j >= 0) {
            WallClock clock = (WallClock) this.host.getClock();
            // null check on the host's clock
            clock.getClass();
            this.lastScheduledTime = System.currentTimeMillis();
            // postDelayed returns false when the main looper is exiting; the failure is then
            // logged with the delay and not retried.
            if (!getHandler().postDelayed(this.runnable, j)) {
                this.host.getLogger().warn.log(j, "Failed to schedule delayed post. time");
            }
        }
    }

    public abstract void run();
}
