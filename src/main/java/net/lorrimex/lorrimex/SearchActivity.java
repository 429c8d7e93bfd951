/*
 * Shows search results in a list or grid backed by one static adapter, which is cleared on every
 * creation before a new request goes out. The launching intent picks the path. A VIEW intent with
 * a "query" extra, or a SEARCH intent, saves the text to recent suggestions and asks the search
 * endpoint for page one, passing the reply to FilmListResponseHandler with that same adapter. A
 * VIEW intent without a query opens the chosen movie and closes this screen. Long-pressing a
 * result offers favourite and watch-later toggles; only premium accounts can use them, and others
 * get a registration prompt.
 */
package net.lorrimex.lorrimex;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.lorrimex.TheApp;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.CatalogLoader;
import unnamed.ClickActionHandler;
import unnamed.ClickHandler2;
import unnamed.FilmListResponseHandler;
import unnamed.HistoryAdapter;
import unnamed.ItemClickListener;
import unnamed.AppPreferences;
import unnamed.MediaInfo;
import unnamed.MultiTypeHolder;
import unnamed.StringUtils;
import com.loopj.android.http.RequestParams;

public class SearchActivity extends AppCompatActivity {
    /**
     * Static, so one adapter outlives each activity instance and is shared by the context-menu
     * code; onCreate clears it first, so items from an earlier search never sit under a new one.
     */
    public static final HistoryAdapter listAdapter = new HistoryAdapter();

