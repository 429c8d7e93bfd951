package unnamed;

import android.os.Bundle;

/** One analytics event: its name and parameters. */
public final class AnalyticsEvent {
    public final Analytics analytics;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean immediate;

    public AnalyticsEvent(Analytics analytics, String origin, String name, Bundle params, boolean immediate) {
        this.analytics = analytics;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.immediate = immediate;
    }
}
