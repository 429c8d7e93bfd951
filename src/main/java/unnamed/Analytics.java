package unnamed;

import android.util.Log;

/** Stand-in for the analytics service, which is not rebuilt here: it only logs the events. */
public final class Analytics {
    public void logEvent(AnalyticsEvent event) {
        Log.i("Analytics", event.name + " " + event.params);
    }
}
