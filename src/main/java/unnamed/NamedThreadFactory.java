/*
 * Passes the given ThreadFactory to ThreadPoolBase and adds nothing else.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory extends ThreadPoolBase {

    public NamedThreadFactory(ThreadFactory threadFactory) {
        super(threadFactory);
    }

}
