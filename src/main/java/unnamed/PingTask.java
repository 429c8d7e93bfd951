/*
 * Holds the settings and running results of a ping against a host and path, on behalf of a
 * PingController. The constructor stores the settings, raises the attempt count to at least 1, and
 * starts a WorkerThread through reschedule before the result fields are reset. abort logs the
 * elapsed time, marks the owner aborted once, and passes the message to the owner's fail.
 */
package unnamed;

public final class PingTask {
    public TimerHandle timer;
    public double minDuration;
    public int failures;
    public double bestTime;
    public int maxAttempts;
    public final PingController owner;
    public final long startTime;
    public String reason;
    public PingConnection connection;
    public final String host;
    public final String path;
    public final EventLog log;
    public final int connectTimeout;
    public final int readTimeout;
    public final int count;
    public final int interval;

    public PingTask(PingController owner, String host, String path, int attempts, String reason, int connectTimeout, int readTimeout, int count, int interval, EventLog log, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
        this.maxAttempts = 10;
        this.timer = null;
        this.reason = "attempt-restart";

        this.host = host;
        this.path = path;
        // Attempt counts below 1 become 1, so both 0 and -3 give 1.
        this.maxAttempts = attempts < 1 ? 1 : attempts;

        this.reason = reason;

        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.count = count;
        this.interval = interval;
        this.log = log;


        // The worker starts before minDuration, bestTime and failures are assigned below, so it
        // may see their default values.
        reschedule();


        this.minDuration = Double.MAX_VALUE;
        this.bestTime = -1.0;
        failures = 0;
    }

    public final void reschedule() {
        try {
            // Any pending timer is cancelled first; errors from cancel are swallowed, so a new
            // worker always starts.
            if (timer != null) {
                timer.cancel();
            }
        } catch (Throwable t) {
            // ignored
        }
        new WorkerThread(this, 3).start();
    }

    public final void abort(final String msg) {
        PingController owner = this.owner;
        EventLog log = owner.log;
        long l = System.currentTimeMillis();
        // The elapsed time is currentTimeMillis minus the startTime given at construction.
        log.write("Ping: FAILED (took " + (l - startTime) + "ms)");
        log.write("\n\n\t\tABORT CALLED\n\n");

        // The aborted flag keeps "Manually aborted" from being logged twice, but fail is called on
        // every abort.
        if (!owner.aborted) {
            owner.log.write("Manually aborted");
            owner.aborted = true;
        }

        owner.fail(msg);
    }
}
