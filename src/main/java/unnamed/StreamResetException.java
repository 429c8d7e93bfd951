/*
 * IOException that keeps the HTTP/2 ErrorCode of a reset stream and includes it in its message.
 */
package unnamed;

import okhttp3.internal.http2.ErrorCode;

import java.io.IOException;

public final class StreamResetException extends IOException {
    public final ErrorCode errorCode;

    public StreamResetException(ErrorCode errorCode) {
        super(new StringBuilder(22).append("stream was reset: ").append(errorCode).toString());
        this.errorCode = errorCode;
    }
}
