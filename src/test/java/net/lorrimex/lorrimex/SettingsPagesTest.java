package net.lorrimex.lorrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import net.lorrimex.Host;
import net.lorrimex.Loop;
import net.lorrimex.StubServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;
import unnamed.AppPreferences;

/** Settings' four pages, opened from the drawer, changed through their own rows and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {
    private ActivityController<SettingsActivity> settings;

    private ActivityController<SettingsActivity> openSettings() throws Exception {
        AppPreferences.preferencesLoaded = false;
        MainActivity main = Host.launch();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_settings));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
    }

    /** Taps header {@code index} of the header list; the page replaces the list in the same window. */
    private PreferenceFragment page(int index) {
        shadowOf(settings.get().getListView()).performItemClick(index);
        Loop.until(() -> true);
        return (PreferenceFragment) settings.get().getFragmentManager().getFragments().get(0);
    }

    private static Preference tap(PreferenceFragment page, String key) {
        Preference preference = page.findPreference(key);
        ListView rows = page.getView().findViewById(android.R.id.list);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i) == preference) {
                shadowOf(rows).performItemClick(i);
            }
        }
        Loop.until(() -> true);
        return preference;
    }

    /** Opens a list preference's dialog and picks the entry shown as {@code label}. */
    private static ListPreference choose(PreferenceFragment page, String key, String label) {
        ListPreference preference = (ListPreference) tap(page, key);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Loop.until(() -> dialog.getWindow().getDecorView().isAttachedToWindow());
        shadowOf(dialog).clickOnItem(Arrays.asList(preference.getEntries()).indexOf(label));
        Loop.until(() -> !dialog.isShowing());
        assertEquals(label, preference.getSummary());
        return preference;
    }

    /** Sends a request through the app's client; its reply's text (or "failed …") arrives on the main looper. */
    private static AtomicReference<String> send(boolean post, String path, RequestParams params) {
        AtomicReference<String> body = new AtomicReference<>();
        TextHttpResponseHandler handler = new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, String text) {
                body.set(text);
            }

            @Override
            public void onFailure(int status, Header[] headers, String text, Throwable error) {
                body.set("failed " + error);
            }
        };
        if (post) {
            ApiClient.postAsync(path, params, handler);
        } else {
            ApiClient.getAsync(path, params, handler);
        }
        return body;
    }

    private static String catalogue() {
        AtomicReference<String> body = send(false, "/api/v2/catalog", null);
        Loop.until(() -> body.get() != null);
        return body.get();
    }

    @Test
    public void generalPageShowsEachChoiceAndTheAppUsesIt() throws Exception {
        Host.installPlayer("org.example.player").nonLocalizedLabel = "Example Player";

        openSettings();
        PreferenceFragment general = page(0);
        assertEquals(Arrays.asList("Auto", "Example Player"), Arrays.asList(((ListPreference) general.findPreference("default_player")).getEntries()));
        choose(general, "default_quality", "720p");
        choose(general, "app_theme", "Dark");
        choose(general, "app_locale", "English");
        choose(general, "app_view", "List");
        choose(general, "start_screen", "Popular");
        choose(general, "default_player", "Example Player");
        AppPreferences.loadPreferences();
        assertEquals(Integer.valueOf(720), AppPreferences.defaultQuality);
        assertEquals("dark", AppPreferences.resolveAppTheme());
        assertEquals("en", AppPreferences.appLocale);
        assertEquals("list", AppPreferences.resolveAppView());
        assertEquals("popular", AppPreferences.startScreen);
        assertEquals("org.example.player", AppPreferences.defaultPlayer);

        tap(general, "remember_video_position");
        tap(general, "play_next_episode");
        tap(general, "mx_hw_decode");
        settings.get().onBackPressed();
        settings.get().onBackPressed();
        settings.pause().stop().destroy();
        AppPreferences.loadPreferences();
        assertFalse(AppPreferences.rememberVideoPosition);
        assertFalse(AppPreferences.playNextEpisode);
        assertTrue(AppPreferences.mxHwDecode);
    }

    @Test
    public void serverAddressAndNotificationsTakeEffectAtTheNextRequest() throws Exception {
        openSettings();
        PreferenceFragment notifications = page(1);
        tap(notifications, "show_notifications");
        try (ServerSocket other = new ServerSocket(0)) {
            String address = "127.0.0.1:" + other.getLocalPort();
            tap(notifications, "vso_address");
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) dialog.findViewById(android.R.id.edit)).setText(address);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Loop.until(() -> !dialog.isShowing());
            assertEquals(address, notifications.findPreference("vso_address").getSummary());

            AtomicReference<String> requestLine = new AtomicReference<>();
            new Thread(() -> {
                try (Socket socket = other.accept()) {
                    requestLine.set(new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine());
                } catch (Exception e) {
                    requestLine.set(e.toString());
                }
            }).start();
            send(false, "/api/v2/user_profile", null);
            Loop.until(() -> requestLine.get() != null);
            assertTrue(requestLine.get(), requestLine.get().startsWith("GET /api/v2/user_profile?"));
        }
        assertFalse(AppPreferences.showNotifications);
    }

    @Test
    public void dataPageClearsHistoryCacheSuggestionsAndSettings() throws Exception {
        openSettings();
        Context context = ApplicationProvider.getApplicationContext();
        RequestParams watched = new RequestParams();
        watched.put("id", new JSONArray(catalogue()).getJSONObject(0).getInt("id"));
        AtomicReference<String> added = send(true, "/api/v2/add_watched", watched);
        Loop.until(() -> added.get() != null);
        assertFalse(added.get(), "[]".equals(ApiClient.fetchString("/api/v2/history", null)));
        File cached = new File(context.getCacheDir(), "picture.png");
        assertTrue(cached.createNewFile());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("default_quality", "1080").commit();
        SharedPreferences searches = context.getSharedPreferences("lorrimex", Context.MODE_PRIVATE);
        searches.edit().putString("last_searched", "[5,7]").commit();

        PreferenceFragment data = page(2);
        tap(data, "pref_history_clean");
        Loop.until(() -> "History cleared".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("[]", ApiClient.fetchString("/api/v2/history", null));
        tap(data, "pref_cache_clean");
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        tap(data, "pref_suggest_clean");
        assertEquals("Search suggestions cleared", ShadowToast.getTextOfLatestToast());
        assertFalse(searches.contains("last_searched"));
        tap(data, "pref_reset");
        assertEquals("Settings reset", ShadowToast.getTextOfLatestToast());
        AppPreferences.loadPreferences();
        assertEquals(Integer.valueOf(0), AppPreferences.defaultQuality);
        assertEquals("", AppPreferences.getVsoUrl());
    }

    /** Each ticked filter hides its titles from the next catalogue request on; the set follows the boxes. */
    @Test
    public void filtersSendTheirHeadersFromTheNextRequestOnAndStopWhenUnticked() throws Exception {
        openSettings();
        Map<String, String> hiddenTitle = new LinkedHashMap<>();
        hiddenTitle.put("hide_anime", "Ember Gate Academy");
        hiddenTitle.put("hide_russian", "Burning River");
        hiddenTitle.put("hide_ukrainian", "The Northern Island");
        hiddenTitle.put("hide_turkish", "The Crimson Engine");
        hiddenTitle.put("hide_korean", "Glass Summit");
        hiddenTitle.put("hide_indian", "Silent River");
        PreferenceFragment filters = page(3);
        String all = catalogue();
        for (String title : hiddenTitle.values()) {
            assertTrue(title, all.contains('"' + title + '"'));
        }
        List<String> keys = new ArrayList<>(hiddenTitle.keySet());
        for (int ticked = 0; ticked < keys.size(); ticked++) {
            tap(filters, keys.get(ticked));
            String shown = catalogue();
            for (int i = 0; i < keys.size(); i++) {
                assertEquals(keys.get(ticked) + " ticked, " + keys.get(i), i > ticked, shown.contains('"' + hiddenTitle.get(keys.get(i)) + '"'));
            }
        }
        for (String key : hiddenTitle.keySet()) {
            tap(filters, key);
            assertTrue(key, catalogue().contains('"' + hiddenTitle.get(key) + '"'));
        }
        assertEquals(all, catalogue());
    }

    /** vso_address replaces the base URL only with a dot and no space; http:// is added when no scheme is given. */
    @Test
    public void serverAddressAcceptance() throws Exception {
        Host.start(ApplicationProvider.getApplicationContext());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());
        String[][] cases = {
                {"127.0.0.1:" + StubServer.port(), "http://127.0.0.1:" + StubServer.port()},
                {"https://api.example.org", "https://api.example.org"},
                {"localhost:8080", ""},
                {"api.example.org :8080", ""},
                {"", ""},
        };
        for (String[] c : cases) {
            prefs.edit().putString("vso_address", c[0]).commit();
            AppPreferences.preferencesLoaded = false;
            assertEquals(c[0], c[1], AppPreferences.getVsoUrl());
            String base = c[1].isEmpty() ? ApplicationProvider.getApplicationContext().getString(R.string.api_base_url) : c[1];
            assertEquals(base + "/api/v2/catalog", ApiClient.resolveUrl("/api/v2/catalog"));
        }
    }
}
