/*
 * Builds a repeating ScheduledFuture on the wrapper's executor for one task, with the timing rule
 * chosen by mode. Mode 0 uses fixed-delay scheduling and wraps the task in a ScheduledTask with
 * code 1; any other mode uses fixed-rate scheduling with code 0. The completer passed to schedule
 * goes into the ScheduledTask alongside the scheduler and task.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTaskFactory implements ScheduleAction {
    public final ScheduledExecutorWrapper scheduler;
    public final Runnable task;
    public final long initialDelay;
    public final long period;
    public final TimeUnit timeUnit;
    public final int mode;

    public ScheduledTaskFactory(ScheduledExecutorWrapper scheduler, Runnable task, long initialDelay, long period, TimeUnit timeUnit, int i) {
        this.mode = i;
        this.scheduler = scheduler;
        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
        this.timeUnit = timeUnit;
    }

    @Override
    public final ScheduledFuture schedule(VideoPlayerHelper completer) {
        Runnable runnable;
        ScheduledExecutorWrapper scheduler;
        switch (mode) {
            case 0:
                runnable = task;
                scheduler = this.scheduler;
                // Fixed delay counts each period from the end of the previous run: with
                // initialDelay 0, period 10 seconds and a 3-second task, runs start at 0, 13 and
                // 26 seconds.
                return scheduler.executor.scheduleWithFixedDelay(new ScheduledTask(scheduler, runnable, completer, 1), this.initialDelay, this.period, this.timeUnit);
            default:
                // Fixed rate counts from the start: the same task starts at 0, 10 and 20 seconds,
                // and a run longer than the period delays the next rather than overlapping it.
                return this.scheduler.executor.scheduleAtFixedRate(new ScheduledTask(this.scheduler, this.task, completer, 0), this.initialDelay, this.period, this.timeUnit);
        }
    }
}
