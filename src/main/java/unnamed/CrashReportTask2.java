/*
 * Runnable that sends one error report for a caught exception through its owner's reporter, unless
 * the owner's session is marked disabled.
 */
package unnamed;

public final class CrashReportTask2 implements Runnable {
    public final CrashReporter owner;
    public final long timestampMillis;
    public final Throwable error;
    public final Thread thread;

    public CrashReportTask2(
        CrashReporter owner,
        long timestampMillis,
        Exception error,
        Thread thread
    ) {
        this.owner = owner;
        this.timestampMillis = timestampMillis;
        this.error = error;
        this.thread = thread;
    }

    @Override
    public final void run() {
        CrashSession crashSession = owner.session;
        // A missing session counts as enabled, so the report still goes out.
        if (crashSession == null || !crashSession.disabled.get()) {
            // Integer division truncates, so 1999 ms becomes 1 second.
            long timestampSeconds = timestampMillis / 1000;
            String sessionId = owner.buildMessage();
            // When buildMessage yields null, nothing is sent.
            if (sessionId != null) {
                owner.reporter.sendReport(error, thread, sessionId, "error", timestampSeconds, false);
            }
        }
    }
}
