package net.lorrimex.lorrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.internal.NavigationMenuItemView;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;

import net.lorrimex.Host;
import net.lorrimex.Loop;
import net.lorrimex.TheApp;
import net.lorrimex.components.MultiSelectSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPreferences;
import unnamed.CatalogLoader;
import unnamed.FilterStore;
import unnamed.MediaInfo;

/** The main window for a guest: the catalogue, the drawer, sorting, filters, the update check, details and search. */
@RunWith(RobolectricTestRunner.class)
public class MainWindowTest {
    static Context app() {
        return ApplicationProvider.getApplicationContext();
    }

    @Before
    public void freshProcess() {
        newProcess();
    }

    /** A new run of the program: the statics are the process state. */
    static void newProcess() {
        AppPreferences.preferencesLoaded = false;
        MainActivity.selectedNavId = R.id.nav_all;
        MainActivity.filterAdapter = null;
        MainActivity.gridAdapter.loading = false;
        CatalogLoader.pendingSectionId = null;
        CatalogLoader.sectionId = null;
        CatalogLoader.currentSection = "catalog";
        CatalogLoader.orderBy = "date";
        CatalogLoader.orderDir = "desc";
        CatalogLoader.filterQh = CatalogLoader.filterQ2 = CatalogLoader.filterQ4 = CatalogLoader.h1Filter = CatalogLoader.filterHv = false;
        FilterStore.sections.clear();
        FilterStore.genres.clear();
        FilterStore.countries.clear();
        FilterStore.years.clear();
        FilterStore.voiceOver.clear();
        MultiSelectSpinner.cachedSpinner = null;
        MultiSelectSpinner.lastSelection = null;
        TheApp.updateChecked = TheApp.unauthToastShown = false;
        TheApp.authState.loggedIn = TheApp.authState.initialized = TheApp.authState.profileLoading = false;
    }

    static void drawer(MainActivity main, int id) {
        main.navigationView.getMenu().performIdentifierAction(id, 0);
        settle();
    }

