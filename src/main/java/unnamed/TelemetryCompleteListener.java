/*
 * Builds a telemetry event when a task finishes and queues it on the stats manager's handler.
 * onComplete first checks the manager's logging switch and the global TelemetryOptions, then looks
 * up the client's ConnectionEntry by clientKey. Only ApiClient2 clients are reported. For those,
 * findTelemetryConfig may narrow logging by method id and invocation count. The task outcome
 * becomes a status code and an error code, and timing fields are filled only when timing is
 * enabled.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.common.api.Status;

public final class TelemetryCompleteListener implements OnCompleteListener {
    public final ApiManager statsManager;
    public final int methodId;
    public final ClientKey clientKey;
    /**
     * Must be positive for timing to be reported at all; a value of zero or less always turns
     * timing fields off.
     */
    public final long durationMillis;
    /**
     * Read against SystemClock.elapsedRealtime(), so it must come from that clock rather than from
     * wall-clock time.
     */
    public final long startElapsedMillis;

    public TelemetryCompleteListener(ApiManager statsManager, int methodId,
                              ClientKey clientKey, long durationMillis, long startElapsedMillis) {
        this.statsManager = statsManager;
        this.methodId = methodId;
        this.clientKey = clientKey;
        this.durationMillis = durationMillis;
        this.startElapsedMillis = startElapsedMillis;
    }

    // Returns the client's telemetry configuration if this method may be logged, otherwise null.
    public static Metadata findTelemetryConfig(ConnectionEntry entry, ApiClient2 client, int methodId) {
        // The include list takes priority, and the exclude list is read only when includedMethods
        // is null. For example, with includedMethods {3, 7} a methodId of 5 returns null. Even a
        // permitted method returns null once entry.invocationCount reaches maxInvocations.
        Metadata config = client.getTelemetryConfiguration();
        if (config != null && config.enabled) {
            int[] scopeApis = config.includedMethods;
            if (scopeApis != null) {
                boolean inScope = false;
                for (int scopeApi : scopeApis) {
                    if (scopeApi == methodId) {
                        inScope = true;
                        break;
                    }
                }
                if (!inScope) {
                    return null;
                }
            } else {
                int[] excludeApis = config.excludedMethods;
                if (excludeApis != null) {
                    for (int excludeApi : excludeApis) {
                        if (excludeApi == methodId) {
                            return null;
                        }
                    }
                }
            }
            if (entry.invocationCount < config.maxInvocations) {
                return config;
            }
        }
        return null;
    }

    @Override
    public final void onComplete(Task task) {
        int elapsedRealtime;
        boolean shouldTelemetry;
        int responseStatusCode;
        long millisEnd;
        long millisDuration;
        Exception exception;
        int statusCode;
        int error;
        int responseContentType;
        if (!statsManager.canLogTelemetry()) {
            return;
        }
        final TelemetryOptions options = TelemetryConfigProvider.getInstance().options;
        // Null options do not stop logging; the defaults in the else branch apply instead. Only
        // options that are present with enabled false return early.
        if (options != null && !options.enabled) {
            return;
        }
        final ConnectionEntry entry = statsManager.connections.get(clientKey);
        if (entry != null) {
            BaseClient client = entry.client;
            if (client instanceof ApiClient2) {
                final ApiClient2 unamedClient = (ApiClient2) client;
                // Starts from the duration check and is then narrowed by options.timingEnabled,
                // which the & on the next lines applies.
                shouldTelemetry = durationMillis > 0L;
                final int api = unamedClient.getGCoreServiceId();
                int showData = 0;
                if (options != null) {
                    shouldTelemetry = shouldTelemetry & options.timingEnabled;
                    elapsedRealtime = options.batchPeriodMillis;
                    responseStatusCode = options.maxInvocations;
                    showData = options.version;
                    // A per-client config is used only when the client has connection info and is
                    // not connecting. It replaces timingEnabled and maxInvocations but keeps the
                    // batch period and version from options. A null config drops the event.
                    if (unamedClient.hasConnectionInfo() && !unamedClient.isConnecting()) {
                        Metadata config = findTelemetryConfig(entry, unamedClient, methodId);
                        if (config == null) {
                            return;
                        }
                        shouldTelemetry = config.timingEnabled && durationMillis > 0L;
                        responseStatusCode = config.maxInvocations;
                    }
                } else {
                    // Defaults used when no telemetry options are available
                    responseStatusCode = 100;
                    elapsedRealtime = 5000;
                }
                // Outcome codes: 0/0 when BOzh6NHUAZxrSJ6w() is true, 100/-1 for a canceled
                // PendingRequest, Status-derived codes for ApiException, and 101/-1 for any other
                // exception.
                if (task.BOzh6NHUAZxrSJ6w()) {
                    statusCode = 0;
                    error = 0;
                } else if (((PendingRequest) task).canceled) {
                    statusCode = 100;
                    error = -1;
                } else {
                    exception = task.eDTtNpcvY7sRX5Gk();
                    if (exception instanceof ApiException) {
                        ConnectionResult connectionResult;
                        Status status = ((ApiException) exception).WPYNVkXS6wtAu3bI;
                        statusCode = status.ieKGlHwmzubUheuY;
                        connectionResult = status.V7jCvLfoNNxzEdiF;
                        if (connectionResult != null) {
                            // Without a ConnectionResult the error falls back to -1, the same
                            // value the canceled and generic cases use.
                            error = connectionResult.ieKGlHwmzubUheuY;
                        } else {
                            error = -1;
                        }
                    } else {
                        statusCode = 101;
                        error = -1;
                    }
                }
                // The latency is the elapsed-realtime gap cast to int. For example, a start of
                // 10000 and a current reading of 10250 give 250. When timing is off, both time
                // fields are 0 and the latency is -1.
                if (shouldTelemetry) {
                    millisDuration = durationMillis;
                    millisEnd = System.currentTimeMillis();
                    responseContentType = (int) (SystemClock.elapsedRealtime() - this.startElapsedMillis);
                } else {
                    millisEnd = 0;
                    responseContentType = -1;
                    millisDuration = millisEnd;
                }
                // sendMessage enqueues the message, so the event is handled later on the handler's
                // looper and not inside this callback.
                statsManager.handler.sendMessage(statsManager.handler.obtainMessage(18, new TelemetryMessage(new TelemetryEvent(methodId,
                        statusCode,
                        error,
                        millisDuration,
                        millisEnd,
                        null,
                        null,
                        api,
                        responseContentType),
                        showData,
                        elapsedRealtime,
                        responseStatusCode)));
            }
        }
    }
}
