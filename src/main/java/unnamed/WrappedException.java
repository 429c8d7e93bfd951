/*
 * Checked exception that either wraps another exception as its cause or carries no cause at all.
 */
package unnamed;

public final class WrappedException extends Exception {
    public WrappedException(Exception cause) {
        super(cause);
    }
    public WrappedException() {
        super();
    }
}
