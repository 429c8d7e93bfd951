/*
 * Callbacks that report success as soon as sign-in is requested and, on a connection error, try a
 * local fallback before reporting the failure to the client.
 */
package unnamed;

public final class FallbackConnectionCallbacks extends BaseConnectionCallbacks {
    public final ConnectionClient client;

    public FallbackConnectionCallbacks(ConnectionClient client, int micHash) {
        super(client, micHash, null);
        this.client = client;
    }

    @Override
    public final boolean requestSignIn() {
        // No sign-in step runs; SUCCESS goes straight to the client's callback and true is
        // returned.
        ConnectionFailure errortype = ConnectionFailure.SUCCESS;
        client.connectionCallback.onResult(errortype);
        return true;
    }

    @Override
    public final void onConnectionError(ConnectionFailure errortype) {
        ConnectionClient client = this.client;
        // When both checks pass, the error is never passed to the callback and onConnectionFailed
        // is not called.
        if (client.enableLocalFallback() && ConnectionClient.isLocalFallbackAvailable(client)) {
            ConnectionClient.startLocalFallback(client, 16);
            return;
        }
        ConnectionErrorCallback callback = client.connectionCallback;
        callback.onResult(errortype);
        client.onConnectionFailed(errortype);
    }
}
