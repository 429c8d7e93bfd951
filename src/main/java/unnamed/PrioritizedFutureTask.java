/*
 * FutureTask wrapping a PrioritizedRunnable with a null result, ordered so a higher priority
 * ordinal sorts first and equal priorities fall back to ascending sequence.
 */
package unnamed;

import java.util.concurrent.FutureTask;

public final class PrioritizedFutureTask extends FutureTask implements Comparable {
  public final PrioritizedRunnable task;

  public PrioritizedFutureTask(PrioritizedRunnable task) {
    super(task, null);
    this.task = task;
  }

  @Override
  public final int compareTo(Object other) {
    PrioritizedFutureTask otherRunnable = (PrioritizedFutureTask) other;
    if (task.priority == otherRunnable.task.priority) {
      return task.sequence - otherRunnable.task.sequence;
    }

    return StringUtils.ordinal(otherRunnable.task.priority)
        - StringUtils.ordinal(task.priority);
  }
}
