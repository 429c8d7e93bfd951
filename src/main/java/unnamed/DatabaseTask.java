/*
 * Bundles three unrelated callbacks in one class, with target and payload cast to whatever the
 * chosen role needs. As a listener, it forwards each progress message to two listeners. As a
 * future resolver, it hands a suspend function, its argument and the completer to a coroutine
 * adapter. As a runnable task, it switches on type: type 1 deletes event rows by id, and any other
 * type deletes entries by key for each map entry.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;

import java.util.Map;
import java.util.Set;

public final class DatabaseTask implements CallbackToFutureAdapter.Resolver, TaskRunnable, ResultListener {
    public final Object payload;
    public final Object target;
    public final int type;

    public DatabaseTask(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    // ResultListener.onResult implementation
    @Override
    public final void onResult(ProgressMessage message) {
        // Both fields must hold ResultListener here or the casts throw; the target always hears
        // the message before the payload.
        ResultListener targetListener = (ResultListener) this.target;
        ResultListener payloadListener = (ResultListener) this.payload;
        targetListener.onResult(message);
        payloadListener.onResult(message);
    }

    // CallbackToFutureAdapter.Resolver.attachCompleter implementation
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The target must be a SuspendFunction; the payload is passed on unchanged as its
        // argument.
        return CoroutineAdapterKt.LyO7ZE1i0MHQjQfQ((SuspendFunction) this.target, this.payload, completer);
    }

    // TaskRunnable.execute implementation
    @Override
    public final Object execute() {
        int i = this.type;
        Object o = this.payload;
        Object target = this.target;
        switch (i) {
            case 1: {
                EventStore store = (EventStore) target;
                Iterable iterable = (Iterable) o;
                EventDatabase db = (EventDatabase) store.database;
                // The getClass call only forces a NullPointerException when the store has no
                // database.
                db.getClass();
                // An empty id collection skips the statement entirely, so no DELETE with an empty
                // id list is ever compiled.
                if (iterable.iterator().hasNext()) {
                    String s = "DELETE FROM events WHERE _id in " + EventDatabase.buildIdList(iterable);
                    SQLiteDatabase sqLiteDatabase = db.openDatabase();
                    SQLiteStatement stmt = sqLiteDatabase.compileStatement(s);
                    try {
                        stmt.execute();
                    } finally {
                        stmt.close();
                    }
                }
                return null;
            }
            // Any type other than 1 lands here and treats the payload as a map from key string to
            // Integer id.
            default: {
                EventStore store = (EventStore) target;
                Map map = (Map) o;
                store.getClass();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // The Integer value is widened to long before being handed to deleteByKey with
                    // an invalid payload type.
                    long keyId = ((Integer) entry.getValue()).intValue();
                    PayloadType p = PayloadType.INVALID_PAYLOD;
                    String key = (String) entry.getKey();
                    ((EventDatabase) store.eventDb).deleteByKey(keyId, p, key);
                }
                return null;
            }
        }
    }
}
