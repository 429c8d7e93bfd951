package net.lorrimex.lorrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import net.lorrimex.Host;
import net.lorrimex.Loop;
import net.lorrimex.StubServer;
import net.lorrimex.TheApp;

import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ApiClient;
import unnamed.FolderListItem;
import unnamed.MediaInfo;
import unnamed.TvChannelManager;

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
        TheApp.authState.initialized = false;
        TheApp.authState.profileLoading = false;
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

    @Test
    public void installAndBootBroadcastsScheduleTheChannelSync() throws Exception {
        app.sendBroadcast(new Intent(TvContract.ACTION_INITIALIZE_PROGRAMS));
        Loop.until(() -> true);
        assertEquals(5, rows(TvContract.Channels.CONTENT_URI).size());
        assertTrue(enqueued("FX-CHAN-UPDATER"));

        WorkManager.getInstance(app).cancelAllWork().getResult().get();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Loop.until(() -> true);
        assertTrue(enqueued("FX-CHAN-UPDATER"));

        // Only the first launch publishes; a phone schedules nothing at boot.
        app.getContentResolver().delete(TvContract.Channels.CONTENT_URI, null, null);
        app.sendBroadcast(new Intent(TvContract.ACTION_INITIALIZE_PROGRAMS));
        WorkManager.getInstance(app).cancelAllWork().getResult().get();
        shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_NORMAL);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Loop.until(() -> true);
        assertEquals(0, rows(TvContract.Channels.CONTENT_URI).size());
        assertFalse(enqueued("FX-CHAN-UPDATER"));
    }

    @Test
    public void aResyncKeepsTheRowsOfTitlesStillListedAndReplacesTheOthers() throws Exception {
        publishBrowsableChannels();
        syncPrograms("fx-chan-novunku");
        Map<String, Long> before = programIds("fx-chan-novunku");
        JSONArray ranking = stubList("/api/v2/top_views");
        String dropped = ranking.getJSONObject(19).getString("alt_name");
        String risen = ranking.getJSONObject(22).getString("alt_name");

        watch(ranking.getJSONObject(22).getInt("id"), null, null, null);
        syncPrograms("fx-chan-novunku");
        Map<String, Long> after = programIds("fx-chan-novunku");
        assertEquals(20, after.size());
        assertFalse(after.containsKey(dropped));
        assertTrue(after.containsKey(risen));
        after.remove(risen);
        before.remove(dropped);
        assertEquals(before, after);
    }

    @Test
    public void aWatchedEpisodeLinksToItsSeasonEpisodeAndTranslation() throws Exception {
        publishBrowsableChannels();
        watch(1039, 2, 3, "Multi-voice");
        syncPrograms("fx-chan-history");
        List<ContentValues> history = programs("fx-chan-history");
        assertEquals(1, history.size());
        Uri link = Uri.parse(history.get(0).getAsString(TvContract.PreviewPrograms.COLUMN_INTENT_URI));
        assertEquals("fx://videosite.example/full-movie/1039/the-golden-lighthouse", link.buildUpon().clearQuery().toString());

        assertEquals("2", link.getQueryParameter("season-num"));
        assertEquals("3", link.getQueryParameter("episode-num"));
        assertEquals(new FolderListItem("Multi-voice").digest, link.getQueryParameter("trans-hash"));
    }

    @Test
    public void thePlayersResultPutsTheTitleOnWatchNextUntilAlmostWatched() throws Exception {
        signIn();
        Host.installPlayer("com.example.player");
        MainActivity main = Host.launch();
        Loop.until(() -> TheApp.authState.loggedIn);
        GridView grid = main.findViewById(R.id.lin_lay);
        MediaInfo title = (MediaInfo) grid.getAdapter().getItem(0);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        FullMovie movie = (FullMovie) Host.open(main);
        Loop.until(() -> FullMovie.movieInfo.title.length() > 0);
        play(movie, 60_000, 1_200_000);
        List<ContentValues> watchNext = rows(TvContract.WatchNextPrograms.CONTENT_URI);
        assertEquals(1, watchNext.size());
        assertEquals(title.title, watchNext.get(0).getAsString(TvContract.WatchNextPrograms.COLUMN_TITLE));
        assertEquals(60_000, (int) watchNext.get(0).getAsInteger(TvContract.WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS));
        Intent open = Intent.parseUri(watchNext.get(0).getAsString(TvContract.WatchNextPrograms.COLUMN_INTENT_URI), 0);
        assertEquals(FullMovie.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        assertEquals(String.valueOf(title.id), open.getData().getPathSegments().get(1));

        play(movie, 600_000, 1_200_000);
        assertEquals(600_000, (int) rows(TvContract.WatchNextPrograms.CONTENT_URI).get(0).getAsInteger(TvContract.WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS));
        play(movie, 1_170_000, 1_200_000);
        assertEquals(0, rows(TvContract.WatchNextPrograms.CONTENT_URI).size());
    }

    /** After a link's click: the prompt, then the first quality and the first player; returns the player's intent. */
    static Intent choosePlayer(FullMovie movie) {
        Loop.until(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 2; i++) {
            Loop.until(() -> true);
            ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            choices.performItemClick(choices.getChildAt(0), 0, 0);
        }
        Loop.until(() -> true);
        return shadowOf(movie).getNextStartedActivity();
    }

    /** Plays the title's first link with the player, which returns where the user stopped. */
    private static void play(FullMovie movie, int position, int duration) {
        movie.tabLayout.getTabAt(1).select();
        Loop.until(() -> true);
        ((RecyclerView) movie.findViewById(R.id.link_tree)).getChildAt(0).performClick();
        Intent play = choosePlayer(movie);
        shadowOf(movie).receiveResult(play, Activity.RESULT_OK, new Intent().setData(play.getData())
                .putExtra("position", position).putExtra("duration", duration));
    }

    private static void signIn() throws Exception {
        try (Scanner in = new Scanner(new URL(StubServer.base() + "/api/v2/token_request").openStream(), StandardCharsets.UTF_8.name())) {
            JSONObject token = new JSONObject(in.useDelimiter("\\A").next());
            new URL(StubServer.base() + "/activate?user_code=" + token.getString("user_code")).openStream().close();
            ApplicationProvider.getApplicationContext().getSharedPreferences("lorrimex", 0).edit().putString("auth_token", token.getString("code")).commit();
        }
    }

    private void publishBrowsableChannels() {
        app.sendBroadcast(new Intent(TvContract.ACTION_INITIALIZE_PROGRAMS));
        Loop.until(() -> rows(TvContract.Channels.CONTENT_URI).size() == 5
                && rows(TvContract.Channels.CONTENT_URI).stream().allMatch(c -> c.getAsInteger(TvContract.Channels.COLUMN_BROWSABLE) == 1));
    }

    private void syncPrograms(String channelKey) throws Exception {
        TvChannelManager.enqueueProgramSyncs();
        runWork("upd_channel_sync_" + channel(channelKey).getAsLong("_id"));
    }

    /** What the app reports when the user plays a title. */
    private static void watch(int id, Integer season, Integer episode, String translation) {
        RequestParams params = new RequestParams();
        params.put("id", String.valueOf(id));
        params.put("season", String.valueOf(season));
        params.put("episode", String.valueOf(episode));
        params.put("translation", translation);
        assertTrue(ApiClient.fetchString("/api/v2/add_watched", params).contains("ok"));
    }

    private Map<String, Long> programIds(String channelKey) {
        Map<String, Long> ids = new HashMap<>();
        programs(channelKey).forEach(p -> ids.put(p.getAsString(TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID), p.getAsLong("_id")));
        return ids;
    }

    private boolean enqueued(String uniqueName) throws Exception {
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork(uniqueName).get().stream()
                .anyMatch(w -> w.getState() == WorkInfo.State.ENQUEUED);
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

    private static JSONArray stubList(String path) throws Exception {
        try (Scanner in = new Scanner(new URL(StubServer.base() + path).openStream(), StandardCharsets.UTF_8.name())) {
            return new JSONArray(in.useDelimiter("\\A").next());
        }
    }

    /** The first 20 titles of a list, as the stub gives them. */
    private static List<String> altNames(String path) throws Exception {
        JSONArray list = stubList(path);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < Math.min(20, list.length()); i++) {
            names.add(list.getJSONObject(i).getString("alt_name"));
        }
        return names;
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
