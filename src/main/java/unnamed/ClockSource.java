package unnamed;

import com.google.android.datatransport.runtime.time.Clock;

import android.os.SystemClock;

/**
 * Provides a time source: type 0 reads the uptime clock, any other type the system wall clock.
 */
public final class ClockSource implements Clock {
    public final int clockType;

    public ClockSource(int clockType) {
        this.clockType = clockType;
    }

    public final long getTime() {
        // Only 0 selects elapsedRealtime; every other value, negative included, reads wall-clock
        // time, which jumps if the system clock is changed.
        switch (clockType) {
            case 0:
                /* A time source based on the uptime clock. */
                return SystemClock.elapsedRealtime();
            default:
                /* A time source based on the system wall clock. */
                return System.currentTimeMillis();
        }
    }
}
