/*
 * Runs one delivery attempt for an event, then always runs the completion callback. A database
 * task is executed first, and then the active network is checked. With no connection, the next
 * attempt (attempt plus one) is scheduled inside a database transaction. With a connection, the
 * event is processed now at the current attempt. A RetryableException from any of these steps also
 * schedules attempt plus one.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import java.util.Objects;

public final class ConnectivityRetryTask implements Runnable {
    public final EventStore store;
    public final TransportEvent event;
    /**
     * Number of the current try; follow-up schedules always use this value plus one.
     */
    public final int attempt;
    public final Runnable onComplete;

    public ConnectivityRetryTask(EventStore store, TransportEventImpl event, int i, Runnable runnable) {
        this.store = store;
        this.event = event;
        this.attempt = i;
        this.onComplete = runnable;
    }

    @Override
    public final void run() {
        TransportEvent event = this.event;
        int i = this.attempt;
        Runnable runnable = this.onComplete;
        EventStore store = this.store;
        RetryScheduler retryScheduler = store.retryScheduler;
        DatabaseHolder databaseHolder = store.databaseHolder;
        try {
            EventPayload payload = store.payload;
            Objects.requireNonNull(payload);
            DatabaseTask task = new DatabaseTask(payload, 3);
            EventDatabase eventDatabase = (EventDatabase) databaseHolder;
            eventDatabase.execute(task);
            Context context = store.context;
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            // Without a connection the next attempt is scheduled inside a transaction instead of processing now.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                EventDatabase offlineDatabase = (EventDatabase) databaseHolder;
                SQLiteDatabase database = offlineDatabase.getDatabase();
                ErrorRecorder errorRecorder = new ErrorRecorder(14);
                ClockSource clockSource = (ClockSource) offlineDatabase.clock;
                long time = clockSource.getTime();
                // A locked database is retried every 50 ms until lockTimeoutMs has passed since
                // the first try; with a timeout of 200, about four sleeps happen before the error
                // goes to the recorder and the loop stops.
                while (true) {
                    try {
                        database.beginTransaction();
                        break;
                    } catch (SQLiteDatabaseLockedException e) {
                        if (clockSource.getTime() >= offlineDatabase.config.lockTimeoutMs + time) {
                            errorRecorder.apply(e);
                            break;
                        } else {
                            SystemClock.sleep(50);
                        }
                    }
                }
                try {
                    retryScheduler.schedule(event, i + 1);
                    database.setTransactionSuccessful();
                } finally {
                    // endTransaction runs even if scheduling throws, so the transaction is always
                    // closed.
                    database.endTransaction();
                }
            } else {
                store.process(event, i);
            }
        } catch (RetryableException e) {
            retryScheduler.schedule(event, i + 1);
        } finally {
            // The callback runs on every path, including exceptions other than RetryableException,
            // which still propagate after it.
            runnable.run();
        }
    }
}
