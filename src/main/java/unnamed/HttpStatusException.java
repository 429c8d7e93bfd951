/*
 * An IOException for a failed HTTP request, built from a status code placed in the message or from
 * a given message. None of the constructors sets a cause.
 */
package unnamed;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    public HttpStatusException(int statusCode) {
        super("Http request failed with status code: " + statusCode, (Throwable) null);
    }

    public HttpStatusException(String message) {
        super(message, (Throwable) null);
    }

    public HttpStatusException(String message, int statusCode) {
        super(message, (Throwable) null);
    }
}
