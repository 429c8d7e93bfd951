/*
 * Passes a caught exception to the host's crash controller, which records it later on its
 * background worker instead of on the calling thread.
 */
package unnamed;

public final class ExceptionReporter {
    public final CrashCore host;

    public ExceptionReporter(CrashCore host) {
        this.host = host;
    }

    public final void reportCrash(Exception exception) {
        CrashController reportSender = this.host.reportSender;
        // Captured here, before queuing, so the report names the thread that failed rather than
        // the worker thread.
        Thread thread = Thread.currentThread();
        reportSender.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        ExceptionWriteTask task = new ExceptionWriteTask(reportSender, currentTimeMillis, exception, thread);
        BackgroundWorker evaluator = reportSender.worker;
        evaluator.getClass();
        evaluator.submit(new QueuedTask(3, evaluator, task));
    }
}
