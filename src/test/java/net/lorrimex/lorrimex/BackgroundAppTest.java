package net.lorrimex.lorrimex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Scanner;

import net.lorrimex.Host;
import net.lorrimex.Loop;
import net.lorrimex.StubServer;
import net.lorrimex.TheApp;
import net.lorrimex.workers.UserDataWorker;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.FolderListItem;

/** The background parts a phone runs too: the pinned-shortcut callback, the file providers, the profile worker. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundAppTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void freshProcess() {
        TheApp.authState.initialized = false;
        TheApp.authState.profileLoading = false;
    }

    @Test
    public void pinningATitleFromItsMenuShowsTheSuccessToast() throws Exception {
        MainActivity main = Host.launch();
        GridView grid = main.findViewById(R.id.lin_lay);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        FullMovie movie = (FullMovie) Host.open(main);
        Loop.until(() -> FullMovie.movieInfo.getTitle.length() > 0);

        movie.toolbar.getMenu().performIdentifierAction(R.id.home_screen_link, 0);
        Loop.until(() -> ShadowToast.showedToast(app.getString(R.string.pinned_main_success)));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.pin_requested)));
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(FullMovie.altName + "-" + FullMovie.postId + "-pin", pinned.get(0).getId());
        assertEquals(FullMovie.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());
    }

    @Test
    public void theUpdateIsHandedToTheInstallerThroughTheFileProvider() throws Exception {
        MainActivity main = Host.launch();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.current_version));
        AboutActivity about = (AboutActivity) Host.open(main);
        Loop.until(() -> !about.updateUrl.isEmpty());

        about.findViewById(R.id.about_update_btn).performClick();
        Intent[] install = new Intent[1];
        Loop.until(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("content", install[0].getData().getScheme());
        try (InputStream served = app.getContentResolver().openInputStream(install[0].getData());
             InputStream original = new URL(about.updateUrl).openStream()) {
            assertArrayEquals(original.readAllBytes(), served.readAllBytes());
        }
    }

    @Test
    public void theVlcPlaylistOfASerialIsServedThroughThePlaylistProvider() throws Exception {
        signIn();
        Host.installPlayer("org.videolan.vlc");
        Host.launch();
        Loop.until(() -> TheApp.authState.loggedIn);
        // The link of a history row: season 2, multi-voice, opened with its episodes listed.
        Uri link = Uri.parse("fx://videosite.example/full-movie/1039/the-golden-lighthouse?season-num=2&episode-num=3&season-hash="
                + new FolderListItem(app.getString(R.string.folder_season_name, 2)).digest + "&trans-hash=" + new FolderListItem("Multi-voice").digest);
        FullMovie movie = Robolectric.buildActivity(FullMovie.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        RecyclerView tree = movie.findViewById(R.id.link_tree);
        Loop.until(() -> tree.getChildCount() > 1);
        tree.getChildAt(1).performClick();
        Intent play = BackgroundTvTest.choosePlayer(movie);

        assertEquals("org.videolan.vlc", play.getPackage());
        String served;
        try (InputStream in = app.getContentResolver().openInputStream(play.getData())) {
            served = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        File written = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "vlc_pl/playlist.m3u");
        assertEquals(new String(Files.readAllBytes(written.toPath()), StandardCharsets.UTF_8), served);
        assertTrue(served.startsWith("#EXTM3U\n#EXTINF:-1," + app.getString(R.string.episode_number, 3) + "\n"));
    }

    @Test
    public void theProfileWorkerShowsAnAccountConfirmedMeanwhile() throws Exception {
        JSONObject token = new JSONObject(get("/api/v2/token_request"));
        app.getSharedPreferences("lorrimex", 0).edit().putString("auth_token", token.getString("code")).commit();
        MainActivity main = Host.launch();
        TextView header = main.navigationView.getHeaderView(0).findViewById(R.id.user_or_app_title);
        get("/activate?user_code=" + token.getString("user_code") + "&login=anna");

        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(UserDataWorker.class)).getResult().get();
        Loop.until(() -> "User anna".contentEquals(header.getText()));
    }

    private void signIn() throws Exception {
        JSONObject token = new JSONObject(get("/api/v2/token_request"));
        get("/activate?user_code=" + token.getString("user_code"));
        app.getSharedPreferences("lorrimex", 0).edit().putString("auth_token", token.getString("code")).commit();
    }

    private static String get(String path) throws Exception {
        try (Scanner in = new Scanner(new URL(StubServer.base() + path).openStream(), StandardCharsets.UTF_8.name())) {
            return in.useDelimiter("\\A").next();
        }
    }
}
