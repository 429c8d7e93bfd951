package net.lorrimex.lorrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.widget.GridView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import net.lorrimex.Host;
import net.lorrimex.Loop;
import net.lorrimex.StubServer;
import net.lorrimex.TheApp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The background parts a phone runs too: the pinned-shortcut callback and the profile worker. */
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
        Loop.until(() -> FullMovie.movieInfo.title.length() > 0);

        movie.toolbar.getMenu().performIdentifierAction(R.id.home_screen_link, 0);
        Loop.until(() -> ShadowToast.showedToast(app.getString(R.string.pinned_main_success)));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.pin_requested)));
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(FullMovie.altName + "-" + FullMovie.postId + "-pin", pinned.get(0).getId());
        assertEquals(FullMovie.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());
    }

    @Test
    public void theStartSchedulesTheProfileWorkerWhichShowsAnAccountConfirmedMeanwhile() throws Exception {
        JSONObject token = new JSONObject(get("/api/v2/token_request"));
        app.getSharedPreferences("lorrimex", 0).edit().putString("auth_token", token.getString("code")).commit();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        MainActivity main = Host.launch();
        List<WorkInfo> scheduled = WorkManager.getInstance(app).getWorkInfosForUniqueWork("FX-USER-DATA").get();
        assertEquals(1, scheduled.size());
        TextView header = main.navigationView.getHeaderView(0).findViewById(R.id.user_or_app_title);
        get("/activate?user_code=" + token.getString("user_code") + "&login=anna");

        // The next period comes round, as WorkManager would run it.
        WorkManagerTestInitHelper.getTestDriver(app).setPeriodDelayMet(scheduled.get(0).getId());
        Loop.until(() -> "User anna".contentEquals(header.getText()));
    }

    private static String get(String path) throws Exception {
        try (Scanner in = new Scanner(new URL(StubServer.base() + path).openStream(), StandardCharsets.UTF_8.name())) {
            return in.useDelimiter("\\A").next();
        }
    }
}