    static void menu(MainActivity main, int id) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(id, 0);
        settle();
    }

    /** Runs what a tap posted, then waits for the page it asked for. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        Loop.until(() -> !MainActivity.gridAdapter.loading);
    }

    /** Nothing more arrives for a second. */
    static void quiet() {
        long end = System.currentTimeMillis() + 1000;
        Loop.until(() -> System.currentTimeMillis() > end);
    }

    static CharSequence title(MainActivity main) {
        return main.getSupportActionBar().getTitle();
    }

    static MediaInfo item(MainActivity main, int position) {
        return (MediaInfo) ((GridView) main.findViewById(R.id.lin_lay)).getAdapter().getItem(position);
    }

    static int count(MainActivity main) {
        return ((GridView) main.findViewById(R.id.lin_lay)).getAdapter().getCount();
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void catalogueGridPagesOnScrollShowsLoadingAndFollowsViewMode() throws Exception {
        MainActivity main = Host.launch();
        GridView grid = main.findViewById(R.id.lin_lay);
        assertEquals(2, grid.getNumColumns());
        assertEquals(View.GONE, main.findViewById(R.id.main_loading).getVisibility());
        assertEquals(main.findViewById(R.id.emptyElement), grid.getEmptyView());

        grid.smoothScrollToPosition(23);
        Loop.until(() -> grid.getCount() == 48);
        assertEquals(2, MainActivity.gridAdapter.page);

        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("app_view", "list").commit();
        AppPreferences.preferencesLoaded = false;
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_movies, 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_loading).getVisibility());
        Loop.until(() -> !MainActivity.gridAdapter.loading);
        assertEquals(View.GONE, main.findViewById(R.id.main_loading).getVisibility());
        assertEquals(1, grid.getNumColumns());
        assertEquals(24, grid.getCount());
    }

    @Test
    public void drawerChoosesSectionsQualitiesPopularAndOpensTheOtherScreens() throws Exception {
        MainActivity main = Host.launch();
        Menu nav = main.navigationView.getMenu();
        drawer(main, R.id.nav_serialy);
        assertEquals("Serials", title(main));
        for (int i = 0; i < count(main); i++) {
            assertTrue(item(main, i).serial);
        }

        tap(main, R.id.nav_4k);
        assertEquals("Movies 4K", title(main));
        assertTrue(checked(row(main, R.id.nav_movies_4k)));
        assertNotNull(row(main, R.id.nav_serialy_4k));
        assertNull(row(main, R.id.nav_serialy_1080));
        tap(main, R.id.nav_serialy_4k);
        assertEquals("Serials 4K", title(main));
        assertTrue(checked(row(main, R.id.nav_serialy_4k)));
        assertEquals(7, count(main));
        for (int i = 0; i < count(main); i++) {
            assertTrue(item(main, i).serial && item(main, i).quality.contains("4K"));
        }

        int[] entries = {R.id.nav_settings, R.id.nav_speedtest, R.id.nav_account, R.id.current_version};
        Class<?>[] screens = {SettingsActivity.class, SpeedTestActivity.class, ProfileActivity.class, AboutActivity.class};
        for (int i = 0; i < entries.length; i++) {
            nav.performIdentifierAction(entries[i], 0);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(nav.findItem(R.id.nav_serialy_4k).isVisible());
        menu(main, R.id.action_filter_year);
        assertEquals(7, count(main));

        drawer(main, R.id.nav_now_watching);
        assertEquals("Now watching", title(main));
        assertEquals(24, count(main));

        drawer(main, R.id.nav_popular);
        assertEquals("Popular", title(main));
        assertEquals(24, count(main));
        menu(main, R.id.menu_item_serial);
        assertEquals(16, count(main));
        for (int i = 0; i < count(main); i++) {
            assertTrue(item(main, i).serial);
        }
    }

    @Test
    public void startScreenPreferenceAndChannelLinksChooseTheSection() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("start_screen", "movies_4k").commit();
        MainActivity main = Host.launch();
        assertEquals("Movies 4K", title(main));
        assertEquals(6, count(main));

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("fx://channels.example/channel/seria"));
        ActivityController<MainActivity> linked = Robolectric.buildActivity(MainActivity.class, link).setup();
        Loop.until(() -> !MainActivity.gridAdapter.loading);
        assertEquals("Serials", title(linked.get()));
        assertEquals(16, count(linked.get()));

        linked.pause().stop().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("fx://channels.example/channel/popular")));
        linked.restart().start().resume();
        Loop.until(() -> !MainActivity.gridAdapter.loading);
        assertEquals("Popular", title(linked.get()));
    }

    @Test
    public void sortMenuFlipsTheActiveOrderAndReloadsTheFirstPage() throws Exception {
        MainActivity main = Host.launch();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals(7, toolbar.getMenu().findItem(R.id.action_filter).getSubMenu().size());
        GridView grid = main.findViewById(R.id.lin_lay);
        grid.smoothScrollToPosition(23);
        Loop.until(() -> grid.getCount() == 48);

        menu(main, R.id.action_filter_year);
        assertEquals("year desc", CatalogLoader.orderBy + " " + CatalogLoader.orderDir);
        assertEquals(24, count(main));
        int newest = item(main, 0).year;
        menu(main, R.id.action_filter_year);
        assertEquals("year asc", CatalogLoader.orderBy + " " + CatalogLoader.orderDir);
        assertTrue(item(main, 0).year < newest);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_filter_year).getIcon());
        assertNull(toolbar.getMenu().findItem(R.id.action_filter_date).getIcon());

        menu(main, R.id.action_filter_alphabet);
        assertEquals("title desc", CatalogLoader.orderBy + " " + CatalogLoader.orderDir);
        assertTrue(item(main, 0).title.compareToIgnoreCase(item(main, 1).title) >= 0);
    }

    @Test
    public void filterDialogGenreSpinnerStripResetAndPausedFilters() throws Exception {
        MainActivity main = Host.launch();
        drawer(main, R.id.nav_movies);
        menu(main, R.id.action_filter_ext);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ExpandableListView groups = dialog.findViewById(R.id.filter_lv);
        Loop.until(() -> groups.getExpandableListAdapter().getChildrenCount(1) > 0);
        assertEquals(5, groups.getExpandableListAdapter().getGroupCount());
        assertFalse(tick(groups, 1, "USA"));
        dialog.findViewById(R.id.closeDlgBtn).performClick();
        settle();
        assertEquals(20, count(main));
        for (int i = 0; i < count(main); i++) {
            assertTrue(!item(main, i).serial && item(main, i).countryList.contains("USA"));
        }
        TextView strip = main.findViewById(R.id.filter_text);
        assertEquals("Films, USA", strip.getText().toString());

        MultiSelectSpinner spinner = main.getSupportActionBar().getCustomView().findViewById(R.id.spinner);
        spinner.performClick();
        AlertDialog genres = ShadowAlertDialog.getLatestAlertDialog();
        ListView choices = genres.getListView();
        int drama = 0;
        while (!"Drama".equals(choices.getAdapter().getItem(drama))) {
            drama++;
        }
        choices.performItemClick(choices.getChildAt(drama), drama, 0);
        genres.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(3, count(main));
        for (int i = 0; i < count(main); i++) {
            assertTrue(item(main, i).countryList.contains("USA") && item(main, i).genreList.contains("Drama"));
        }
        assertEquals("Films, Drama, USA", ((TextView) main.findViewById(R.id.filter_text)).getText().toString());

        android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(main);
        host.callActivityOnStop(main);
        assertEquals("{\"sections\":[0],\"ganres\":[1],\"countries\":[1]}", main.getPreferences(0).getString("last_filters", ""));
        FilterStore.genres.clear();
        FilterStore.countries.clear();
        host.callActivityOnRestart(main);
        host.callActivityOnStart(main);
        host.callActivityOnResume(main);
        assertEquals("[1] [1]", FilterStore.genres + " " + FilterStore.countries);

        // The dialog shows the active options ticked; a tap on one takes it off.
        menu(main, R.id.action_filter_ext);
        Dialog again = ShadowDialog.getLatestDialog();
        ExpandableListView shown = again.findViewById(R.id.filter_lv);
        Loop.until(() -> shown.getExpandableListAdapter().getChildrenCount(1) > 0);
        assertTrue(tick(shown, 1, "USA"));
        again.findViewById(R.id.closeDlgBtn).performClick();
        settle();
        assertEquals("[]", FilterStore.countries.toString());
        assertEquals("Films, Drama", ((TextView) main.findViewById(R.id.filter_text)).getText().toString());
        for (int i = 0; i < count(main); i++) {
            assertTrue(item(main, i).genreList.contains("Drama"));
        }

        main.findViewById(R.id.reset_btn).performClick();
        settle();
        assertEquals(0, ((android.view.ViewGroup) main.findViewById(R.id.topPanelAux)).getChildCount());
        assertEquals(24, count(main));
    }

    @Test
    public void updateCheckOffersUpdateCancelAndSkip() throws Exception {
        String newer = stubWith("--app-version", "2.0");
        launchAt(newer);
        AlertDialog offer = updateOffer();
        assertTrue(shadowOf(offer).getMessage().toString().startsWith("Version 2.0 is available."));
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Loop.until(() -> !offer.isShowing());
        Robolectric.buildActivity(MainActivity.class).setup();
        quiet();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        newProcess();
        launchAt(newer);
        updateOffer().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Loop.until(() -> shadowOf((android.app.Application) app()).peekNextStartedActivity() != null);
        Intent install = shadowOf((android.app.Application) app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(app().getCacheDir(), "update.apk").length() > 0);

        newProcess();
        launchAt(newer);
        updateOffer().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Loop.until(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("2.0", app().getSharedPreferences("skip_version", 0).getString("version", ""));
        ShadowAlertDialog.reset();
        newProcess();
        launchAt(newer);
        quiet();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void itemClickOpensDetailsSearchEntriesAndBackClosesTheDrawerFirst() throws Exception {
        MainActivity main = Host.launch();
        GridView grid = main.findViewById(R.id.lin_lay);
        int series = 0;
        while (!item(main, series).serial) {
            series++;
        }
        MediaInfo chosen = item(main, series);
        grid.performItemClick(grid.getChildAt(series - grid.getFirstVisiblePosition()), series, series);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(FullMovie.class.getName(), details.getComponent().getClassName());
        assertEquals((int) chosen.id, details.getIntExtra("id", -1));
        assertEquals(chosen.altName, details.getStringExtra("alt_name"));
        assertTrue(details.getBooleanExtra("has_series", false));

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        MenuItem search = toolbar.getMenu().findItem(R.id.action_search);
        assertTrue(search.isVisible() && search.getActionView() instanceof SearchView);
        assertFalse(toolbar.getMenu().findItem(R.id.action_search_atv).isVisible());

        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getNavigationContentDescription().equals(toolbar.getChildAt(i).getContentDescription())) {
                toolbar.getChildAt(i).performClick();
            }
        }
        Loop.until(() -> drawerSettled(true));
        main.getOnBackPressedDispatcher().onBackPressed();
        Loop.until(() -> drawerSettled(false));
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void onTvTheSearchEntryOpensTheTvSearch() throws Exception {
        shadowOf((UiModeManager) app().getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        MainActivity main = Host.launch();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertFalse(toolbar.getMenu().findItem(R.id.action_search).isVisible());
        assertTrue(toolbar.getMenu().findItem(R.id.action_search_atv).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.action_search_atv, 0);
        assertEquals(ATVSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void catalogueRequestsCarryTheFilterTokensAndAFailureEndsTheLoading() throws Exception {
        MainActivity main = Host.launch();
        assertNull(Uri.parse(request(200, () -> CatalogLoader.loadCatalog(1))).getQueryParameter("filter"));
        FilterStore.genres.add(3);
        assertEquals("s996-g3", Uri.parse(request(200, () -> CatalogLoader.loadCatalog(1))).getQueryParameter("filter"));
        FilterStore.sections.add(7);
        FilterStore.countries.add(1);
        FilterStore.years.add(2020);
        FilterStore.voiceOver.add(2);
        CatalogLoader.filterQ4 = CatalogLoader.h1Filter = true;
        Uri next = Uri.parse(request(200, () -> CatalogLoader.loadCatalog(2)));
        assertEquals("g3-s7-c1-y2020-t2-q4-h1", next.getQueryParameter("filter"));
        assertEquals("2", next.getQueryParameter("page"));
        assertEquals("year", Uri.parse(request(200, () -> {
            CatalogLoader.orderBy = "year";
            CatalogLoader.reloadCurrentSection();
        })).getQueryParameter("orderby"));

        request(500, () -> CatalogLoader.loadCatalog(1));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Server error: "));
        assertEquals(View.GONE, main.findViewById(R.id.main_loading).getVisibility());
    }

    @Test
    public void pagingStopsAtTheFirstEmptyPage() throws Exception {
        MainActivity main = Host.launch();
        drawer(main, R.id.nav_movies);
        GridView grid = main.findViewById(R.id.lin_lay);
        for (int i = 0; i < 4; i++) {
            grid.setSelection(grid.getCount() - 1);
            settle();
        }
        assertEquals(38, grid.getCount());
        assertEquals(3, MainActivity.gridAdapter.page);
    }

    @Test
    public void versionsCompareByNumberSegment() {
        assertEquals(1, CatalogLoader.compareVersions("1.10", "1.9"));
        assertEquals(-1, CatalogLoader.compareVersions("1.0", "2.0"));
        assertEquals(0, CatalogLoader.compareVersions("1.2", "1.2"));
        assertEquals(1, CatalogLoader.compareVersions("1.2.1", "1.2"));
        assertEquals(-1, CatalogLoader.compareVersions("1.2", "1.2.0"));
    }

    /** The request line the app sends for an action, answered by a recording server with that status and an empty page. */
    static String request(int status, Runnable action) throws Exception {
        LinkedBlockingQueue<String> seen = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(status, 2);
            exchange.getResponseBody().write("[]".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        try {
            PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("vso_address", "127.0.0.1:" + server.getAddress().getPort()).commit();
            AppPreferences.preferencesLoaded = false;
            action.run();
            Loop.until(() -> !seen.isEmpty() && !MainActivity.gridAdapter.loading);
            return seen.poll();
        } finally {
            server.stop(0);
        }
    }

    /** Taps the option of that name in a group of the filter dialog; returns whether its row showed it ticked before. */
    static boolean tick(ExpandableListView groups, int group, String name) {
        java.util.List<?> options = (java.util.List<?>) MainActivity.filterAdapter.childrenByGroup.get(MainActivity.filterAdapter.groups.get(group));
        int child = 0;
        while (!name.equals(((unnamed.HeaderTag) options.get(child)).name)) {
            child++;
        }
        groups.expandGroup(group);
        int flat = groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        groups.setSelection(flat);
        Loop.until(() -> flat >= groups.getFirstVisiblePosition() && flat <= groups.getLastVisiblePosition());
        View row = groups.getChildAt(flat - groups.getFirstVisiblePosition());
        boolean ticked = ((CheckedTextView) row.findViewById(R.id.header_name)).isChecked();
        groups.performItemClick(row, flat, child);
        return ticked;
    }

    /** The drawer's row for that entry as its list shows it now, or null when the list has none. */
    static View row(MainActivity main, int id) {
        RecyclerView list = (RecyclerView) main.navigationView.getChildAt(0);
        RecyclerView.Adapter rows = list.getAdapter();
        // Type 0 is an entry; the others are the header, sub-headings and separators.
        for (int i = 0; i < rows.getItemCount(); i++) {
            if (rows.getItemViewType(i) != 0) {
                continue;
            }
            RecyclerView.ViewHolder row = rows.createViewHolder(list, 0);
            rows.bindViewHolder(row, i);
            if (((NavigationMenuItemView) row.itemView).getItemData().getItemId() == id) {
                return row.itemView;
            }
        }
        return null;
    }

    static boolean checked(View drawerRow) {
        return ((CheckedTextView) drawerRow.findViewById(R.id.design_menu_item_text)).isChecked();
    }

    /** A tap on the drawer's row for that entry. */
    static void tap(MainActivity main, int id) {
        row(main, id).performClick();
        settle();
    }

    /** The drawer slides as frames are drawn; Robolectric draws none, so each step runs what a frame would. */
    static boolean drawerSettled(boolean open) {
        TheApp.drawerLayout.computeScroll();
        return TheApp.drawerLayout.isDrawerOpen(GravityCompat.START) == open;
    }

    /** A second stub server, started with its own arguments; returns its address for vso_address. */
    static String stubWith(String... args) throws Exception {
        java.util.List<String> command = new java.util.ArrayList<>(java.util.Arrays.asList("node", new File("stubs/server.js").getAbsolutePath()));
        command.addAll(java.util.Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        String line = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).readLine();
        return "127.0.0.1:" + line.substring("listening on ".length()).trim();
    }

    /** The program's start (splash, then the main window) against the server at that address. */
    static MainActivity launchAt(String address) throws Exception {
        Host.start(app());
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("vso_address", address).commit();
        android.app.Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Loop.until(splash::isFinishing);
        return (MainActivity) Host.open(splash);
    }

    static AlertDialog updateOffer() {
        Loop.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
