/*
 * Immutable key/value record with a timestamp, size and persistence flag, plus one mutable pending
 * flag that always starts false.
 */
package unnamed;

public final class TimedEntry {
    public final String key;
    public final long size;
    public final long timestamp;
    public final String value;
    public final boolean persistent;
    public boolean pending;

    public TimedEntry(long timestamp, String key, String value) {
        // Short form: not persistent, with size zero.
        this(key, value, timestamp, false, 0L);
    }

    public TimedEntry(String key, String value, long timestamp, boolean persistent, long size) {
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
        this.pending = false;
        this.persistent = persistent;
        this.size = size;
    }
}
