/*
 * Publishes the app's five preview channels to the TV provider and schedules their background
 * syncs. The constructor fills a map of channel descriptions keyed by internal provider id, then
 * reads the provider's channel rows to restore the ids and browsable flags of channels inserted
 * earlier. scheduleChannelSync, the entry point, builds a manager, inserts each channel still
 * lacking an id together with its logo, queues one program-sync job per provider channel,
 * registers a thirty-minute periodic channel sync and starts a background task. It does nothing
 * below API 26 or when the package lacks the EPG write permission.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.tvprovider.media.tv.Channel;
import androidx.tvprovider.media.tv.ChannelLogoUtils;
import androidx.tvprovider.media.tv.TvContractCompat;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.MainActivity;
import net.lorrimex.lorrimex.R;
import net.lorrimex.services.SyncTVChannelsWorker;
import net.lorrimex.workers.SyncChannelProgramsWorker;

public final class TvChannelManager
{
    /**
     * Maps internal provider id to ChannelInfo. A channelId below 1 marks a channel not yet found
     * in or inserted into the provider.
     */
    public final HashMap channels;

    public TvChannelManager()
    {
        channels = new HashMap();

        // Below API 26 the map stays empty and the provider is not queried, so publishChannels
        // would insert no channels.
        if (android.os.Build.VERSION.SDK_INT < 26)
            return;

        ChannelInfo channelInfo1 = new ChannelInfo();
        channelInfo1.internalProviderId = "fx-chan-novunku";
        channelInfo1.title = TheApp.getAppContext().getResources().getString(R.string.chan_novunku_title);
        channelInfo1.description = TheApp.getAppContext().getResources().getString(R.string.chan_novunku_descr);
        channels.put(channelInfo1.internalProviderId, channelInfo1);

        ChannelInfo channelInfo2 = new ChannelInfo();
        channelInfo2.internalProviderId = "fx-chan-popular";
        channelInfo2.title = TheApp.getAppContext().getResources().getString(R.string.chan_popular_title);
        channelInfo2.description = TheApp.getAppContext().getResources().getString(R.string.chan_popular_descr);
        channels.put(channelInfo2.internalProviderId, channelInfo2);

        ChannelInfo channelInfo3 = new ChannelInfo();
        channelInfo3.internalProviderId = "fx-chan-uhd";
        channelInfo3.title = TheApp.getAppContext().getResources().getString(R.string.chan_uhd_title);
        channelInfo3.description = TheApp.getAppContext().getResources().getString(R.string.chan_uhd_descr);
        channels.put(channelInfo3.internalProviderId, channelInfo3);

        ChannelInfo channelInfo4 = new ChannelInfo();
        channelInfo4.internalProviderId = "fx-chan-history";
        channelInfo4.title = TheApp.getAppContext().getResources().getString(R.string.chan_history_title);
        channelInfo4.description = TheApp.getAppContext().getResources().getString(R.string.chan_history_descr);
        channels.put(channelInfo4.internalProviderId, channelInfo4);

        ChannelInfo channelInfo5 = new ChannelInfo();
        channelInfo5.internalProviderId = "fx-chan-fav";
        channelInfo5.title = TheApp.getAppContext().getResources().getString(R.string.chan_fav_title);
        channelInfo5.description = TheApp.getAppContext().getResources().getString(R.string.chan_fav_descr);
        channels.put(channelInfo5.internalProviderId, channelInfo5);

        // Must run after the map is filled: it only updates entries whose key matches a provider
        // row, so rows from earlier runs restore channelId and keep publishChannels from inserting
        // the same channel twice.
        syncChannelStates();
    }
    public static void scheduleChannelSync()
    {
        if (android.os.Build.VERSION.SDK_INT < 26)
            return;

        // checkPermission returns 0 (PERMISSION_GRANTED) when granted; otherwise nothing is
        // published or scheduled.
        if (TheApp.getAppContext().getPackageManager()
                .checkPermission("com.android.providers.tv.permission.WRITE_EPG_DATA", TheApp.getAppContext().getPackageName()) == 0)
        {
            // A fresh manager reads the current provider state in its constructor, so only
            // channels missing from the provider are inserted here.
            new TvChannelManager().publishChannels();

            Constraints.Builder builder = new Constraints.Builder();
            builder.setRequiredNetworkType(NetworkType.CONNECTED);

            // Periodic channel sync every 30 minutes, run only while a network connection is
            // available.
            PeriodicWorkRequest.Builder syncQueryRequestBuilder =
                    new PeriodicWorkRequest.Builder(SyncTVChannelsWorker.class, 30L, TimeUnit.MINUTES);

            syncQueryRequestBuilder.setConstraints(builder.build());

            PeriodicWorkRequest syncQueryRequest = syncQueryRequestBuilder.build();

            WorkManager workManager = WorkManager.getInstance(TheApp.getAppContext());
            // KEEP leaves an already enqueued job under this unique name in place, so calling this
            // on every start does not reset its period.
            workManager.enqueueUniquePeriodicWork("FX-CHAN-UPDATER", ExistingPeriodicWorkPolicy.KEEP, syncQueryRequest);

            try
            {
                // DispatchTask runs on a one-off background thread with a main-looper handler and
                // code 18; shutdown lets it finish and then frees the thread. The catch covers
                // only setup and submission, not exceptions thrown while the task runs.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());
                executor.execute(new DispatchTask(handler, 18));
                executor.shutdown();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    /**
     * Queues one program-sync job for each row in the provider's channel table that has a non-null
     * _ID, passing the id and internal provider id as input data. Each job needs a connected
     * network.
     */
    public static void enqueueProgramSyncs()
    {
        Constraints.Builder builder = new Constraints.Builder();
        builder.setRequiredNetworkType(NetworkType.CONNECTED);

        String[] projection = new String[]{ TvContractCompat.Channels._ID,
                TvContractCompat.Channels.COLUMN_INTERNAL_PROVIDER_ID, TvContractCompat.Channels.COLUMN_BROWSABLE };

        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;

        Cursor cursor = TheApp.getAppContext().getContentResolver().query(
                TvContractCompat.Channels.CONTENT_URI, projection, selection, selectionArgs, sortOrder);

        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                do {
                    int columnIndex1 = cursor.getColumnIndex(TvContractCompat.Channels.COLUMN_INTERNAL_PROVIDER_ID);
                    // A missing or null provider id becomes an empty string; the row is still
                    // queued as long as it has an _ID.
                    String providerId = (columnIndex1 >= 0 && !cursor.isNull(columnIndex1)) ? cursor.getString(columnIndex1) : "";

                    int columnIndex = cursor.getColumnIndex(TvContractCompat.Channels._ID);
                    if (columnIndex >= 0 && !cursor.isNull(columnIndex))
                    {
                        // one unique program sync job per channel
                        Data inputData = new Data.Builder()
                                .putLong("CHANNEL_ID", cursor.getLong(columnIndex))
                                .putString("CHANNEL_NAME", providerId)
                                .build();

                        OneTimeWorkRequest.Builder syncQueryRequestBuilder =
                                new OneTimeWorkRequest.Builder(SyncChannelProgramsWorker.class);

                        syncQueryRequestBuilder.setConstraints(builder.build()).setInputData(inputData);

                        OneTimeWorkRequest syncQueryRequest = syncQueryRequestBuilder.build();

                        WorkManager workManager = WorkManager.getInstance(TheApp.getAppContext());
                        // The unique name is per channel id, and KEEP skips a channel whose job is
                        // still pending or running, so repeated calls do not stack jobs; a channel
                        // with id 7 uses upd_channel_sync_7.
                        workManager.enqueueUniqueWork("upd_channel_sync_" + cursor.getLong(columnIndex),
                                ExistingWorkPolicy.KEEP, syncQueryRequest);
                    }

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }
    /**
     * Inserts each channel whose channelId is below 1 as a TYPE_PREVIEW channel tied to
     * MainActivity's input id, stores its logo, records the new row id, and then queues program
     * syncs for all provider channels.
     */
    public final void publishChannels()
    {
        Context context = TheApp.getAppContext();
        ComponentName componentName = new ComponentName(context, MainActivity.class.getName());
        String inputId = TvContractCompat.buildInputId(componentName);

        for (Map.Entry entry : (Set<Map.Entry>) channels.entrySet())
        {
            if (((ChannelInfo)entry.getValue()).channelId < 1)
            {
                String internalProviderId = ((ChannelInfo)entry.getValue()).internalProviderId;
                String channelFixedId = internalProviderId.replace("fx-chan-", "");

                Channel newChannel = new Channel.Builder()
                        .setDisplayName(((ChannelInfo)entry.getValue()).title)
                        .setDescription(((ChannelInfo)entry.getValue()).description)
                        .setType(TvContractCompat.Channels.TYPE_PREVIEW).setInputId(inputId)
                        .setAppLinkIntentUri(Uri.parse("fx://" + "channels.example/channel/" + channelFixedId))
                        .setInternalProviderId(((ChannelInfo)entry.getValue()).internalProviderId).build();

                // insert returns the new row's URI; parseId below reads its trailing number as the
                // channel id.
                Uri channelUri = TheApp.getAppContext().getContentResolver()
                        .insert(TvContractCompat.Channels.CONTENT_URI, newChannel.toContentValues());

                // Logo choice: a vector drawable is drawn into an ARGB_8888 bitmap of its
                // intrinsic size, a non-adaptive drawable is decoded from the resource, and an
                // adaptive icon goes through AppInitializer.drawableToBitmap. Any exception leaves
                // the logo null.
                Bitmap icoDr = null;
                try {
                    Drawable dr = AppCompatResources.getDrawable(TheApp.getAppContext(), R.mipmap.ic_launcher_1);

                    if (dr instanceof VectorDrawable) {

                        icoDr = Bitmap.createBitmap(
                                dr.getIntrinsicWidth(),
                                dr.getIntrinsicHeight(),
                                Bitmap.Config.ARGB_8888
                        );
                        Canvas canvas = new Canvas(icoDr);
                        // Bounds must cover the canvas, since a drawable starts with zero bounds
                        // and would draw nothing into the bitmap.
                        dr.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        dr.draw(canvas);
                    }
                    else if(android.os.Build.VERSION.SDK_INT < 26 || !(dr instanceof AdaptiveIconDrawable)) {
                        icoDr = BitmapFactory.decodeResource(TheApp.getAppContext().getResources(), R.mipmap.ic_launcher_1);
                    }
                    else  {
                        icoDr = AppInitializer.drawableToBitmap((AdaptiveIconDrawable)dr);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    icoDr = null;
                }

                // The logo is stored against the row just inserted, and channelId is then set from
                // the same URI, so a later publishChannels on this instance skips this channel.
                ChannelLogoUtils.storeChannelLogo(TheApp.getAppContext(), ContentUris.parseId(channelUri), icoDr);

                ((ChannelInfo)entry.getValue()).channelId = ContentUris.parseId(channelUri);
            }
        }

        // Runs after the loop so jobs are queued for channels inserted just now as well as for
        // ones already in the provider.
        enqueueProgramSyncs();
    }
    /**
     * Copies _ID and browsable state from each provider row into the map entry whose key equals
     * the row's internal provider id. Rows with a null provider id or null _ID, or a provider id
     * not in the map, are ignored; entries with no matching row keep their current values.
     */
    public final void syncChannelStates()
    {
        String[] projection = new String[]{ TvContractCompat.Channels._ID,
                TvContractCompat.Channels.COLUMN_INTERNAL_PROVIDER_ID, TvContractCompat.Channels.COLUMN_BROWSABLE };

        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;

        Cursor cursor = TheApp.getAppContext().getContentResolver().query(
                        TvContractCompat.Channels.CONTENT_URI, projection, selection, selectionArgs, sortOrder);

        if (cursor != null) {

            if (cursor.moveToFirst())
            {
                do {
                    int columnIndex1 = cursor.getColumnIndex(TvContractCompat.Channels.COLUMN_INTERNAL_PROVIDER_ID);
                    if (columnIndex1 >= 0 && !cursor.isNull(columnIndex1))
                    {
                        String channelName = cursor.getString(columnIndex1);

                        int columnIndex2 = cursor.getColumnIndex(TvContractCompat.Channels._ID);
                        if (columnIndex2 >= 0 && !cursor.isNull(columnIndex2))
                        {
                            long channelId = cursor.getLong(columnIndex2);

                            int columnIndex3 = cursor.getColumnIndex(TvContractCompat.Channels.COLUMN_BROWSABLE);
                            // The column is read as a string and counts as browsable only when it
                            // equals 1; a missing or null column counts as not browsable.
                            boolean browsable = (columnIndex3 >= 0 && !cursor.isNull(columnIndex3))
                                    ? cursor.getString(columnIndex3).equalsIgnoreCase("1") : false;

                            // The null check is needed as well as containsKey, since a HashMap may
                            // map a key to null.
                            if (channels.containsKey(channelName) && channels.get(channelName) != null)
                            {
                                ((ChannelInfo)channels.get(channelName)).channelId = channelId;
                                ((ChannelInfo)channels.get(channelName)).browsable = browsable;
                            }
                        }
                    }

                } while (cursor.moveToNext());
            }

            cursor.close();
        }
    }
}
