package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.util.logging.Logger;

// Moved out of RunnableTask, where the build had merged them: the Runnable bodies of several
// libraries (an HTTP client's call dispatcher, connection pool and disk cache, an analytics and
// measurement SDK, an app set ID client, Material's bottom sheet and text field) that share one
// switch. Nothing in the app runs them; they need library classes that are not in the tree, so
// the file stays out of the build (see README).
public final class LibraryRunnables implements Runnable {
    public final Object target;
    public final int kind;

    public LibraryRunnables(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                QueuedCall call = (QueuedCall) this.target;
                call.dispatcher.finish(call);
                return;
            case 1:
                ReferenceCleaner cleaner = (ReferenceCleaner) this.target;
                // This loop exits only when the thread is interrupted. The flag is set again before
                // returning.
                while (true) {
                    try {
                        CleanableReference reference = (CleanableReference) cleaner.queue.remove();
                        cleaner.clean(reference);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 2:
                // Any Exception from the wrapped task is logged and swallowed. Errors still
                // propagate.
                try {
                    ((Runnable) this.target).run();
                    return;
                } catch (Exception e) {
                    Preconditions2.logError("Executor");
                    return;
                }
            case 3:
                AppSetIdClient client = (AppSetIdClient) this.target;
                // -1 means no use was recorded, and then nothing is cleared.
                long lastUsedTime = client.context.getSharedPreferences("app_set_id_storage", 0).getLong("app_set_id_last_used_time", -1);
                // The stored app set ID expires 390 days after its last use.
                long expiryTime = lastUsedTime == -1 ? -1 : lastUsedTime + 33696000000L;
                if (expiryTime != -1) {
                    if (System.currentTimeMillis() > expiryTime) {
                        Context context = client.context;
                        // The ID is removed before its timestamp. A failed commit of either is not
                        // retried.
                        if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id").commit()) {
                            String packageName = String.valueOf(context.getPackageName());
                            if (packageName.length() != 0) {
                                "Failed to clear app set ID generated for App ".concat(packageName);
                            }
                        }
                        if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                            String packageName = String.valueOf(context.getPackageName());
                            if (packageName.length() != 0) {
                                "Failed to clear app set ID last used time for App ".concat(packageName);
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                BackgroundTransition transition = (BackgroundTransition) this.target;
                MultiTypeHolder multiTypeHolder = transition.holder;
                long timestampMillis = transition.timestampMillis;
                ((AnalyticsService) multiTypeHolder.secondary).ensureState();
                ((AnalyticsService) multiTypeHolder.secondary).logger().verbose.log("Application going to the background");
                ((AnalyticsService) multiTypeHolder.secondary).preferences().backgroundFlag.set(true);
                AnalyticsService service = (AnalyticsService) multiTypeHolder.secondary;
                service.ensureState();
                service.inBackground = true;
                // The session is ended only while the config is not disabled. The background flag
                // and state are set either way.
                if (!((AnalyticsService) multiTypeHolder.secondary).config().isDisabled()) {
                    SessionTracker tracker = ((AnalyticsService) multiTypeHolder.secondary).sessionTracker;
                    long elapsedTime = transition.elapsedTime;
                    tracker.timer.cancel();
                    ((AnalyticsService) multiTypeHolder.secondary).sessionTracker.endSession(false, false, elapsedTime);
                }
                ((FeatureFlags) FlagRegistry.flags.get()).getClass();
                // Exactly one of the debug timestamp log or the "_ab" event is written.
                if (((AnalyticsService) multiTypeHolder.secondary).config().isEnabled(null, ConfigList.LOG_BACKGROUND_TIMESTAMP)) {
                    ((AnalyticsService) multiTypeHolder.secondary).logger().debug.logValue(Long.valueOf(timestampMillis), "Application backgrounded at: timestamp_millis");
                } else {
                    ((AnalyticsService) multiTypeHolder.secondary).eventLogger().logEvent(timestampMillis, new Bundle(), "auto", "_ab");
                }
                return;
            case 5:
                MeasurementRuntime runtime = (MeasurementRuntime) this.target;
                EnvironmentInfo environment = runtime.environment;
                MeasurementRuntime.checkEnvironment(environment);
                environment.verifyThread();
                // Only eligibility 1 registers triggers, on a new thread; any other value logs a
                // warning.
                if (environment.eligibility() == 1L) {
                    TriggerManager triggers = runtime.triggers;
                    MeasurementRuntime.checkTriggers(triggers);
                    new Thread(new TriggerTask(triggers, 3)).start();
                } else {
                    EventLog log = runtime.log;
                    MeasurementRuntime.checkLog(log);
                    log.warning.log("registerTrigger called but app not eligible");
                }
                return;
            case 6:
                SettlingTracker behaviour = (SettlingTracker) this.target;
                // Cleared first so that another settle pass can be posted.
                behaviour.posted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behaviour.behavior;
                ViewDragHelper viewDragHelper = bottomSheetBehavior.Onr7tR9dyTfVc8HR;
                // While the drag helper is still settling, the pass continues. Once it stops, the
                // target state is applied only if qiko5fBKtLqXo81D is 2.
                if (viewDragHelper == null || !viewDragHelper.continueSettling(true)) {
                    if (bottomSheetBehavior.qiko5fBKtLqXo81D == 2) {
                        bottomSheetBehavior.QkoIDXeazk1dMRS7(behaviour.targetState);
                        return;
                    }
                    return;
                }
                behaviour.continueSettling(behaviour.targetState);
                return;
            case 7:
                View view = ((TextInputLayout) this.target).O9juXBPWURVAM1Eg.eDTtNpcvY7sRX5Gk;
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            case 8:
                ((ThreadLocal) ((ThreadState) this.target).flag).set(Boolean.TRUE);
                return;
            case 9:
                String sb = ((StringBuilder) this.target).toString();
                // This kind always throws, using the builder's text as the message.
                throw new NullPointerException(sb);
            case 11:
                awaitDeadline();
                return;
            default:
                // All maintenance runs under the cache's monitor, and only when the cache is
                // initialized and not closed.
                synchronized (((JournalCache) this.target)) {
                    Object cache = this.target;
                    if (!(!((JournalCache) cache).initialized | ((JournalCache) cache).closed)) {
                        try {
                            // Keeps the IOException handler below valid for the compiler.
                            if (false) {
                                throw (IOException) null;
                            }
                            ((JournalCache) this.target).trimToSize();
                        } catch (IOException e) {
                            ((JournalCache) this.target).trimFailed = true;
                        }
                        try {
                            // The rebuild is tried even after trimming failed.
                            if (((JournalCache) this.target).needsRebuild()) {
                                ((JournalCache) this.target).rebuildJournal();
                                // A successful rebuild clears the redundant operation count.
                                Object rebuilt = this.target;
                                ((JournalCache) rebuilt).redundantOpCount = 0;
                            }
                        } catch (IOException e) {
                            // After a failed rebuild, later journal writes go to a sink that
                            // discards them.
                            Object failed = this.target;
                            ((JournalCache) failed).rebuildFailed = true;
                            Logger logger = IoSupport.LOGGER;
                            ((JournalCache) failed).journalWriter = new BufferedOutput(new BlackholeSink());
                        }
                    }
                }
                return;
        }
    }

    // Runs cleanup passes until the pool reports nothing left, waiting between passes.
    private final void awaitDeadline() {
        while (true) {
            // -1 stops the loop, 0 runs another pass at once, and a positive value is the number
            // of nanoseconds to wait.
            long waitNanos = ((IdlePool) this.target).cleanUp(System.nanoTime());
            if (waitNanos != -1) {
                if (waitNanos > 0) {
                    // The wait splits into whole milliseconds and leftover nanoseconds. For
                    // example, 2,500,000 ns waits 2 ms plus 500,000 ns.
                    long waitMillis = waitNanos / 1000000;
                    synchronized (((IdlePool) this.target)) {
                        // An interrupt only ends the wait early, and the loop goes on.
                        try {
                            ((IdlePool) this.target).wait(waitMillis, (int) (waitNanos - (1000000 * waitMillis)));
                        } catch (InterruptedException e) {
                        }
                    }
                }
            } else {
                return;
            }
        }
    }

    /**
     * Kind 3 is the app set ID expiry check.
     */
    public LibraryRunnables(AppSetIdClient client) {
        this.kind = 3;
        this.target = client;
    }
}
