/*
 * Plain holder of a timestamp, a string value and a boolean flag, all set once in the constructor.
 */
package unnamed;

public final class TimestampedValue {
    public final String value;
    public final boolean flag;
    public final long timestamp;

    public TimestampedValue(long timestamp, String value, boolean flag) {
        this.value = value;
        this.flag = flag;
        this.timestamp = timestamp;
    }
}
