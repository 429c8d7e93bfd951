/*
 * Unchecked exception with a message and, optionally, a ReflectiveOperationException as its cause.
 */
package unnamed;

public final class ProcessingException extends RuntimeException {

    public ProcessingException(final String message, final ReflectiveOperationException cause) {
        super(message, cause);
    }

    public ProcessingException(final String message) {
        super(message);
    }
}
