/*
 * Records a crash for the current session and schedules follow-up work. call() creates a crash
 * marker file, writes the throwable as a "crash" report stamped in whole seconds, and creates a
 * second marker named from the timestamp. It then finalizes and sends the report through the
 * shared CrashHandler. If the handler's preferences are enabled, it chains a ClosureTask onto the
 * listener held in the TaskSource and runs it on the handler's executor. Otherwise, or when there
 * is no session id, it returns an already completed task with a null result.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class CrashReportCallable implements Callable {
    public final CrashHandler crashHandler;
    public final long timeMillis;
    public final Throwable throwable;
    public final Thread thread;
    /**
     * Source whose held listener receives the follow-up task when reporting is enabled.
     */
    public final TaskSource completionSource;
    /**
     * Always false when built by the shown constructor; passed on to sendReport.
     */
    public final boolean reportOnly;

    @Override
    public final Object call() {
        // Truncates to whole seconds, e.g. 12345678 ms gives 12345.
        long timestampSeconds = this.timeMillis / 1000;
        String sessionId = this.crashHandler.getSessionId();
        if (sessionId != null) {
            try {
                FilePair filePair = this.crashHandler.crashMarker;
                FileDirectory fileDirectory = (FileDirectory) filePair.directory;
                String string = (String) filePair.name;
                // getClass() only forces a NullPointerException if the directory is null. A failed
                // file creation is ignored and the report is still written.
                fileDirectory.getClass();
                new File((File) fileDirectory.root, string).createNewFile();
            } catch (IOException e) {
            }
            this.crashHandler.reporter.writeReport(this.throwable, this.thread, sessionId, "crash", timestampSeconds, true);
            try {
                FileDirectory fileDirectory = this.crashHandler.markerDirectory;
                // The name embeds the millisecond time, e.g. 12345678 gives ".ae12345678". An
                // existing file makes createNewFile return false, which becomes an IOException and
                // is swallowed like any other failure.
                String filename = ".ae" + this.timeMillis;
                fileDirectory.getClass();
                if (!new File((File) fileDirectory.root, filename).createNewFile()) {
                    throw new IOException("Create new file failed.");
                }
            } catch (IOException e2) {
            }
            this.crashHandler.finalizeReport(false, this.completionSource);
            // ExitStatus is constructed from the settings just before its static value is read and
            // passed to sendReport.
            new ExitStatus(this.crashHandler.settings);
            CrashHandler.sendReport(this.crashHandler, ExitStatus.value, this.reportOnly);
            if (this.crashHandler.prefs.isEnabled()) {
                Executor executor = (Executor) this.crashHandler.executors.executor;
                Listener2 listener2 = (Listener2) ((AtomicReference) this.completionSource.holder).get();
                return listener2.delegate.runOn(executor, new ClosureTask(this, executor, sessionId, 11));
            }
        }
        return CompletedTasks.of(null);
    }

    public CrashReportCallable(CrashHandler crashHandler, long l, Throwable throwable, Thread thread, TaskSource taskCompletionSource) {
        this.crashHandler = crashHandler;
        this.timeMillis = l;
        this.throwable = throwable;
        this.thread = thread;
        this.completionSource = taskCompletionSource;
        this.reportOnly = false;
    }
}
