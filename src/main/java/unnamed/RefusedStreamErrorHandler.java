/*
 * Answers a stream error by resetting that HTTP/2 stream with REFUSED_STREAM.
 */
package unnamed;

public final class RefusedStreamErrorHandler extends StreamErrorHandler {
    @Override
    public final void handleError(Http2Stream http2Stream) {
        http2Stream.resetStream(ErrorCode.REFUSED_STREAM);
    }
}
