package net.lorrimex.lorrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.AttributionSource;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;

import com.loopj.android.http.RequestParams;

import net.lorrimex.Host;
import net.lorrimex.Loop;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBinder;

import unnamed.ApiClient;
import unnamed.AppPreferences;
import unnamed.MediaInfo;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchTest.SystemSearch.class)
public class SearchTest {
    /** The system's searchables registry, left out by Robolectric: the activity's own searchable, else its default_searchable's. */
    @Implements(SearchManager.class)
    public static class SystemSearch {
        @Implementation
        protected SearchableInfo getSearchableInfo(ComponentName component) throws Exception {
            Context context = ApplicationProvider.getApplicationContext();
            PackageManager pm = context.getPackageManager();
            ActivityInfo info = pm.getActivityInfo(component, PackageManager.GET_META_DATA);
            String ref = info.metaData == null ? null : info.metaData.getString("android.app.default_searchable");
            if (ref != null) {
                info = pm.getActivityInfo(new ComponentName(component.getPackageName(), ref.startsWith(".") ? component.getPackageName() + ref : ref), PackageManager.GET_META_DATA);
            }
            return (SearchableInfo) SearchableInfo.class.getMethod("getActivityMetaData", Context.class, ActivityInfo.class, int.class).invoke(null, context, info, 0);
        }
    }

