/*
 * Coordinates crash report submission on a dedicated worker queue. It holds the collaborators
 * passed in and creates its own Evaluator queue and file task queue. submitReport must run on that
 * queue's worker thread. It creates the reportTask marker file, registers a ReporterCallback, and
 * flushes pending work in reportSender. It then persists and sends reports unless settings turn
 * collection off. Whatever the outcome, a FileTask is queued afterwards.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class CrashReporter2 {
    public TorrentDialog reportMarker;
    public CrashReporter reportSender;
    /**
     * Used by submitReport as a marker file descriptor: its directory and fileName give the file
     * to create.
     */
    public TorrentDialog reportTask;
    public final Context appContext;
    public final FileValidator reportSettings;
    public final Directory fileStore;
    public final Evaluator workerQueue;
    public final SessionStore sessionStore;
    public final VideoPlayerHelper idManager;
    public final DataCollectionConfig dataCollector;
    public final ExecutorService executor;
    public final TorrentDialog fileTaskQueue;
    public final StateSaver taskProvider;
    public final long startTimeMillis;
    public final EventSink crashHandler;
    public final CrashFileStore crashFileStore;

    public CrashReporter2(EventRegistry context, DataCollectionConfig dataCollector, DeferredFileValidator reportSettings, CrashFileStore crashFileStore, EventSinkCallback crashHandler, EventSinkCallback taskProvider, Directory fileStore, ExecutorService executor, SessionStore sessionStore, VideoPlayerHelper idManager) {
        this.crashFileStore = crashFileStore;
        // init() runs before applicationContext is read, so the context is set up by the time it
        // is stored.
        context.init();
        this.appContext = context.applicationContext;
        this.dataCollector = dataCollector;
        this.reportSettings = reportSettings;
        this.crashHandler = crashHandler;
        this.taskProvider = taskProvider;
        this.executor = executor;
        this.fileStore = fileStore;
        this.workerQueue = new Evaluator(executor, 9);
        this.sessionStore = sessionStore;
        this.idManager = idManager;
        // Wall-clock time recorded when this reporter is built.
        this.startTimeMillis = System.currentTimeMillis();
        this.fileTaskQueue = new TorrentDialog(19);
    }

    public static NonceTask submitReport(CrashReporter2 server, e11 completionSource) {
        Evaluator queue = server.workerQueue;
        // This check sits outside the try, so a call from the wrong thread throws without queuing
        // the FileTask.
        if (!Boolean.TRUE.equals(((ThreadLocal) queue.onWorkerThread).get())) {
            throw new IllegalStateException("Not running on background worker thread as intended.");
        }
        TorrentDialog marker = server.reportTask;
        try {
            Directory directory = (Directory) marker.directory;
            String fileName = (String) marker.fileName;
            // Creates an empty marker file. An existing file or an IOException is ignored, and
            // reporting continues.
            new File((File) directory.rootDir, fileName).createNewFile();
        } catch (IOException ignored) {
        }

        NonceTask result;
        try {
            server.crashHandler.register(new ReporterCallback(server));
            CrashReporter reportSender = server.reportSender;
            reportSender.flushPending();
            // When settings turn collection off, the result is built from a RuntimeException, and
            // nothing is persisted or sent.
            if (!completionSource.oUwea6YHUgxV0pYe().featureFlags.collectReports) {
                result = o4.Ac5YTd4s1MpKicBC(new RuntimeException("Collection of crash reports disabled in Crashlytics settings."));
            } else {
                if (!Boolean.TRUE.equals(((ThreadLocal) reportSender.workerQueue.onWorkerThread).get())) {
                    throw new IllegalStateException("Not running on background worker thread as intended.");
                }
                ReportSession reportSession = reportSender.session;
                // Persists a report only when no session exists or it is not enabled. Failures are
                // swallowed so that sending still goes ahead.
                if (reportSession == null || !reportSession.enabled.get()) {
                    try {
                        reportSender.persistReport(true, completionSource);
                    } catch (Exception ignored) {
                    }
                }

                result = reportSender.sendReports(((ExceptionFutureHolder)((AtomicReference)completionSource.resultRef).get()).delegate);
            }
        } catch (Exception e) {
            // Any exception, including the inner thread check, becomes the returned result instead
            // of propagating.
            result = o4.Ac5YTd4s1MpKicBC(e);
        } finally {
            // Runs on every path through the try, so follow-up file work is always queued.
            queue.submit(new FileTask(server, 0));
        }

        return result;
    }
}
