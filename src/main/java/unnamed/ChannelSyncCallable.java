/*
 * Reconciles the Android TV preview programs of one channel with a list fetched from the server,
 * and returns a WorkManager result. TvChannelManager first syncs channel states, then the channel
 * is looked up by key in its map, and a missing entry fails the work. For a browsable channel, the
 * key picks an API endpoint. Its response is loaded into TvChannelPrograms, which gives a map of
 * PreviewProgram objects keyed by string id. Stored programs of this channel whose id is absent
 * from the map are deleted, matched ids are dropped from the map, and what remains is inserted.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.tvprovider.media.tv.PreviewProgram;
import androidx.tvprovider.media.tv.TvContractCompat;
import androidx.work.ListenableWorker;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import net.lorrimex.TheApp;

import com.loopj.android.http.RequestParams;

public final class ChannelSyncCallable implements Callable<ListenableWorker.Result> {
    
    /**
     * Provider row id of the channel; stored preview programs are filtered against it.
     */
    public final long channelId;
    /**
     * Selects both the ChannelInfo entry and the API endpoint to fetch.
     */
    public final String channelKey;

    @Override
    public final ListenableWorker.Result call() {
        TvChannelManager tvChannelManager = new TvChannelManager();
        // Runs before the lookup, so the map and the browsable flags are read after the sync.
        tvChannelManager.syncChannelStates();
        HashMap<String, ChannelInfo> channels = tvChannelManager.channels;
        ChannelInfo channelInfo;
        if (channels.containsKey(this.channelKey)) {
            channelInfo = channels.get(this.channelKey);
        } else {
            channelInfo = null;
        }
        // An unknown key makes the whole work fail, so no provider rows are touched.
        if (channelInfo == null) {
            return ListenableWorker.Result.failure();
        }

        // A channel that is not browsable is left untouched but still counts as success.
        if (channelInfo.browsable) {
            TvChannelPrograms tvChannelPrograms = new TvChannelPrograms(this.channelId);

            // The keys compared below are all different strings, so at most one fetch runs per
            // call.
            if (this.channelKey.equals("fx-chan-novunku")) {
                String object = ApiClient.fetchString("/api/v2/top_views", new RequestParams());
                tvChannelPrograms.loadPrograms(object);
            }

            if (this.channelKey.equals("fx-chan-popular")) {
                String object = ApiClient.fetchString("/api/v2/popular", new RequestParams());
                tvChannelPrograms.loadPrograms(object);
            }

            if (this.channelKey.equals("fx-chan-uhd")) {
                // Asks the catalog for filtered items in date order, newest first.
                RequestParams params = new RequestParams();
                params.put("orderby", "date");
                params.put("orderdir", "desc");
                params.put("filter", "q4");
                String object = ApiClient.fetchString("/api/v2/catalog", params);

                tvChannelPrograms.loadPrograms(object);
            }

            if (this.channelKey.equals("fx-chan-history")) {
                String object = ApiClient.fetchString("/api/v2/history", new RequestParams());
                tvChannelPrograms.loadPrograms(object);
            }

            if (this.channelKey.equals("fx-chan-fav")) {
                String object = ApiClient.fetchString("/api/v2/favourites", new RequestParams());
                tvChannelPrograms.loadPrograms(object);
            }

            String tvPrograms = TvContractCompat.PreviewPrograms.CONTENT_URI.toString();

            Map<String, PreviewProgram> programs = tvChannelPrograms.programsByAltName;

            for (Map.Entry<String, PreviewProgram> entry : programs.entrySet()) {
                ContentValues contentValues = entry.getValue().toContentValues();
                String s = contentValues.toString();
            }

            //удаляем телепередачи при обновлении списка
            Cursor cursor = TheApp.getAppContext().getContentResolver().query(
                    TvContractCompat.PreviewPrograms.CONTENT_URI, null, null, null, null
            );

            // The query has no selection, so rows of other channels come back too and are skipped
            // by the channel id check.
            if (cursor.moveToFirst()) {
                do {
                    PreviewProgram program = PreviewProgram.fromCursor(cursor);

                    // Check TV channel id
                    if (program.getChannelId() != this.channelId) {
                        continue;
                    }

                    // Get the internal provider ID (the alt_name the programs are keyed by) and check
                    final long contentIdIndex = cursor.getColumnIndex(TvContractCompat.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID);

                    // getColumnIndex gives -1 when the column is absent; such rows are skipped
                    // rather than deleted.
                    if (contentIdIndex < 0) {
                        continue;
                    }
                    final String contentID = cursor.getString((int) contentIdIndex);

                    // Get local content ID and check
                    final long recordIndex = cursor.getColumnIndex(android.provider.BaseColumns._ID);

                    if (recordIndex < 0) {
                        continue;
                    }

                    // This row id builds the single-program URI used for deletion.
                    final long recordId = cursor.getLong((int) recordIndex);

                    // Delete programs no longer listed; already stored ones are not inserted again
                    if (!programs.containsKey(contentID)) {
                        TheApp.getAppContext().getContentResolver().delete(TvContractCompat.buildPreviewProgramUri(recordId), null, null);
                        // TODO: Check operation status
                    } else {
                        // Existing rows keep their stored values; they are not refreshed from the
                        // fetched data.
                        programs.remove(contentID);
                    }
                } while (cursor.moveToNext());
            }

            // Closed only after the scan, because PreviewProgram.fromCursor reads the current row.
            cursor.close();

            // At this point the map holds only ids that had no stored row for this channel.
            if (!programs.entrySet().isEmpty()) {
                for (Map.Entry<String, PreviewProgram> entry : programs.entrySet()) {
                    PreviewProgram previewProgram = entry.getValue();

                    Uri insertedProgramUri = TheApp.getAppContext().getContentResolver()
                            .insert(TvContractCompat.PreviewPrograms.CONTENT_URI, previewProgram.toContentValues());
                }
            }
        }

        // Also reached for a non-browsable channel, whose programs are left as they are.
        return ListenableWorker.Result.success();
    }
	
	public ChannelSyncCallable(long channelId, String channelKey) {
        this.channelId = channelId;
        this.channelKey = channelKey;
    }
	
	
}
