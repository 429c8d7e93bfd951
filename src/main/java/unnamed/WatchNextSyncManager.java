/*
 * Mirrors the local playback record into the Android TV Watch Next row and keeps the local records
 * table's wn_id in step. syncWatchNext reads the record and does nothing when it has no title.
 * With a stored Watch Next id, it deletes the program and the local row once more than 95% is
 * watched, and otherwise refreshes the existing program. Without an id, it inserts a new
 * continue-watching program, with a deep link built from FullMovie's static state, and saves the
 * returned id. The caller must set position, duration and provider id before each call.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.tvprovider.media.tv.TvContractCompat;
import androidx.tvprovider.media.tv.WatchNextProgram;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.FullMovie;

public final class WatchNextSyncManager {
    public final ContentResolver contentResolver;
    public final WatchedDataHelper dbHelper;
    /**
     * These three fields are supplied by the caller and copied into every program written.
     */
    public String internalProviderId;
    public int playbackPositionMillis;
    public WatchNextRecord movieInfo;
    public int durationMillis;

    public WatchNextSyncManager() {
        contentResolver = TheApp.getAppContext().getContentResolver();
        dbHelper = new WatchedDataHelper();
    }

    public void syncWatchNext() {
        // The result is dereferenced straight away, so getRecord must not return null here.
        movieInfo = dbHelper.getRecord();

        if (movieInfo.title == null || movieInfo.title.isEmpty()) {
            return;
        }

        // A positive wnId means an earlier sync inserted a program and stored its id in the branch
        // below.
        if (movieInfo.wnId > 0) {
            // Float division, so 5,760,000 of 6,000,000 ms gives 0.96 and removes the program,
            // while 5,700,000 gives exactly 0.95 and updates it. With zero duration, a positive
            // position gives Infinity, which deletes, and zero gives NaN, which updates.
            float progress = (float) playbackPositionMillis / durationMillis;

            if (progress > 0.95f) {
                // Almost watched: drop the program from Watch Next and forget the local record
                contentResolver.delete(
                        TvContractCompat.buildWatchNextProgramUri(movieInfo.wnId),
                        null,
                        null
                );

                SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                // The row is chosen by FullMovie.postId, the same key that the insert branch used
                // to store wn_id.
                writableDatabase.delete("records", "id=?", new String[]{String.valueOf(FullMovie.postId)});
                writableDatabase.close();
            } else {
                WatchNextProgram existingProgram = null;
                if (movieInfo != null) {
                    // Try-with-resources closes the cursor, and it accepts a null cursor from the
                    // query.
                    try (Cursor cursor = contentResolver.query(
                            TvContractCompat.buildWatchNextProgramUri(movieInfo.wnId),
                            null, null, null, null)) {

                        // Only the first row is read; an empty result leaves existingProgram null.
                        if (cursor != null && cursor.getCount() != 0) {
                            cursor.moveToNext();
                            existingProgram = WatchNextProgram.fromCursor(cursor);
                        }
                    }
                }

                // When the provider has no such program, nothing is written and the stored wn_id
                // is kept, so later syncs take this path again.
                if (existingProgram != null) {
                    // The builder starts from the existing values, so the type, intent URI and
                    // aspect ratio set at insert are kept, and only these fields are refreshed.
                    WatchNextProgram updatedProgram = new WatchNextProgram.Builder(existingProgram)
                            .setLastEngagementTimeUtcMillis(System.currentTimeMillis())
                            .setTitle(movieInfo.title)
                            .setDescription(movieInfo.shortDescr)
                            .setPosterArtUri(movieInfo.poster)
                            .setDurationMillis(durationMillis)
                            .setLastPlaybackPositionMillis(playbackPositionMillis)
                            .setInternalProviderId(internalProviderId)
                            .build();

                    contentResolver.update(
                            TvContractCompat.buildWatchNextProgramUri(movieInfo.wnId),
                            updatedProgram.toContentValues(),
                            null,
                            null
                    );
                }
            }
        } else {
            // Deep link with the fx scheme: a full-movie path holding the post id and alt name,
            // plus season number, season hash, episode number and translation hash as query
            // parameters.
            Uri.Builder builder = new Uri.Builder()
                    .scheme("fx")
                    .authority("videosite.example")
                    .appendPath("full-movie")
                    .appendPath(String.valueOf(FullMovie.postId))
                    .appendPath(FullMovie.altName);
            builder.appendQueryParameter("season-num", String.valueOf(FullMovie.movieInfo.season));
            builder.appendQueryParameter("season-hash", FullMovie.movieInfo.seasonHash);
            builder.appendQueryParameter("episode-num", String.valueOf(FullMovie.movieInfo.episode));
            builder.appendQueryParameter("trans-hash", FullMovie.movieInfo.translationHash);

            // Defaults to a movie; a serial record is published as a TV episode instead.
            int type = TvContractCompat.PreviewProgramColumns.TYPE_MOVIE;
            if (movieInfo.serial) {
                type = TvContractCompat.PreviewProgramColumns.TYPE_TV_EPISODE;
            }

            WatchNextProgram program = new WatchNextProgram.Builder()
                    .setType(type)
                    .setWatchNextType(TvContractCompat.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE)
                    .setLastEngagementTimeUtcMillis(System.currentTimeMillis())
                    .setTitle(movieInfo.title)
                    .setDescription(movieInfo.shortDescr)
                    .setPosterArtUri(movieInfo.poster)
                    .setPosterArtAspectRatio(TvContractCompat.PreviewProgramColumns.ASPECT_RATIO_2_3)
                    .setIntentUri(builder.build())
                    .setDurationMillis(durationMillis)
                    .setLastPlaybackPositionMillis(playbackPositionMillis)
                    .setInternalProviderId(internalProviderId)
                    .build();

            // insert returns the new row's URI, and parseId reads the numeric id from its last
            // segment.
            Uri programUri = contentResolver.insert(TvContractCompat.WatchNextPrograms.CONTENT_URI, program.toContentValues());

            long programId = ContentUris.parseId(programUri);
            SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("wn_id", Long.valueOf(programId));
            // Saving wn_id makes the next sync take the update or delete branch instead of
            // inserting a duplicate program.
            writableDatabase.update("records", values, "id=?", new String[]{String.valueOf(FullMovie.postId)});
            writableDatabase.close();
        }
    }
}
