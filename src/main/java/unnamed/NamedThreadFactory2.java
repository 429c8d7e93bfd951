/*
 * ThreadFactory that names its threads "prefix-N", taking N from the AtomicLong it extends. The
 * counter starts at 0, so the first thread is named prefix-1. The priority is applied to every
 * thread it creates.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory2 extends AtomicLong implements ThreadFactory {
    public final String namePrefix;
    public final int priority;
    public final boolean daemon;

    public NamedThreadFactory2(String namePrefix) {
        // Priority 5 equals Thread.NORM_PRIORITY; false selects the plain Thread branch in
        // newThread.
        this(namePrefix, 5, false);
    }

    public NamedThreadFactory2(String namePrefix, int priority, boolean daemon) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable run) {
        // incrementAndGet keeps names unique even under concurrent calls; prefix "io" gives io-1,
        // then io-2.
        String name = this.namePrefix + '-' + this.incrementAndGet();

        Thread thread = this.daemon ? new NamedThread(name, run) : new Thread(run, name);
        thread.setPriority(this.priority);
        thread.setDaemon(true);
        return thread;
    }

    @Override
    public final String toString() {
        return StringUtil.concat(new StringBuilder("RxThreadFactory["), this.namePrefix, "]");
    }
}
