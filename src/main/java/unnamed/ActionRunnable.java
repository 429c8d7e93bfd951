/*
 * Packs one deferred call into a Runnable: the constructor stores an integer kind and two untyped
 * objects, and run switches on kind to decide how to cast them and what to do. Kinds 0 to 13
 * forward target and argument to a static helper on another class. The rest run inline or through
 * the two private helpers, covering thread setup, future completion, forced event sending,
 * deferred set insertion and one-shot listener delivery. Both objects are stored as Object, so
 * pairing a kind with the wrong types fails only when run casts them, with a ClassCastException.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Context;
import android.database.SQLException;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.concurrent.futures.AbstractResolvableFuture;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.DispatchQueue;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.room.TransactionExecutor;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.WorkForegroundRunnable;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * Runs one of several deferred actions, selected by {@code kind}, on a target and an argument.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Chooses the branch in run, and with it the types that target and argument must have.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Nothing is checked here; a kind with no matching case is handled by the default branch of
     * run.
     */
    public ActionRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // For kinds 0 to 13, target and argument go straight to the helper in the order
                // that helper expects, which for kinds 6 and 11 puts the Runnable or List first.
                TrustedWebActivityServiceConnectionPool.LyO7ZE1i0MHQjQfQ((TrustedWebActivityServiceConnectionPool) this.target,
                        (Uri) this.argument);
                return;
            case 1:
                ViewTransition.LyO7ZE1i0MHQjQfQ((ViewTransition) this.target, (View[]) this.argument);
                return;
            case 2:
                ResourcesCompat.FontCallback.w8UglNnmkNjtIbBL((ResourcesCompat.FontCallback) this.target,
                        (Typeface) this.argument);
                return;
            case 3:
                DispatchQueue.LyO7ZE1i0MHQjQfQ((DispatchQueue) this.target, (Runnable) this.argument);
                return;
            case 4:
                ProfileInstallerInitializer.LyO7ZE1i0MHQjQfQ((ProfileInstallerInitializer) this.target,
                        (Context) this.argument);
                return;
            case 5:
                MultiInstanceInvalidationClient$callback$1.aVznfqwhK0qdwxtj((MultiInstanceInvalidationClient) this.target,
                        (String[]) this.argument);
                return;
            case 6:
                TransactionExecutor.LyO7ZE1i0MHQjQfQ((Runnable) this.target, (TransactionExecutor) this.argument);
                return;
            case 7:
                ExtensionEmbeddingBackend.SplitListenerWrapper.LyO7ZE1i0MHQjQfQ((ExtensionEmbeddingBackend.SplitListenerWrapper) this.target,
                        (List) this.argument);
                return;
            case 8:
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.LyO7ZE1i0MHQjQfQ((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) this.target,
                        (WindowLayoutInfo) this.argument);
                return;
            case 9:
                WorkerWrapper.LyO7ZE1i0MHQjQfQ((WorkerWrapper) this.target, (WorkResult) this.argument);
                return;
            case 10:
                TimeLimiter.LyO7ZE1i0MHQjQfQ((TimeLimiter) this.target, (StartStopToken) this.argument);
                return;
            case 11:
                ConstraintTracker.LyO7ZE1i0MHQjQfQ((List) this.target, (ConstraintTracker) this.argument);
                return;
            case 12:
                WorkForegroundRunnable.LyO7ZE1i0MHQjQfQ((WorkForegroundRunnable) this.target, (SettableFuture) this.argument);
                return;
            case 13:
                ConstraintTrackingWorker.w8UglNnmkNjtIbBL((ConstraintTrackingWorker) this.target, (WorkResult) this.argument);
                return;
            case 14: {
                JobInfoSchedulerService service = (JobInfoSchedulerService) this.target;
                JobParameters parameters = (JobParameters) this.argument;
                int serviceId = JobInfoSchedulerService.LyO7ZE1i0MHQjQfQ;
                // Calling getClass makes a null service throw a NullPointerException before the
                // job is handed on.
                service.getClass();
                JobCallbacks.handleJob(service, parameters);
                return;
            }
            case 15:
                // Kinds 15 and 16 read target and argument themselves inside the private helpers
                // below.
                provideValue();
                return;
            case 16:
                addToSet();
                return;
            case 18: {
                PriorityTask priorityTask = (PriorityTask) this.target;
                Runnable runnable = (Runnable) this.argument;
                // The priority and StrictMode policy apply to whichever thread calls run, and
                // nothing restores them after the wrapped runnable returns.
                android.os.Process.setThreadPriority(priorityTask.threadPriority);
                StrictMode.ThreadPolicy threadPolicy = priorityTask.threadPolicy;
                // With a null policy, the thread keeps the StrictMode policy it already had.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            }
            case 19:
                Object obj2 = this.target;
                VideoPlayerHelper wrapped = (VideoPlayerHelper) this.argument;
                Callable callable = (Callable) obj2;
                try {
                    // The callable runs on this thread, and its result completes the future held
                    // in the wrapper's delegate.
                    Object obj3 = callable.call();
                    Completer completer = (Completer) wrapped.delegate;
                    int i = Completer.id;
                    ((AbstractResolvableFuture) completer).set(obj3);
                    return;
                } catch (Exception e) {
                    Completer completer2 = (Completer) wrapped.delegate;
                    int i2 = Completer.id;
                    ((AbstractResolvableFuture) completer2).setException(e);
                    return;
                }
            case 20:
                SendTask sendTask = (SendTask) this.target;
                CountDownLatch latch = (CountDownLatch) this.argument;
                sendTask.getClass();
                try {
                    TransportImpl transportImpl = sendTask.transport;
                    // Only a TransportImpl can build the event; it is created at the highest
                    // priority and handed to the scheduler as attempt 1.
                    Priority priority = Priority.HIGHEST;
                    if (transportImpl instanceof TransportImpl) {
                        TransportEventImpl event = transportImpl.context.createEvent(priority);
                        TransportRuntime.getInstance().scheduler.schedule(event, 1);
                    } else {
                        String str = "ForcedSender";
                        // The warning is written only when warning-level logging is enabled for
                        // the derived tag.
                        if (Log.isLoggable(Preconditions2.tagFor(str), 5)) {
                            Log.w(Preconditions2.tagFor(str),
                                    String.format("Expected instance of `TransportImpl`, got `%s`.", transportImpl));
                        }
                    }
                } catch (SQLException e2) {
                }
                // Counting down after the try releases the thread waiting on the latch, whether
                // scheduling succeeded, was skipped or threw an SQLException.
                latch.countDown();
                return;
            default:
                // Every kind not listed above, not just one value, lands here, so a mistyped kind
                // shows up as a cast failure on ListCallback.
                ListCallback listCallback = (ListCallback) this.target;
                RecyclerView recyclerView = (RecyclerView) this.argument;
                // getClass turns a null listCallback into an immediate NullPointerException before
                // the view is touched.
                listCallback.getClass();
                recyclerView.requestFocus();
                // The layout manager is passed on only after the RecyclerView has asked for focus,
                // and the key event is sent through an input connection bound to that same view.
                listCallback.onLayoutManager(recyclerView.getLayoutManager(), 0);
                new BaseInputConnection(recyclerView, true).sendKeyEvent(new KeyEvent(1, 22));
                return;
        }
    }

    // Adds the value, or the provided object once values are available, to the matching set.
    private final void addToSet() {
        DefaultScheduler scheduler = (DefaultScheduler) this.target;
        ProgressMessage message = (ProgressMessage) this.argument;
        Object element = message;
        Set set;
        // Holding the scheduler's lock makes the null check and the add a single step for any code
        // that also locks the scheduler, so no message is added to pending after values has taken
        // over.
        synchronized (scheduler) {
            if (scheduler.values == null) {
                set = scheduler.pending;
            } else {
                set = scheduler.values;
                // Once values exists, the value from message.get() is stored instead of the
                // message; adding an equal element twice leaves the set unchanged.
                element = message.get();
            }
            set.add(element);
        }
    }

    // Hands the value to the waiting listener; allowed only while nothing was provided yet.
    private final void provideValue() {
        ListenerRegistry listenerRegistry = (ListenerRegistry) this.target;
        ProgressMessage message = (ProgressMessage) this.argument;
        ResultListener resultListener;
        // Example: on the first call state is UNSET, so the message is stored, the callback is
        // cleared and then notified; on a second call state holds that message, so the exception
        // is thrown.
        if (listenerRegistry.state == ListenerRegistry.UNSET) {
            synchronized (listenerRegistry) {
                resultListener = listenerRegistry.callback;
                listenerRegistry.callback = null;
                listenerRegistry.state = message;
            }
            // The listener is called after the lock is released, so its onResult code does not run
            // while holding the registry's lock.
            resultListener.onResult(message);
            return;
        }
        throw new IllegalStateException("provide() can be called only once.");
    }
}