    /**
     * The search framework's suggestion query (SearchView's adapter builds it from the searchable), delivered as the
     * binder does, through the provider's transport with the caller's identity.
     */
    static Cursor suggest(String word, String caller, int uid) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        SearchableInfo searchable = ((SearchManager) context.getSystemService(Context.SEARCH_SERVICE)).getSearchableInfo(new ComponentName(context, MainActivity.class));
        Object transport;
        try (ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(searchable.getSuggestAuthority())) {
            transport = ContentProvider.class.getMethod("getIContentProvider").invoke(client.getLocalContentProvider());
        }
        Uri uri = new Uri.Builder().scheme("content").authority(searchable.getSuggestAuthority()).appendPath(SearchManager.SUGGEST_URI_PATH_QUERY).appendQueryParameter("limit", "50").build();
        Bundle args = new Bundle();
        args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, searchable.getSuggestSelection());
        args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{word});
        return (Cursor) transport.getClass().getMethod("query", AttributionSource.class, Uri.class, String[].class, Bundle.class, Class.forName("android.os.ICancellationSignal"))
                .invoke(transport, new AttributionSource.Builder(uid).setPackageName(caller).build(), uri, null, args, null);
    }

    static Cursor suggest(String word) throws Exception {
        return suggest(word, ApplicationProvider.getApplicationContext().getPackageName(), Process.myUid());
    }

    static SearchView searchView(MainActivity main) {
        MenuItem item = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        item.expandActionView();
        return (SearchView) item.getActionView();
    }

    static SearchActivity submit(MainActivity main, String query) {
        searchView(main).setQuery(query, true);
        return (SearchActivity) Host.open(main);
    }

    static String column(Cursor rows, String name) {
        return rows.getString(rows.getColumnIndexOrThrow(name));
    }

    /** Shows the rows in the SearchView's dropdown, as its filter would, and taps one. */
    static void pick(MainActivity main, Cursor rows, int position) {
        SearchView view = searchView(main);
        view.getSuggestionsAdapter().changeCursor(rows);
        ((SearchView.SearchAutoComplete) view.findViewById(androidx.appcompat.R.id.search_src_text)).getOnItemClickListener().onItemClick(null, null, position, position);
    }

    @Test
    public void phoneSearchFillsTheGridStoresTheQueryAndOpensAResult() throws Exception {
        MainActivity main = Host.launch();
        SearchActivity search = submit(main, "mirror");
        GridView grid = search.findViewById(R.id.lin_lay);
        Loop.until(() -> grid.getCount() > 0);
        assertEquals("Search: mirror", search.getSupportActionBar().getTitle().toString());
        assertEquals(3, grid.getCount());
        assertEquals("The Hidden Mirror", ((MediaInfo) grid.getItemAtPosition(0)).title);
        assertEquals(View.GONE, search.findViewById(R.id.emptyElement).getVisibility());
        Cursor recent = suggest("");
        assertTrue(recent.moveToFirst());
        assertEquals("mirror", column(recent, SearchManager.SUGGEST_COLUMN_QUERY));

        grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(FullMovie.class.getName(), open.getComponent().getClassName());
        assertEquals(1009, open.getIntExtra("id", 0));
        assertEquals("glass-mirror", open.getStringExtra("alt_name"));
        assertEquals(false, open.getBooleanExtra("has_series", true));

        SearchActivity none = (SearchActivity) org.robolectric.Robolectric.buildActivity(SearchActivity.class,
                new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "qwertyuiop")).setup().get();
        Loop.until(() -> none.findViewById(R.id.main_loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, none.findViewById(R.id.emptyElement).getVisibility());
    }

    @Test
    public void longPressMenuFollowsTheReplyAndAnUnpaidAccountGetsTheRegistrationDialog() throws Exception {
        MainActivity main = Host.launch();
        ApiClient.fetchString("/api/v2/toggle_wl/1009", new RequestParams());
        SearchActivity search = submit(main, "mirror");
        GridView grid = search.findViewById(R.id.lin_lay);
        Loop.until(() -> grid.getChildCount() > 1);

        grid.getChildAt(0).performLongClick();
        ListView menu = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals("Add to favourites", menu.getAdapter().getItem(0).toString());
        assertEquals("Add to watch later", menu.getAdapter().getItem(1).toString());
        grid.getChildAt(1).performLongClick();
        menu = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals("Remove from watch later", menu.getAdapter().getItem(1).toString());

        menu.performItemClick(menu.getChildAt(1), 1, 1);
        AlertDialog registration = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Registration", shadowOf(registration).getTitle().toString());
        assertTrue(registration.isShowing());
    }

    @Test
    public void pickedSuggestionOpensTheTitleAndARecentQueryRunsAgain() throws Exception {
        MainActivity main = Host.launch();
        Cursor rows = suggest("mirror");
        assertEquals(3, rows.getCount());
        pick(main, rows, 1);
        SearchActivity forward = (SearchActivity) Host.open(main);
        assertTrue(forward.isFinishing());
        Intent open = shadowOf(forward).getNextStartedActivity();
        assertEquals(FullMovie.class.getName(), open.getComponent().getClassName());
        assertEquals(1009, open.getIntExtra("id", 0));
        assertEquals("glass-mirror", open.getStringExtra("alt_name"));
        assertEquals("[1009]", main.getSharedPreferences("lorrimex", 0).getString("last_searched", ""));

        submit(main, "glass");
        pick(main, suggest(""), 0);
        SearchActivity again = (SearchActivity) Host.open(main);
        GridView grid = again.findViewById(R.id.lin_lay);
        Loop.until(() -> grid.getCount() > 0);
        assertEquals("Search: glass", again.getSupportActionBar().getTitle().toString());
        assertEquals(3, grid.getCount());
    }

    @Test
    public void suggestionRowsFromTheReply() throws Exception {
        Host.start(ApplicationProvider.getApplicationContext());
        Cursor rows = suggest("lighthouse");
        assertEquals(3, rows.getCount());
        rows.moveToFirst();
        assertEquals("The Broken Lighthouse (2015)", column(rows, SearchManager.SUGGEST_COLUMN_TEXT_1));
        assertEquals("Der Eiserne Turm", column(rows, SearchManager.SUGGEST_COLUMN_TEXT_2));
        assertEquals(String.valueOf(R.drawable.ic_play), column(rows, SearchManager.SUGGEST_COLUMN_ICON_1));
        JSONObject extra = new JSONObject(column(rows, SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA));
        assertEquals(1005, extra.getInt("id"));
        assertEquals(false, extra.getBoolean("hasSeries"));
        rows.moveToNext();
        assertEquals(true, new JSONObject(column(rows, SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA)).getBoolean("hasSeries"));

        PackageInfo launcher = new PackageInfo();
        launcher.packageName = "com.example.tvlauncher";
        launcher.applicationInfo = new ApplicationInfo();
        launcher.applicationInfo.uid = 10999;
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(launcher);
        ShadowBinder.setCallingUid(10999);
        rows = suggest("lighthouse", "com.example.tvlauncher", 10999);
        ShadowBinder.reset();
        rows.moveToFirst();
        assertTrue(column(rows, SearchManager.SUGGEST_COLUMN_ICON_1).startsWith("http://127.0.0.1:"));
        assertEquals(0, suggest("qwertyuiop").getCount());
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit().putString("vso_address", "127.0.0.1:1").commit();
        AppPreferences.preferencesLoaded = false;
        try {
            assertEquals(0, suggest("lighthouse").getCount());
        } finally {
            Host.start(ApplicationProvider.getApplicationContext());
            AppPreferences.preferencesLoaded = false;
        }
    }
}
