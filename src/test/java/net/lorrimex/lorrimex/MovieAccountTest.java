package net.lorrimex.lorrimex;

import static net.lorrimex.lorrimex.MovieScreenTest.app;
import static net.lorrimex.lorrimex.MovieScreenTest.dialog;
import static net.lorrimex.lorrimex.MovieScreenTest.get;
import static net.lorrimex.lorrimex.MovieScreenTest.icon;
import static net.lorrimex.lorrimex.MovieScreenTest.openLink;
import static net.lorrimex.lorrimex.MovieScreenTest.pick;
import static net.lorrimex.lorrimex.MovieScreenTest.press;
import static net.lorrimex.lorrimex.MovieScreenTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.NavUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

import net.lorrimex.Host;
import net.lorrimex.Loop;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.xmlpull.v1.XmlPullParser;

import net.lorrimex.TheApp;

import unnamed.ApiResponseHandler2;
import unnamed.AppPreferences;
import unnamed.Base64Codec;
import unnamed.WatchedDataHelper;

/** The details screen for a signed-in account: playback hand-off, the menu, a notification opened. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MovieAccountTest.Searchable.class)
public class MovieAccountTest {
    @Before
    public void settingsAsSaved() {
        AppPreferences.preferencesLoaded = false;
    }

    /** The device token of an account confirmed on the site (GET /activate), as a sign-in leaves it. */
    static String signIn() throws Exception {
        Host.start(app());
        JSONObject request = new JSONObject(get("/api/v2/token_request"));
        get("/activate?user_code=" + request.getString("user_code"));
        app().getSharedPreferences("lorrimex", 0).edit().putString("auth_token", request.getString("code")).commit();
        return request.getString("code");
    }

    interface Reply {
        boolean holds(String body) throws Exception;
    }

    /** The program's start, with the account's profile in. */
    static MainActivity launch() throws Exception {
        MainActivity main = Host.launch();
        Loop.until(() -> TheApp.authState.hasFullAccess);
        return main;
    }

    static void until(String path, Reply reply) {
        Loop.until(() -> {
            try {
                return reply.holds(get(path));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    static Intent play(FullMovie movie, String episode, String quality, String player) {
        movie.tabLayout.getTabAt(1).select();
        row(movie.findViewById(R.id.link_tree), episode).performClick();
        press(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        pick(dialog(), quality);
        pick(dialog(), player);
        return shadowOf(movie).getNextStartedActivity();
    }

    @Test
    public void episodeGoesToVlcWithAPlaylistAndThePlayersPositionComesBack() throws Exception {
        String token = signIn();
        Host.installPlayer("org.videolan.vlc");
        Host.installPlayer("com.example.player");
        launch();
        String link = "fx://videosite.example/full-movie/1039/the-golden-lighthouse?season-num=1&episode-num=3&season-hash="
                + Base64Codec.hash("Season 1") + "&trans-hash=" + Base64Codec.hash("Full dub");
        FullMovie movie = openLink(link);
        Intent vlc = play(movie, "Episode 3", "480p", "org.videolan.vlc");
        assertEquals("org.videolan.vlc.gui.video.VideoPlayerActivity", vlc.getComponent().getClassName());
        assertEquals("application/x-mpegURL", vlc.getType());
        assertEquals("net.lorrimex.lorrimex.playlist_provider", vlc.getData().getAuthority());
        assertTrue(vlc.getBooleanExtra("return_result", false));
        assertEquals("playlist.m3u", vlc.getData().getLastPathSegment());
        File m3u = new File(app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "vlc_pl/playlist.m3u");
        String[] lines = new String(Files.readAllBytes(m3u.toPath()), StandardCharsets.UTF_8).split("\n");
        assertEquals(1 + 2 * 5, lines.length);
        assertEquals("#EXTINF:-1,Episode 3", lines[1]);
        assertTrue(lines[2], lines[2].endsWith("/v/1039/2/s01e03_480.mp4"));
        assertTrue(lines[10], lines[10].endsWith("/v/1039/2/s01e07_480.mp4"));
        until("/api/v2/history?user_dev_token=" + token, h -> h.contains("\"episode\":3"));

        // VLC played on through the playlist to episode 5 and reports where it stopped
        Intent result = new Intent(Intent.ACTION_VIEW, Uri.parse(lines[6]));
        result.putExtra("extra_position", 61_000L);
        shadowOf(movie).receiveResult(vlc, -1, result);
        WatchedDataHelper watched = new WatchedDataHelper(app());
        assertEquals(61_000, (int) watched.getPosition("/v/1039/2/s01e05_%s.mp4"));
        assertEquals(61_000, (int) watched.getPosition("/v/1039/2/s01e04_%s.mp4"));

        FullMovie again = openLink(link);
        Intent resumed = play(again, "Episode 5", "720p", "com.example.player");
        assertTrue(resumed.getDataString(), resumed.getDataString().endsWith("/v/1039/2/s01e05_720.mp4"));
        assertEquals(61_000, resumed.getIntExtra("position", 0));
        assertTrue(resumed.getBooleanExtra("forceresume", false));
        assertEquals(R.drawable.video_vewed, icon(row(again.findViewById(R.id.link_tree), "Episode 4"), R.id.playEpisode));
    }

    @Test
    public void trailerGoesStraightToTheDefaultPlayerWithItsDecodeMode() throws Exception {
        signIn();
        Host.installPlayer("com.mxtech.videoplayer.ad");
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("default_player", "com.mxtech.videoplayer.ad")
                .putString("default_quality", "720").putBoolean("mx_hw_decode", true).commit();
        launch();
        FullMovie movie = openLink("https://videosite.example/1001-the-hidden-mirror.html");
        movie.tabLayout.getTabAt(2).select();
        ListView trailers = movie.findViewById(R.id.trailer_list);
        row(trailers, "Two-voice").performClick();
        Intent play = shadowOf(movie).getNextStartedActivity();
        assertEquals("com.mxtech.videoplayer.ad", play.getPackage());
        assertTrue(play.getDataString(), play.getDataString().endsWith("/t/1001/trailer_720.mp4"));
        assertEquals(4, play.getByteExtra("decode_mode", (byte) 0));
    }

    @Test
    public void menuTogglesListsAndPlaylistsAndLeadsOn() throws Exception {
        String token = signIn();
        launch();
        FullMovie movie = openLink("https://videosite.example/1001-the-hidden-mirror.html");
        Menu menu = movie.toolbar.getMenu();
        menu.performIdentifierAction(R.id.action_favorite, 0);
        Loop.until(() -> menu.findItem(R.id.action_favorite).isChecked());
        assertEquals(R.drawable.top_fav, shadowOf(menu.findItem(R.id.action_favorite).getIcon()).getCreatedFromResId());
        menu.performIdentifierAction(R.id.action_later, 0);
        Loop.until(() -> menu.findItem(R.id.action_later).isChecked());
        assertEquals(R.drawable.top_later, shadowOf(menu.findItem(R.id.action_later).getIcon()).getCreatedFromResId());
        until("/api/v2/favourites?user_dev_token=" + token, f -> f.contains("\"id\":1001"));

        String playlists = "/my-playlists?post_id=1001&user_dev_token=" + token;
        menu.performIdentifierAction(R.id.action_add_playlist, 0);
        androidx.appcompat.app.AlertDialog list = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        press(list.getButton(AlertDialog.BUTTON_POSITIVE));
        androidx.appcompat.app.AlertDialog name = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) name.findViewById(R.id.dlg_playlist_name)).setText("Weekend");
        press(name.getButton(AlertDialog.BUTTON_POSITIVE));
        until(playlists, p -> p.contains("\"name\":\"Weekend\",\"items\":1,\"highlighted\":true"));
        menu.performIdentifierAction(R.id.action_add_playlist, 0);
        list = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = list.getListView();
        rows.performItemClick(row(rows, "Weekend"), 0, 0);
        until(playlists, p -> p.contains("\"highlighted\":false"));
        // A reply that is not a list leaves the dialog's list empty.
        new ApiResponseHandler2(rows.getAdapter(), 6, 0).onSuccess(200, null, "{}".getBytes());
        assertEquals(0, rows.getAdapter().getCount());

        menu.performIdentifierAction(R.id.open_in_browser, 0);
        assertTrue(shadowOf(movie).getNextStartedActivity().getDataString().endsWith("/1001-the-hidden-mirror.html"));
        menu.performIdentifierAction(R.id.settings, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(movie).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.findItem(R.id.home_screen_link).isVisible());

        menu.findItem(R.id.action_search).expandActionView();
        assertTrue(!menu.findItem(R.id.settings).isVisible());
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery("lighthouse", true);
        Intent search = shadowOf(movie).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("lighthouse", search.getStringExtra(SearchManager.QUERY));

        // Up: the toolbar's arrow, to the parent the manifest names (Robolectric does not carry out navigateUpTo)
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(movie).getComponent().getClassName());
        assertTrue((movie.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    /** Android's lookup of the searchable activity (the app's default_searchable and its XML), which Robolectric leaves out. */
    @Implements(SearchManager.class)
    public static class Searchable {
        @Implementation
        protected SearchableInfo getSearchableInfo(ComponentName caller) throws Exception {
            PackageManager pm = app().getPackageManager();
            ComponentName target = new ComponentName(app(), pm.getApplicationInfo(app().getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("android.app.default_searchable"));
            int xml = pm.getActivityInfo(target, PackageManager.GET_META_DATA).metaData.getInt("android.app.searchable");
            java.lang.reflect.Method read = SearchableInfo.class.getDeclaredMethod("getActivityMetaData", Context.class, XmlPullParser.class, ComponentName.class);
            read.setAccessible(true);
            return (SearchableInfo) read.invoke(null, app(), app().getResources().getXml(xml), target);
        }
    }
}
