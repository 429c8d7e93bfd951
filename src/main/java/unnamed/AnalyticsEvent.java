package unnamed;

import android.os.Bundle;

/** One analytics event: its name and parameters. */
public final class AnalyticsEvent {
    public final String name;
    public final Bundle params;

    public AnalyticsEvent(Analytics analytics, String origin, String name, Bundle params, boolean immediate) {
        this.name = name;
        this.params = params;
    }
}
