/*
 * A checked exception that wraps a failure while setting up StaticLayout, keeping the cause and
 * its message.
 */
package unnamed;

public final class StaticLayoutException extends Exception {
    public StaticLayoutException(Exception cause) {
        super("Error thrown initializing StaticLayout " + cause.getMessage(), cause);
    }
}
