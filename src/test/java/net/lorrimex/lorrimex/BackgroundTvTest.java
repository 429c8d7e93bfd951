package net.lorrimex.lorrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.UiModeManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.BitmapFactory;
import android.media.tv.TvContract;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.tvprovider.media.tv.TvProviderStandIn;
import androidx.work.Configuration.Builder;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import net.lorrimex.Host;
import net.lorrimex.Loop;
import net.lorrimex.StubServer;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The TV parts, on a TV: preview channels and their workers, the receivers that start them, Watch Next. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BackgroundTvTest.TvSystem.class)
public class BackgroundTvTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /** The TV system's side of requestChannelBrowsable: the user accepts, and the provider shows the channel. */
    @Implements(TvContract.class)
    public static class TvSystem {
        @Implementation
        protected static void requestChannelBrowsable(Context context, long channelId) {
            ContentValues browsable = new ContentValues();
            browsable.put(TvContract.Channels.COLUMN_BROWSABLE, 1);
            context.getContentResolver().update(TvContract.buildChannelUri(channelId), browsable, null, null);
        }
    }

    @Before
    public void tv() throws Exception {
        shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        ProviderInfo info = new ProviderInfo();
        info.authority = TvContract.AUTHORITY;
        Robolectric.buildContentProvider(TvProviderStandIn.class).create(info);
        Host.start(app);
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Builder().setExecutor(new SynchronousExecutor()).build());
    }

    @Test
    public void leavingTheMainWindowPublishesTheChannelsAndFillsThemFromTheStub() throws Exception {
        MainActivity main = Host.launch();
        main.getOnBackPressedDispatcher().onBackPressed();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);

        List<ContentValues> channels = rows(TvContract.Channels.CONTENT_URI);
        assertEquals(5, channels.size());
        assertEquals(app.getString(R.string.chan_popular_title), channel("fx-chan-popular").getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME));
        try (InputStream logo = app.getContentResolver().openInputStream(TvContract.buildChannelLogoUri(channel("fx-chan-uhd").getAsLong("_id")))) {
            assertNotNull(BitmapFactory.decodeStream(logo));
        }
        Loop.until(() -> rows(TvContract.Channels.CONTENT_URI).stream().allMatch(c -> c.getAsInteger(TvContract.Channels.COLUMN_BROWSABLE) == 1));

        runWork("FX-CHAN-UPDATER");
        for (ContentValues c : channels) {
            runWork("upd_channel_sync_" + c.getAsLong("_id"));
        }
        assertEquals(altNames("/api/v2/popular"), programAltNames("fx-chan-popular"));
        assertEquals(altNames("/api/v2/catalog?orderby=date&orderdir=desc&filter=q4"), programAltNames("fx-chan-uhd"));
        assertEquals(altNames("/api/v2/top_views"), programAltNames("fx-chan-novunku"));
        ContentValues first = programs("fx-chan-popular").get(0);
        Intent open = Intent.parseUri(first.getAsString(TvContract.PreviewPrograms.COLUMN_INTENT_URI), 0);
        assertEquals(FullMovie.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
    }

    private List<ContentValues> rows(Uri uri) {
        List<ContentValues> rows = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, row);
                rows.add(row);
            }
        }
        return rows;
    }

    private ContentValues channel(String key) {
        return rows(TvContract.Channels.CONTENT_URI).stream()
                .filter(c -> key.equals(c.getAsString(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID))).findFirst().get();
    }

    private List<ContentValues> programs(String channelKey) {
        long id = channel(channelKey).getAsLong("_id");
        List<ContentValues> programs = rows(TvContract.PreviewPrograms.CONTENT_URI);
        programs.removeIf(p -> p.getAsLong(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID) != id);
        return programs;
    }

    private List<String> programAltNames(String channelKey) {
        List<String> names = new ArrayList<>();
        programs(channelKey).forEach(p -> names.add(p.getAsString(TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID)));
        return names;
    }

    /** The first 20 titles of a list, as the stub gives them. */
    private static List<String> altNames(String path) throws Exception {
        try (Scanner in = new Scanner(new URL(StubServer.base() + path).openStream(), StandardCharsets.UTF_8.name())) {
            JSONArray list = new JSONArray(in.useDelimiter("\\A").next());
            List<String> names = new ArrayList<>();
            for (int i = 0; i < Math.min(20, list.length()); i++) {
                names.add(list.getJSONObject(i).getString("alt_name"));
            }
            return names;
        }
    }

    /** Runs the enqueued work of a unique name, its constraints (a connected network) met. */
    private void runWork(String uniqueName) throws Exception {
        for (WorkInfo work : WorkManager.getInstance(app).getWorkInfosForUniqueWork(uniqueName).get()) {
            if (work.getState() == WorkInfo.State.ENQUEUED) {
                WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(work.getId());
            }
        }
    }
}
