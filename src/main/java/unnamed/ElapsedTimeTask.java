/*
 * A task that records the current time through a serializer and, when an offset is set, also
 * records the time elapsed since that offset. The constructor passes fixed string arguments and
 * the value 25 to Task.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class ElapsedTimeTask extends Task {
    /**
     * A reference time. Zero turns off the elapsed and offset records.
     */
    public final long offset;

    public ElapsedTimeTask(Session session, Callback callback, long j, int i) {
        super(session, "zwwnNjW/9dn+p0q/2u+mmA6XQB8+gtknmtJMKP3tBmoncBehPCILsKxRnck9yFjA", "vpqgk7W2OO4+emKKnTSxckIsP1c64LGVSWcdsnDvr3w=", callback, i, 25);
        this.offset = j;
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        // The method is static, hence the null receiver. Its boxed result must be a Long, or the
        // cast fails.
        long jLongValue = ((Long) timeMethod.invoke(null)).longValue();
        // All writes happen under the serializer's lock, so other tasks cannot interleave records
        // between the timestamp and its elapsed pair.
        synchronized (this.serializer) {
            BaseSerializer currentSerializer = this.serializer;
            // Any pending data is flushed, and the flag cleared, before each write. This keeps
            // earlier output ahead of the new record.
            if (currentSerializer.pending) {
                currentSerializer.flush();
                currentSerializer.pending = false;
            }
            Writer2.writeTimestamp((Writer2) currentSerializer.writer, jLongValue);
            if (this.offset != 0) {
                BaseSerializer baseSerializer = this.serializer;
                long j = this.offset;
                // Example: a time of 5000 with an offset of 1200 writes 3800. The subtraction
                // wraps silently on overflow, and an offset later than now gives a negative value.
                long j2 = jLongValue - j;
                if (baseSerializer.pending) {
                    baseSerializer.flush();
                    baseSerializer.pending = false;
                }
                Writer2.writeElapsed((Writer2) baseSerializer.writer, j2);
                BaseSerializer baseSerializer2 = this.serializer;
                long j3 = this.offset;
                if (baseSerializer2.pending) {
                    baseSerializer2.flush();
                    baseSerializer2.pending = false;
                }
                Writer2.writeOffset((Writer2) baseSerializer2.writer, j3);
            }
        }
    }
}