    @Override
    public final boolean onContextItemSelected(MenuItem menuItem) {
        // Premium is read from the app-wide auth state at tap time; the menu items are built in
        // onCreateContextMenu whatever this flag is, so non-premium users still see them and get
        // the dialog instead.
        if (TheApp.authState.premium) {
            AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) menuItem.getMenuInfo();
            // The context-menu position indexes the adapter's items list directly, so it relies on
            // that list matching what the user long-pressed.
            MediaInfo favorite = (MediaInfo) listAdapter.items.get(adapterContextMenuInfo.position);
            // Ids are matched against the same CatalogLoader ids used when the menu was built in
            // onCreateContextMenu; each toggle also receives the tapped menu item and the item's
            // id.
            if (CatalogLoader.favoriteItemId.intValue() == menuItem.getItemId()) CatalogLoader.toggleFavorite(favorite.id, menuItem, favorite);
            if (CatalogLoader.watchLaterItemId.intValue() == menuItem.getItemId()) CatalogLoader.toggleWatchLater(favorite.id, menuItem, favorite);
        } else {
            // The registration text is parsed as HTML so markup in the string resource shows
            // formatted in the dialog.
            Spanned fromHtml = Html.fromHtml(getResources().getString(R.string.reg_dialog_text));
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.reg_dialog_title));
            builder.setMessage(fromHtml);
            builder.setPositiveButton(R.string.reg_dialog_btn_yes, new ClickActionHandler(this, 4));
            // A null listener on the negative button just dismisses the dialog.
            builder.setNegativeButton(R.string.reg_dialog_btn_no, null);
            builder.create().show();
        }
        // Both branches return the superclass result rather than reporting the item as handled
        // here.
        return super.onContextItemSelected(menuItem);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences are loaded before locale and theme are applied; a stored locale of "-" keeps
        // the system locale.
        AppPreferences.loadPreferences();
        if (!"-".equalsIgnoreCase(AppPreferences.appLocale)) {
            Context baseContext = getBaseContext();
            AppPreferences.loadPreferences();
            TheApp.applyLocale(baseContext, StringUtils.parseLocale(AppPreferences.appLocale));
        }
        // The theme is set before setContentView below, since views inflated afterwards take their
        // style from it.
        if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) setTheme(R.style.DarkAppTheme);
        final HistoryAdapter historyAdapter = listAdapter;
        // Cleared on each creation, re-creation included, so the shared adapter starts empty for
        // this search.
        historyAdapter.clearItems();
        final Intent intent = getIntent();
        setContentView(R.layout.activity_search);
        View findViewById = findViewById(R.id.lin_lay);
        View localLoading = findViewById(R.id.main_loading);
        TheApp.setCurrentActivity(this);
        // The loading view stays up and the list hidden until the search reply comes back.
        localLoading.setVisibility(View.VISIBLE);
        findViewById.setVisibility(View.GONE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.top_menu_ic_back));
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.search_description);
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(true);
            supportActionBar.setDisplayShowCustomEnabled(true);
        } else {
            // Without an action bar, the toolbar's navigation tap goes to ClickHandler2 instead of
            // the Up button handling.
            toolbar.setNavigationOnClickListener(new ClickHandler2(this, 11));
        }
        String searchQuery;
        // A VIEW intent with no extras matches neither branch, so no request is sent from here.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                if (extras.containsKey("query")) {
                    (new SearchRecentSuggestions(this, "net.lorrimex.providers.SuggestionsProvider", 1)).saveRecentQuery(extras.getString("query"), null);
                    searchQuery = extras.getString("query");
                    boolean flag = CatalogLoader.resetOnFirstPage;
                    // The request is skipped while the adapter is already loading, so a
                    // re-creation during a fetch does not start a second search.
                    if (!historyAdapter.loading) {
                        // Page 1 of the "search" listing, with the typed text added as the "story"
                        // parameter.
                        RequestParams params = CatalogLoader.createRequestParams(1, "search", historyAdapter);
                        params.put("story", searchQuery);
                        // The reply handler gets the same adapter the list view is bound to
                        // further down.
                        ApiClient.getAsync("/api/v2/search", params, new FilmListResponseHandler(historyAdapter));
                    }
                    // The query text fills the placeholder of the search_results format string,
                    // e.g. "matrix" becomes part of the title.
                    if (supportActionBar != null) supportActionBar.setTitle(getResources().getString(R.string.search_results, extras.getString("query")));
                } else {
                    // A picked suggestion carries the movie as JSON: open it directly
                    try {
                        searchQuery = extras.getString("intent_extra_data_key");
                        JSONObject jsonObject = new JSONObject(searchQuery);
                        Context context = getApplicationContext();
                        Intent intent2 = new Intent(context, FullMovie.class);
                        // Records the id as last searched before the movie opens; optInt gives 0
                        // when "id" is missing, while getInt below would throw.
                        new MultiTypeHolder(24).addLastSearched(jsonObject.optInt("id"));
                        // getInt, getString and getBoolean throw JSONException on a missing key,
                        // which skips startActivity; the exception is only printed.
                        intent2.putExtra("id", jsonObject.getInt("id"));
                        intent2.putExtra("alt_name", jsonObject.getString("alt_name"));
                        intent2.putExtra("has_series", jsonObject.getBoolean("hasSeries"));
                        startActivity(intent2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // finish runs whether or not the movie opened, so a bad suggestion payload
                        // simply closes the search; the rest of onCreate still runs and binds the
                        // list.
                        finish();
                    }
                }
            }
        }
        // A SEARCH intent carries the text in SearchManager.QUERY and takes the same
        // save-and-request path as the typed VIEW case.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            searchQuery = intent.getStringExtra(SearchManager.QUERY);
            if (supportActionBar != null) supportActionBar.setTitle(getResources().getString(R.string.search_results, searchQuery));
            (new SearchRecentSuggestions(this, "net.lorrimex.providers.SuggestionsProvider", 1)).saveRecentQuery(searchQuery, null);
            boolean flag = CatalogLoader.resetOnFirstPage;
            if (!historyAdapter.loading) {
                RequestParams params = CatalogLoader.createRequestParams(1, "search", historyAdapter);
                params.put("story", searchQuery);
                ApiClient.getAsync("/api/v2/search", params, new FilmListResponseHandler(historyAdapter));
            }
        }
        if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
            ConstraintLayout constraintLayout = findViewById(R.id.main_layout);
            // findViewById returns null when the layout has no main_layout, so the background is
            // set only where that view exists.
            if (constraintLayout != null) constraintLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryBg));
        }
        // lin_lay is cast to AbsListView, so the layout must declare a list- or grid-type view
        // under that id.
        AbsListView absListView = (AbsListView) findViewById;
        // Taps go to ItemClickListener; long-presses go through the context menu registered below.
        absListView.setOnItemClickListener(new ItemClickListener(this, 2));
        absListView.setAdapter(historyAdapter);
        absListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        registerForContextMenu(absListView);
        if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) absListView.setBackgroundResource(R.color.colorPrimaryBg);
        if (absListView instanceof GridView) {
            GridView gridView = (GridView) absListView;
            // applyDimension with unit 1 (COMPLEX_UNIT_DIP) turns 160 dp into pixels, e.g. 320 px
            // at a density of 2.0.
            gridView.setColumnWidth((int) TypedValue.applyDimension(1, 160, getResources().getDisplayMetrics()));
            // -1 lets the grid fit as many columns as the width allows
            gridView.setNumColumns("grid".equalsIgnoreCase(AppPreferences.resolveAppView()) ? -1 : 0);
        }
        // The empty view is attached when the reply has come (CatalogLoader.showListView), not
        // while it loads.
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Only the result list gets these items; each label switches between add and remove from
        // the pressed item's current favorite and watchLater flags.
        if (v.getId() == R.id.lin_lay) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
            menu.add(0, CatalogLoader.favoriteItemId, 0, getResources().getString(((MediaInfo) listAdapter.items.get(info.position)).favorite ? R.string.del_fav_menu : R.string.add_fav_menu));
            menu.add(0, CatalogLoader.watchLaterItemId, 1, getResources().getString(((MediaInfo) listAdapter.items.get(info.position)).watchLater ? R.string.del_wl_menu : R.string.add_wl_menu));
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats onCreate's column setup with the new display metrics after a handled
        // configuration change, such as a rotation.
        GridView gridView = findViewById(R.id.lin_lay);
        gridView.setColumnWidth((int) TypedValue.applyDimension(1, 160, getResources().getDisplayMetrics()));
        gridView.setNumColumns("grid".equalsIgnoreCase(AppPreferences.resolveAppView()) ? -1 : 0);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) intent.getStringExtra(SearchManager.QUERY);
        super.onNewIntent(intent);
    }
}
