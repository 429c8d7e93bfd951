package net.lorrimex.lorrimex;

import static net.lorrimex.lorrimex.MainWindowTest.count;
import static net.lorrimex.lorrimex.MainWindowTest.drawer;
import static net.lorrimex.lorrimex.MainWindowTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.lorrimex.Host;
import net.lorrimex.Loop;
import net.lorrimex.StubServer;
import net.lorrimex.TheApp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiResponseHandler2;
import unnamed.MediaInfo;

/** The main window for a signed-in user (the stub's device-code sign-in) and what a guest is offered instead. */
@RunWith(RobolectricTestRunner.class)
public class MainAccountTest {
    String token;

    @Before
    public void freshProcess() {
        MainWindowTest.newProcess();
    }

    /** Asks the stub as the device would (or as the user does on the site); returns the reply. */
    static String call(String method, String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.base() + pathAndQuery).openConnection();
        c.setRequestMethod(method);
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The device-code sign-in: a code for this device, confirmed on the site; the app keeps the token. */
    void signIn(String login) throws Exception {
        JSONObject codes = new JSONObject(call("GET", "/api/v2/token_request"));
        call("GET", "/activate?login=" + login + "&user_code=" + codes.getString("user_code"));
        token = codes.getString("code");
        ApplicationProvider.getApplicationContext().getSharedPreferences("lorrimex", 0).edit().putString("auth_token", token).commit();
    }

    /** Something this account did elsewhere (another device, the site). */
    String earlier(String method, String path, String query) throws Exception {
        return call(method, path + "?user_dev_token=" + token + "&" + query);
    }

    /** A long press on a title of the grid; returns the context menu as shown. */
    static ListView longPress(MainActivity main, int position) {
        GridView grid = main.findViewById(R.id.lin_lay);
        grid.getChildAt(position - grid.getFirstVisiblePosition()).showContextMenu();
        Loop.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog().getListView();
    }

    static String label(ListView menu, int row) {
        return menu.getAdapter().getItem(row).toString();
    }

