/*
 * Forwards log events unchanged to the analytics service, and for bundles schedules a LogEventTask
 * on the service's task runner, or logs a warning when no app name is given.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;

public final class AppEventLogger implements LogEventListener, BundleCallback {
    public final AnalyticsService service;

    public AppEventLogger(AnalyticsService analyticsService) {
        this.service = analyticsService;
    }

    @Override
    public final void onLogEvent(String eventName, int line, Throwable throwable, byte[] messageBytes, Map parameters) {
        this.service.onLogEvent(eventName, line, throwable, messageBytes, parameters);
    }

    @Override
    public final void deliverBundle(String name, String extras, Bundle bundle) {
        // A null or empty name cannot be logged; the warning is written only when the service has
        // a context, and otherwise the bundle is dropped without a trace.
        if (TextUtils.isEmpty(name)) {
            ServiceContext serviceContext = this.service.serviceContext;
            if (serviceContext != null) {
                ClientContext clientContext = serviceContext.clientContext;
                ServiceContext.checkClient(clientContext);
                clientContext.logger.warn(extras, "AppId not known when logging event");
                return;
            }
            return;
        }
        this.service.getTaskRunner().execute(new LogEventTask(this, name, extras, bundle));
    }
}
