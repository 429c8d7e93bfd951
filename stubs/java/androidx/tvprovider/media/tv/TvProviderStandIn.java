// Stand-in for the TV provider, a device service that answers TvContract's authority
// "android.media.tv" on a TV (it is not part of the app): only the tables, columns and operations
// this app uses (channels, preview_program, watch_next_program and the channel logo file). Tests
// register it for the authority as the device would have it; rows live in memory.
package androidx.tvprovider.media.tv;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.BaseColumns;

import java.io.File;
import java.io.FileNotFoundException;

public class TvProviderStandIn extends ContentProvider {
    private static final String[] TABLES = {"channels", "preview_program", "watch_next_program"};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    private static final int LOGO = 6;

    static {
        // code = 2 * table, +1 for one row
        MATCHER.addURI(TvContract.AUTHORITY, "channel", 0);
        MATCHER.addURI(TvContract.AUTHORITY, "channel/#", 1);
        MATCHER.addURI(TvContract.AUTHORITY, "preview_program", 2);
        MATCHER.addURI(TvContract.AUTHORITY, "preview_program/#", 3);
        MATCHER.addURI(TvContract.AUTHORITY, "watch_next_program", 4);
        MATCHER.addURI(TvContract.AUTHORITY, "watch_next_program/#", 5);
        MATCHER.addURI(TvContract.AUTHORITY, "channel/#/logo", LOGO);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE channels (_id INTEGER PRIMARY KEY AUTOINCREMENT, input_id TEXT,"
                        + " type TEXT, display_name TEXT, description TEXT, app_link_intent_uri TEXT,"
                        + " internal_provider_id TEXT, browsable INTEGER NOT NULL DEFAULT 0)");
                String program = " (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, title TEXT,"
                        + " short_description TEXT, poster_art_uri TEXT, poster_art_aspect_ratio INTEGER,"
                        + " intent_uri TEXT, internal_provider_id TEXT, browsable INTEGER NOT NULL DEFAULT 1, ";
                db.execSQL("CREATE TABLE preview_program" + program + "channel_id INTEGER, availability INTEGER,"
                        + " searchable INTEGER, release_date TEXT, genre TEXT, content_id TEXT)");
                db.execSQL("CREATE TABLE watch_next_program" + program + "watch_next_type INTEGER,"
                        + " last_engagement_time_utc_millis INTEGER, duration_millis INTEGER,"
                        + " last_playback_position_millis INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static int match(Uri uri) {
        int code = MATCHER.match(uri);
        if (code < 0 || code == LOGO) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return code;
    }

    /** The selection, narrowed to the URI's row when it names one. */
    private static String where(Uri uri, int code, String selection) {
        if (code % 2 == 0) {
            return selection;
        }
        String row = BaseColumns._ID + "=" + ContentUris.parseId(uri);
        return selection == null ? row : row + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = match(uri);
        return helper.getReadableDatabase().query(TABLES[code / 2], projection, where(uri, code, selection),
                selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int code = match(uri);
        if (code % 2 != 0) {
            throw new IllegalArgumentException("Insert needs a table URI: " + uri);
        }
        long id = helper.getWritableDatabase().insertOrThrow(TABLES[code / 2], null, values);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int code = match(uri);
        return helper.getWritableDatabase().update(TABLES[code / 2], values, where(uri, code, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int code = match(uri);
        return helper.getWritableDatabase().delete(TABLES[code / 2], where(uri, code, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** The channel's logo, a file per channel (written with mode "w", read with "r"). */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != LOGO) {
            throw new FileNotFoundException(uri.toString());
        }
        File dir = new File(getContext().getCacheDir(), "tv_logos");
        dir.mkdirs();
        File logo = new File(dir, uri.getPathSegments().get(1) + ".png");
        return ParcelFileDescriptor.open(logo, ParcelFileDescriptor.parseMode(mode));
    }
}
