package net.lorrimex.lorrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import net.lorrimex.Host;
import net.lorrimex.Loop;
import net.lorrimex.TheApp;
import net.lorrimex.speedtest.GaugeView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPreferences;
import unnamed.SpeedTestRequest;
import unnamed.SpeedTestServer;

/** About with its update download, and the speed test. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /** The program's start, with the preferences read afresh (another test may have changed them). */
    private static MainActivity launch() throws Exception {
        AppPreferences.preferencesLoaded = false;
        return Host.launch();
    }

    private static Activity fromDrawer(int item) throws Exception {
        MainActivity main = launch();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(item));
        return Host.open(main);
    }

    private static void installedVersion(String version) {
        Context context = ApplicationProvider.getApplicationContext();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = version;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void aboutOffersTheNewVersionAndHandsItsDownloadToTheInstaller() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        MainActivity main = launch();
        installedVersion("0.9");
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.current_version));
        Activity about = Host.open(main);
        assertTrue(about instanceof AboutActivity);
        Loop.until(() -> text(about, R.id.app_version_new).length() > 0);
        assertEquals("Lorrimex", text(about, R.id.app_name));
        assertEquals("Installed version: 0.9", text(about, R.id.app_version));
        assertEquals("New version 1.0 available", text(about, R.id.app_version_new));

        about.findViewById(R.id.about_update_btn).performClick();
        int toasts = ShadowToast.shownToastCount();
        ShadowDialog.getLatestDialog().cancel();
        Loop.until(() -> ShadowToast.shownToastCount() > toasts);
        assertNull(shadowOf(app).getNextStartedActivity());
        about.findViewById(R.id.about_update_btn).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Loop.until(() -> !progress.isShowing());
        assertEquals("Download complete", ShadowToast.getTextOfLatestToast());
        File apk = new File(app.getCacheDir(), "update.apk");
        assertEquals("placeholder update file, version 1.0\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("content://net.lorrimex.lorrimex.provider/update/update.apk", installer.getDataString());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** Main's update prompt runs the same download; cancelling its progress dialog keeps the installer closed. */
    @Test
    public void cancelledUpdateDownloadIsDroppedBeforeTheInstaller() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        installedVersion("0.9");
        TheApp.updateChecked = false;
        launch();
        Loop.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        while (!(ShadowDialog.getLatestDialog() instanceof ProgressDialog)) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        int toasts = ShadowToast.shownToastCount();
        progress.cancel();
        Loop.until(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Download cancelled", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(new File(app.getCacheDir(), "update.apk").exists());
    }
    @Test
    public void speedTestRunsAgainstTheTestPointAndShowsItsFigures() throws Exception {
        SpeedTestActivity speed = (SpeedTestActivity) fromDrawer(R.id.nav_speedtest);
        Loop.until(() -> speed.speedTester != null);
        speed.speedTester.requestParams = new SpeedTestRequest(new JSONObject("{\"count_ping\": 4, \"time_dl_max\": 2, \"time_ul_max\": 2}"));
        Button start = speed.findViewById(R.id.startTest);
        ProgressBar progress = speed.findViewById(R.id.speedProgress);
        GaugeView gauge = speed.findViewById(R.id.speedGauge);
        start.performClick();
        assertFalse(start.isEnabled());
        assertEquals("Testing…", start.getText().toString());

        Loop.until(() -> "Download, Mbit/s".equals(text(speed, R.id.speedText)) && gauge.getValue() > 0);
        assertFalse(start.isEnabled());
        assertTrue(progress.getProgress() > 0 && progress.getProgress() < 100);
        Loop.until(start::isEnabled);
        assertEquals("Start", start.getText().toString());
        assertEquals("Upload, Mbit/s", text(speed, R.id.speedText));
        assertEquals(100, progress.getProgress());
        assertTrue(text(speed, R.id.speedValueText).matches("\\d+(\\.\\d+)?"));
        assertTrue(text(speed, R.id.speedPingText).matches("\\d+\\.\\d+"));
        assertTrue(text(speed, R.id.speedJitterText).matches("\\d+\\.\\d+"));
        assertEquals("IP: 127.0.0.1", speed.getSupportActionBar().getSubtitle().toString());
    }

    @Test
    public void speedTestFailureIsShownAndTheButtonComesBack() throws Exception {
        SpeedTestActivity speed = (SpeedTestActivity) fromDrawer(R.id.nav_speedtest);
        Loop.until(() -> speed.speedTester != null);
        speed.speedTester.serverConfig = new SpeedTestServer(new JSONObject().put("name", "gone")
                .put("server", "http://127.0.0.1:" + closedPort() + "/").put("dlURL", "d").put("ulURL", "u").put("pingURL", "p").put("getIpURL", "i"));
        Button start = speed.findViewById(R.id.startTest);
        start.performClick();
        Loop.until(start::isEnabled);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Speed test failed: java.net.ConnectException"));
        assertEquals("Start", start.getText().toString());
    }

    /** Fewer decimals as the speed grows, in the screen's language. */
    @Test
    public void speedFormatting() throws Exception {
        Host.start(ApplicationProvider.getApplicationContext());
        SpeedTestActivity speed = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        assertEquals("3.14", SpeedTestActivity.formatSpeed(speed, 3.14159));
        assertEquals("42.4", SpeedTestActivity.formatSpeed(speed, 42.37));
        assertEquals("251", SpeedTestActivity.formatSpeed(speed, 250.6));
        assertEquals("1235", SpeedTestActivity.formatSpeed(speed, 1234.5));
        Locale before = Locale.getDefault();
        PreferenceManager.getDefaultSharedPreferences(speed).edit().putString("app_locale", "uk").commit();
        AppPreferences.preferencesLoaded = false;
        SpeedTestActivity ukrainian = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        assertEquals("3,14", SpeedTestActivity.formatSpeed(ukrainian, 3.14159));
        assertEquals("42,4", SpeedTestActivity.formatSpeed(ukrainian, 42.37));
        Locale.setDefault(before);
    }
}
