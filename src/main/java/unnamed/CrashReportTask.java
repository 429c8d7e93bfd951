/*
 * Records one crash for the reporter's current session. If a session id exists, it creates a
 * marker file, logs a "crash" event with the timestamp in seconds, and creates a file named after
 * the timestamp. It then delivers pending reports and uploads the session, and when the policy
 * allows sending it chains an ApiWorker onto the completion source's future on the reporter's
 * executor. Every other path returns o4.k39eVTqsYW7LmwdD(null).
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Task object which reports a crash
 *
 */
public final class CrashReportTask implements Callable {
 
    public final CrashReporter reporter;
    public final long timestamp;
    public final Throwable throwable;
    public final Thread thread;
	public final e11 completionSource;
    /**
     * The only constructor sets this to false, so the session upload below is always passed false.
     */
    public final boolean sendNow;

    public CrashReportTask(final CrashReporter crashReporter, final long timestamp, final Throwable throwable,
            final Thread thread, final e11 completionSource) {
    	this.reporter = crashReporter;
    	this.timestamp = timestamp;
    	this.throwable = throwable;
    	this.thread = thread;
    	this.completionSource = completionSource;
    	this.sendNow = false;
    }

    @Override
    public final Object call() {
        final long timestamp = this.timestamp;
        String sessionId = this.reporter.getSessionId();
        // With no session id, nothing is written, logged or sent.
        if (sessionId != null) {
            try {
                // The marker file's directory and name come from the reporter's marker pair. A
                // failure to create it is ignored.
                new File((File) ((DirectoryHolder) this.reporter.marker.primary).path,
                        (String) this.reporter.marker.secondary).createNewFile();
            } catch (IOException ex) {
               ;
            }
            // The stored value is divided by 1000 before logging, so 1500 is logged as 1.
            this.reporter.eventLogger.logEvent(this.throwable, this.thread, sessionId, "crash", timestamp / 1000, true);
            try {
                // The file name is the decimal timestamp, for example "1500". If the file already
                // exists, an IOException is thrown and then swallowed.
                if (!new File((File) this.reporter.directory.path, new StringBuilder().append(this.timestamp).toString()).createNewFile()) {
                    throw new IOException("Create new file failed.");
                }
            } catch (IOException e) {
               ;
            }
            this.reporter.deliverReports(false, this.completionSource);
            new SessionIdHolder(this.reporter.sessionIdStore);
            CrashReporter.uploadSession(this.reporter, SessionIdHolder.SESSION_ID, this.sendNow);
            // Only when the policy says to send does the task return the chained future with the
            // ApiWorker on the background executor.
            if (this.reporter.policy.shouldSend()) {
                final Executor executor = (Executor) this.reporter.backgroundTasks.executor;
                return ((ExceptionFutureHolder) ((AtomicReference) this.completionSource.futureRef).get()).delegate.wi3IBWVMgmPOovCI(executor, new ApiWorker(this, executor, sessionId, 11));
            }
        }
        return o4.k39eVTqsYW7LmwdD(null);
    }
}