    static void choose(ListView menu, int row) {
        menu.performItemClick(menu.getChildAt(row), row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int firstWhere(MainActivity main, boolean series) {
        int i = 0;
        while (item(main, i).serial != series) {
            i++;
        }
        return i;
    }

    @Test
    public void historyWatchLaterFavouritesTabsAndPlaylists() throws Exception {
        signIn("ann");
        MainActivity main = Host.launch();
        GridView grid = main.findViewById(R.id.lin_lay);
        drawer(main, R.id.nav_history);
        assertEquals(0, grid.getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyElement).getVisibility());

        drawer(main, R.id.nav_all);
        MediaInfo film = item(main, firstWhere(main, false));
        MediaInfo serial = item(main, firstWhere(main, true));
        earlier("POST", "/api/v2/add_watched", "id=" + film.id);
        earlier("POST", "/api/v2/add_watched", "id=" + serial.id + "&season=1&episode=2&translation=Original");
        earlier("GET", "/api/v2/toggle_wl/" + serial.id, "");
        earlier("GET", "/api/v2/toggle_fav/" + film.id, "");
        earlier("GET", "/api/v2/toggle_fav/" + serial.id, "");
        int playlist = new JSONObject(earlier("POST", "/add-playlist", "name=Weekend")).getInt("id");
        earlier("POST", "/add-to-playlist", "pl_id=" + playlist + "&post_id=" + film.id);

        drawer(main, R.id.nav_history);
        assertEquals("History", MainWindowTest.title(main));
        assertEquals(2, grid.getCount());
        assertEquals(serial.title, item(main, 0).title);
        drawer(main, R.id.nav_watch_later);
        assertEquals(1, grid.getCount());
        assertEquals(serial.title, item(main, 0).title);

        drawer(main, R.id.nav_favorite);
        TabLayout tabs = main.findViewById(R.id.sectionTabs);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(2, grid.getCount());
        tabs.getTabAt(1).select();
        Loop.until(() -> !MainActivity.gridAdapter.loading);
        assertEquals(1, grid.getCount());
        assertEquals(film.title, item(main, 0).title);
        tabs.getTabAt(4).select();
        Loop.until(() -> grid.getChildCount() == 1);
        assertEquals("Weekend", ((TextView) grid.getChildAt(0).findViewById(R.id.playlist_title)).getText().toString());
        assertEquals("1", ((TextView) grid.getChildAt(0).findViewById(R.id.items_count)).getText().toString());
        // A reply that is not a list leaves the tab empty.
        new ApiResponseHandler2(grid.getAdapter(), 7, 0).onSuccess(200, null, "{}".getBytes());
        assertEquals(0, grid.getCount());

        main.navigationView.getMenu().performIdentifierAction(R.id.nav_notifications, 0);
        assertEquals(NotificationsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, tabs.getVisibility());
    }

    @Test
    public void longPressTogglesFavouriteAndWatchLaterRemovesFromHistoryAndAsksGuestsToRegister() throws Exception {
        MainActivity guest = Host.launch();
        choose(longPress(guest, 0), 0);
        AlertDialog register = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Registration", shadowOf(register).getTitle().toString());
        register.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Loop.until(() -> !register.isShowing());
        assertEquals(Intent.ACTION_VIEW, shadowOf(guest).getNextStartedActivity().getAction());

        freshProcess();
        signIn("bob");
        MainActivity main = Host.launch();
        ListView menu = longPress(main, 0);
        assertEquals("Add to favourites", label(menu, 0));
        assertEquals("Add to watch later", label(menu, 1));
        choose(menu, 0);
        Loop.until(() -> "Added to favourites".equals(ShadowToast.getTextOfLatestToast()));
        menu = longPress(main, 0);
        assertEquals("Remove from favourites", label(menu, 0));
        assertEquals("Add to watch later", label(menu, 1));
        choose(menu, 1);
        Loop.until(() -> "Added to watch later".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Remove from watch later", label(longPress(main, 0), 1));

        String watched = item(main, 1).title;
        earlier("POST", "/api/v2/add_watched", "id=" + item(main, 0).id);
        earlier("POST", "/api/v2/add_watched", "id=" + item(main, 1).id);
        drawer(main, R.id.nav_history);
        menu = longPress(main, 0);
        assertEquals("Remove from history", label(menu, 2));
        choose(menu, 2);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Remove " + watched + " from your history?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Loop.until(() -> !confirm.isShowing());
        Loop.until(() -> "Removed from history".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count(main));
        drawer(main, R.id.nav_history);
        assertEquals(1, count(main));
        assertFalse(watched.equals(item(main, 0).title));
    }

    @Test
    public void drawerHeaderShowsTheAccountOrTheGuestWithItsToastOnce() throws Exception {
        MainActivity guest = Host.launch();
        Loop.until(() -> TheApp.authState.initialized);
        View header = guest.navigationView.getHeaderView(0);
        assertEquals("Lorrimex", ((TextView) header.findViewById(R.id.user_or_app_title)).getText().toString());
        assertEquals("Sign in to keep favourites and history", ShadowToast.getTextOfLatestToast());
        assertFalse(guest.navigationView.getMenu().findItem(R.id.nav_history).isVisible());
        assertEquals("v1.0", guest.navigationView.getMenu().findItem(R.id.current_version).getTitle().toString());
        ShadowToast.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        Loop.until(() -> !MainActivity.gridAdapter.loading);
        assertEquals(0, ShadowToast.shownToastCount());

        freshProcess();
        signIn("cleo");
        MainActivity main = Host.launch();
        Loop.until(() -> TheApp.authState.loggedIn);
        View account = main.navigationView.getHeaderView(0);
        assertEquals("User cleo", ((TextView) account.findViewById(R.id.user_or_app_title)).getText().toString());
        ImageView avatar = account.findViewById(R.id.user_or_app_logo);
        Loop.until(() -> avatar.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        assertTrue(main.navigationView.getMenu().findItem(R.id.nav_history).isVisible());
        assertEquals(View.GONE, account.findViewById(R.id.buy_button_pro).getVisibility());
        account.findViewById(R.id.buy_button).performClick();
        assertEquals(StubServer.base() + "/pro.html", shadowOf(main).getNextStartedActivity().getDataString());
    }

}
