/*
 * Serves one of two SQLite databases, chosen by the constructor. The no-argument form opens
 * watched_data at version 2 with a records table. The Context form opens mediadata at version 3
 * with the viewed_video and notifications tables. The mode field decides which schema onCreate
 * builds and how onUpgrade migrates. The viewed_video methods look up positions and ids by uri and
 * insert a row only when no match exists. getRecord reads the records row for FullMovie.postId
 * into a WatchNextRecord. Each query method opens its own database handle and closes it before
 * returning.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.FullMovie;

/**
 * Mode 0 keeps the "records" table, mode 1 the viewed videos and notifications.
 */
public final class WatchedDataHelper extends SQLiteOpenHelper {
    public final int mode;

    /**
     * Takes the application context, so the no-argument form needs no Context from the caller;
     * mode 0 selects the records schema.
     */
    public WatchedDataHelper() {
        super(TheApp.getAppContext(), "watched_data", null, 2);
        mode = 0;
    }

    public WatchedDataHelper(Context context) {
        super(context, "mediadata", null, 3);
        mode = 1;
    }

    /**
     * Returns the saved position for the uri, or 0 when no row matches, so the result is never
     * null. If several rows share the uri, the first row from the cursor wins.
     */
    public final Integer getPosition(String str) {
        int i;
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor query = readableDatabase.query("viewed_video", new String[]{"position"}, "uri=?", new String[]{str}, null, null, null, null);
        if (query.moveToFirst()) {
            i = query.getInt(0);
        } else {
            i = 0;
        }
        query.close();
        readableDatabase.close();
        return Integer.valueOf(i);
    }

    /** Id of the viewed_video row stored for this uri key, or null when there is none. */
    public final Integer findByUri(String uri) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor query = readableDatabase.query("viewed_video", new String[]{"id"}, "uri=?", new String[]{uri}, null, null, null, "1");
        Integer id = query.moveToFirst() ? Integer.valueOf(query.getInt(0)) : null;
        query.close();
        readableDatabase.close();
        return id;
    }

    /**
     * Inserts a viewed_video row unless one already matches movie, season, episode, vo and uri. An
     * existing row is left untouched, so its position is not updated.
     */
    public final void saveViewedVideo(Integer num, Integer num2, Integer num3, int i, String str, String str2) {
        Integer num4;
        // Null season and episode are stored, and looked up, as 0.
        if (num3 == null) {
            num4 = 0;
        } else {
            num4 = num3;
        }
        if (num2 == null) {
            num2 = 0;
        }
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // String.valueOf turns a null movie id into the text "null", which is then compared as a
        // string in the selection.
        Cursor query = writableDatabase.query("viewed_video", new String[]{"id"}, "movie_id=? AND season=? AND episode=? AND vo=? AND uri=?", new String[]{String.valueOf(num), String.valueOf(num2), String.valueOf(num4), str, str2}, null, null, null, null);
        if (query.moveToFirst()) {
            query.getInt(0);
            query.close();
            writableDatabase.close();
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("movie_id", num);
        contentValues.put("season", num2);
        contentValues.put("episode", num4);
        // New rows start with sync 0, and the timestamp column fills itself from its
        // CURRENT_TIMESTAMP default.
        contentValues.put("sync", 0);
        contentValues.put("position", Integer.valueOf(i));
        contentValues.put("vo", str);
        contentValues.put("uri", str2);
        writableDatabase.insert("viewed_video", null, contentValues);
        writableDatabase.close();
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        switch (mode) {
            case 0:
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS records(id INTEGER PRIMARY KEY,title TEXT,short_descr TEXT,poster TEXT,rec_type INTEGER,wn_id INTEGER)");
                break;
            default:
                // IF NOT EXISTS lets onUpgrade run this again without failing on tables that
                // already exist.
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS viewed_video(id INTEGER PRIMARY KEY AUTOINCREMENT,movie_id INTEGER,season INTEGER,episode INTEGER,sync INTEGER,vo TEXT,uri TEXT,position INTEGER,timestamp DATETIME DEFAULT CURRENT_TIMESTAMP)");
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS notifications (id INTEGER PRIMARY KEY AUTOINCREMENT, noti_id INTEGER)");
                break;
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        switch (mode) {
            case 0:
                // Only the step from 1 to 2 adds wn_id; any other version pair leaves records
                // unchanged.
                if (i == 1 && i2 == 2) {
                    sQLiteDatabase.execSQL("ALTER TABLE records ADD wn_id INTEGER");
                    return;
                }
                return;
            default:
                // An upgrade of mediadata only creates missing tables; existing tables keep their
                // rows and columns.
                onCreate(sQLiteDatabase);
                return;
        }
    }

    public final WatchNextRecord getRecord() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        // The row key is read from the static FullMovie.postId, so that value must be set before
        // this is called.
        Cursor query = readableDatabase.query("records", new String[]{"id", "title", "short_descr", "poster", "rec_type", "wn_id"}, "id=?", new String[]{String.valueOf(FullMovie.postId)}, null, null, null, null);
        WatchNextRecord watchNextRecord = new WatchNextRecord();
        // When no row matches, the returned record keeps its default field values rather than
        // being null.
        if (query != null && query.moveToFirst()) {
            int columnIndex = query.getColumnIndex("title");
            // getColumnIndex returns -1 for an absent column, and id occupies index 0, so the
            // check > 0 admits every other requested column.
            if (columnIndex > 0) {
                watchNextRecord.title = query.getString(columnIndex);
            }
            int columnIndex2 = query.getColumnIndex("short_descr");
            if (columnIndex2 > 0) {
                watchNextRecord.shortDescr = query.getString(columnIndex2);
            }
            int columnIndex3 = query.getColumnIndex("poster");
            if (columnIndex3 > 0) {
                watchNextRecord.poster = Uri.parse(query.getString(columnIndex3));
            }
            int columnIndex4 = query.getColumnIndex("rec_type");
            if (columnIndex4 > 0) {
                int recType = query.getInt(columnIndex4);
                // rec_type 7, 93 or 714 marks a serial; any other value does not.
                watchNextRecord.serial = recType == 7 || recType == 93 || recType == 714;
            }
            int columnIndex5 = query.getColumnIndex("wn_id");
            if (columnIndex5 > 0) {
                // SQLite INTEGER can hold 64 bits, so wn_id is read with getLong.
                watchNextRecord.wnId = query.getLong(columnIndex5);
            }
        }
        if (query != null) {
            query.close();
        }
        readableDatabase.close();
        return watchNextRecord;
    }
}
