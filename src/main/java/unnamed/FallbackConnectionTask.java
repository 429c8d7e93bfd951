/*
 * Connection task that, on failure, switches the client to local fallback when it is enabled and
 * available. Otherwise it reports the failure first to the client's listener and then to the
 * client.
 */
package unnamed;

public final class FallbackConnectionTask extends ConnectionTaskBase {
    public final ApiClient2 client;

    public FallbackConnectionTask(ApiClient2 client, int generation) {
        super(client, generation, null);
        this.client = client;
    }

    @Override
    public final boolean tryLocalFallback() {
        this.client.listener.onResult(ConnectionStatus.SUCCESS);
        return true;
    }

    @Override
    public final void onFailure(ConnectionStatus result) {
        if (this.client.enableLocalFallback() && ApiClient2.hasFallback(this.client)) {
            ApiClient2.startFallback(this.client, 16);
        } else {
            // The listener hears the failure before the client's own onConnectionFailed runs.
            this.client.listener.onResult(result);
            this.client.onConnectionFailed(result);
        }
    }
}
