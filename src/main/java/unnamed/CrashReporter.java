package unnamed;

import android.util.Log;

/** Stand-in for the crash-reporting service, which is not rebuilt here: it only logs the exceptions. */
public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.e("CrashReporter", "Non-fatal exception", throwable);
    }
}
