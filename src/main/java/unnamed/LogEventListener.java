/*
 * Declares one callback that receives a log event's tag, priority, throwable, raw bytes and
 * metadata map.
 */
package unnamed;

import java.util.Map;

public interface LogEventListener {
    void onLogEvent(String tag, int priority, Throwable t, byte[] log, Map metadata);
}
