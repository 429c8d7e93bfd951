/*
 * Runs the main catalog screen. A drawer entry becomes selectedNavId, loadSelectedSection turns
 * that id into CatalogLoader state and a request, and the shared HistoryAdapter fills the grid
 * from the replies. Most state is static (selectedNavId, gridAdapter, categories, filterAdapter,
 * and the CatalogLoader and FilterStore fields), so it outlives one instance of the window and is
 * read again by onCreate and onStart. onCreate settles the start section from a channel link, then
 * the saved pendingSectionId, then the start-screen preference. onStart loads that section when
 * the grid is empty and rebuilds the drawer, tabs, header and filter bar, while onPause stores the
 * FilterStore lists as JSON for onStart to read back. The options menu sorts and filters the
 * catalog, and the context menu toggles favourites, watch later and history for one item.
 */
package net.lorrimex.lorrimex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lorrimex.TheApp;
import net.lorrimex.components.MultiSelectSpinner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ParamPair;
import unnamed.AppPreferences;
import unnamed.ClickHandler;
import unnamed.Analytics;
import unnamed.MediaInfo;
import unnamed.GridItemClickListener;
import unnamed.CatalogLoader;
import unnamed.ApiClient;
import unnamed.HistoryAdapter;
import unnamed.StringUtils;
import unnamed.HeaderTag;
import unnamed.VideoPlayerHelper;
import unnamed.ExpandableChildClickListener;
import unnamed.FilterExpandableAdapter;
import unnamed.FilterDismissListener;
import unnamed.AuthState;
import unnamed.MenuActionListener;
import unnamed.ClickHandler2;
import unnamed.KeyListener;
import unnamed.SpinnerKeyListener;
import unnamed.Base64Codec;
import unnamed.FilterStore;
import unnamed.ApiResponseHandler2;
import unnamed.DrawerListener;
import unnamed.GridScrollListener;
import unnamed.DialogClickHandler;
import unnamed.PermissionHelper;
import unnamed.BackPressedCallback;
import unnamed.TvChannelManager;
import unnamed.PlaylistGridController;
import unnamed.AnalyticsEvent;
import unnamed.LorrimexJsonResponseHandler;
import unnamed.CircleTransform;
import unnamed.FilterResponseHandler;
import unnamed.ClickActionHandler;
import unnamed.FilmListResponseHandler;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Built the first time the filter dialog opens and kept static, so later dialogs and later
     * instances of this window reuse its groups and the filter_list reply instead of fetching them
     * again. updateFilterBar does nothing while it is null or empty.
     */
    public static FilterExpandableAdapter filterAdapter = null;
    /**
     * The drawer entry whose section is shown. Being static, it survives a new instance of the
     * window. onCreate may overwrite it from a link, from pendingSectionId or from the
     * start-screen preference, and it stays nav_all when none of them applies.
     */
    public static int selectedNavId = R.id.nav_all;
    /**
     * One adapter serves every section. Each load resets its page to 1 and the replies fill its
     * items, which onCreateContextMenu and onContextItemSelected index by grid position.
     */
    public static final HistoryAdapter gridAdapter = new HistoryAdapter();
    /**
     * Holds ParamPair entries from /api/v2/category_list, fetched by onCreate only while the list
     * is empty. updateActionBar lists their titles in the genre spinner.
     */
    public static final java.util.ArrayList categories = new java.util.ArrayList(50);

    /**
     * Holds the focus as it was at the last key down. onKeyUp compares it with the current focus
     * to tell a key that stayed on one view from one that moved focus.
     */
    public View lastFocusedView;
    public Toolbar toolbar;
    public NavigationView navigationView;
    /**
     * Set by showTitledSection for history, favourites, watch later, popular and top views, which
     * hides the genre spinner in the action bar. openCategory sets it back to false.
     */
    public boolean tabsActive = false;
    public boolean loadPending = false;
    /**
     * Keeps onCreateOptionsMenu from asking for the microphone again each time the menu is rebuilt
     * within this instance.
     */
    private boolean audioPermissionAsked = false;

    /**
     * Maps a favourites tab position to its section id for showFavoritesTabs: index 1 is section
     * 0, index 2 is 7 and index 3 is 14, while index 0 holds null and so is never matched by a set
     * section id.
     */
    public final List tabSectionIds = Arrays.asList(
            null, // default
            0, // films
            7, // serials
            14  // mults
    );

    /**
     * Turns selectedNavId into the section shown. Catalog entries go through openCategory with
     * section id 0, 7, 14, 93 or 996, and the personal lists and charts go through
     * showTitledSection plus their own request. For example, nav_serialy_4k clears all five
     * quality flags, sets filterQ4 and opens section 7 with the serials 4K title.
     * onNavigationItemSelected then reads the flags to decide which group of drawer sub-entries to
     * show.
     */
    public final void loadSelectedSection() {
        int i = selectedNavId;
        // Only the quality entry chosen sets its flag again below.
        CatalogLoader.filterQh = false;
        CatalogLoader.filterQ2 = false;
        CatalogLoader.filterQ4 = false;
        CatalogLoader.h1Filter = false;
        CatalogLoader.filterHv = false;
        if (i == R.id.nav_all) {
            openCategory(996, R.string.empty_title);
            return;
        }
        if (i == R.id.nav_movies) {
            openCategory(0, R.string.movies_title);
            return;
        }
        if (i == R.id.nav_serialy) {
            openCategory(7, R.string.serials_title);
            return;
        }
        if (i == R.id.nav_multfilmy) {
            openCategory(14, R.string.multfilms_title);
            return;
        }
        if (i == R.id.nav_multserialy) {
            openCategory(93, R.string.multserials_title);
            return;
        }
        // The personal lists below share gridAdapter; showTitledSection empties it and sets page 1
        // before each request is sent.
        HistoryAdapter adapter = gridAdapter;
        if (i == R.id.nav_history) {
            showTitledSection(R.string.history_title);
            // Clearing sectionId means a later visit to favourites goes straight to loadFavorites
            // instead of reselecting a tab.
            CatalogLoader.sectionId = null;
            // The history request is skipped while the adapter's endReached flag is set.
            if (!adapter.endReached) {
                // createRequestParams builds the page 1 parameters tagged history from the
                // adapter, and FilmListResponseHandler receives that same adapter for the reply.
                ApiClient.getAsync("/api/v2/history", CatalogLoader.createRequestParams(1, "history", adapter),
                        new FilmListResponseHandler(adapter));
            }
            return;
        }
        if (i == R.id.nav_favorite) {
            showTitledSection(R.string.favorites_title);
            // Favourites adds the section tabs. showFavoritesTabs either reselects the remembered
            // tab or loads page 1 of the whole list.
            showFavoritesTabs();
            return;
        }
        if (i == R.id.nav_watch_later) {
            showTitledSection(R.string.watch_later_title);
            CatalogLoader.sectionId = null;
            ApiClient.getAsync("/api/v2/deferred", CatalogLoader.createRequestParams(1, "watch_later", adapter),
                    new FilmListResponseHandler(adapter));
            return;
        }
        if (i == R.id.nav_popular) {
            showTitledSection(R.string.popular_title);
            CatalogLoader.sectionId = null;
            // sectionId is cleared first, so the chart starts without a section; the four section
            // items that onPrepareOptionsMenu adds in the popular section set it before calling
            // loadPopular again.
            CatalogLoader.loadPopular(1);
            return;
        }
        if (i == R.id.nav_now_watching) {
            showTitledSection(R.string.top_views_title);
            CatalogLoader.sectionId = null;
            ApiClient.getAsync("/api/v2/top_views", CatalogLoader.createRequestParams(1, "top_views", adapter),
                    new FilmListResponseHandler(adapter));
            return;
        }
        // The 1080 entries reuse the plain catalog titles; only the filterQh flag sets them apart
        // from the plain entries.
        if (i == R.id.nav_movies_1080) {
            CatalogLoader.filterQh = true;
            openCategory(0, R.string.movies_title);
            return;
        }
        if (i == R.id.nav_serialy_1080) {
            CatalogLoader.filterQh = true;
            openCategory(7, R.string.serials_title);
            return;
        }
        if (i == R.id.nav_multfilmy_1080) {
            CatalogLoader.filterQh = true;
            openCategory(14, R.string.multfilms_title);
            return;
        }
        if (i == R.id.nav_multserialy_1080) {
            CatalogLoader.filterQh = true;
            openCategory(93, R.string.multserials_title);
            return;
        }
        if (i == R.id.nav_movies_1080plus) {
            CatalogLoader.filterQ2 = true;
            openCategory(0, R.string.movies_title);
            return;
        }
        if (i == R.id.nav_serialy_1080plus) {
            CatalogLoader.filterQ2 = true;
            openCategory(7, R.string.serials_title);
            return;
        }
        if (i == R.id.nav_multfilmy_1080plus) {
            CatalogLoader.filterQ2 = true;
            openCategory(14, R.string.multfilms_title);
            return;
        }
        if (i == R.id.nav_multserialy_1080plus) {
            CatalogLoader.filterQ2 = true;
            openCategory(93, R.string.multserials_title);
            return;
        }
        // The 4K group has its own titles, and the HDR entries further down reuse the same 4K
        // titles.
        if (i == R.id.nav_movies_4k) {
            CatalogLoader.filterQ4 = true;
            openCategory(0, R.string.movies_title_4k);
            return;
        }
        if (i == R.id.nav_serialy_4k) {
            CatalogLoader.filterQ4 = true;
            openCategory(7, R.string.serials_title_4k);
            return;
        }
        if (i == R.id.nav_multfilmy_4k) {
            CatalogLoader.filterQ4 = true;
            openCategory(14, R.string.multfilms_title_4k);
            return;
        }
        if (i == R.id.nav_multserialy_4k) {
            CatalogLoader.filterQ4 = true;
            openCategory(93, R.string.multserials_title_4k);
        }
        int i1 = selectedNavId;
        if (i1 == R.id.nav_movies_hdr) {
            CatalogLoader.h1Filter = true;
            openCategory(0, R.string.movies_title_4k);
            return;
        }
        if (i1 == R.id.nav_serialy_hdr) {
            CatalogLoader.h1Filter = true;
            openCategory(7, R.string.serials_title_4k);
            return;
        }
        if (i1 == R.id.nav_multfilmy_hdr) {
            CatalogLoader.h1Filter = true;
            openCategory(14, R.string.multfilms_title_4k);
            return;
        }
        if (i1 == R.id.nav_multserialy_hdr) {
            CatalogLoader.h1Filter = true;
            openCategory(93, R.string.multserials_title_4k);
        }
        int i2 = selectedNavId;
        if (i2 == R.id.nav_movies_hevc) {
            // The HEVC entries have titles of their own and set only filterHv.
            CatalogLoader.filterHv = true;
            openCategory(0, R.string.movies_title_hevc);
            return;
        }
        if (i2 == R.id.nav_serialy_hevc) {
            CatalogLoader.filterHv = true;
            openCategory(7, R.string.serials_title_hevc);
            return;
        }
        if (i2 == R.id.nav_multfilmy_hevc) {
            CatalogLoader.filterHv = true;
            openCategory(14, R.string.multfilms_title_hevc);
            return;
        }
        if (i2 == R.id.nav_multserialy_hevc) {
            CatalogLoader.filterHv = true;
            openCategory(93, R.string.multserials_title_hevc);
        }
    }


    /**
     * The drawer's entries. A section entry loads through loadSelectedSection, which sets the
     * quality flags; only the chosen quality's group of sub-entries stays visible.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        boolean handled = false;
        // Until onCreate has found the drawer, a selection is refused and false is returned, so
        // the drawer does not mark the item.
        if (this.navigationView != null) {
            boolean gridMode = false;
            MainActivity activity = this;
            int itemId = item.getItemId();
            // Every selection puts gridAdapter back into the grid and reapplies the grid or list
            // layout from the app-view preference.
            GridView linearLayout = (GridView) activity.findViewById(R.id.lin_lay);
            linearLayout.setAdapter(MainActivity.gridAdapter);
            if ("grid".equalsIgnoreCase(AppPreferences.resolveAppView())) {
                gridMode = true;
            }
            // -1 fits as many columns as the width allows
            linearLayout.setNumColumns(gridMode ? -1 : 0);
            // The favourites' playlists tab may have taken the context menu away.
            activity.registerForContextMenu(linearLayout);
            Menu menu = activity.navigationView.getMenu();
            // Only favourites keeps the section tabs. Every other entry, including the ones that
            // open another screen, hides them (8 is View.GONE).
            if (itemId != R.id.nav_favorite) {
                ((TabLayout) activity.findViewById(R.id.sectionTabs)).setVisibility(8);
            }
            // These five entries open another activity and leave selectedNavId, the quality flags
            // and the grid as they were.
            if (itemId == R.id.current_version) {
                activity.startActivity(new Intent(activity, AboutActivity.class));
            } else if (itemId == R.id.nav_settings) {
                activity.startActivity(new Intent(activity, SettingsActivity.class));
            } else if (itemId == R.id.nav_speedtest) {
                activity.startActivity(new Intent(activity, SpeedTestActivity.class));
            } else if (itemId == R.id.nav_notifications) {
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
            } else if (itemId == R.id.nav_account) {
                activity.startActivity(new Intent(activity.getApplicationContext(), ProfileActivity.class));
            } else {
                // The five quality headers are not sections themselves. Each one selects and
                // checks its movies entry, so loadSelectedSection sets the matching flag and that
                // header's sub-entries become visible below.
                if (itemId == R.id.nav_1080) {
                    MainActivity.selectedNavId = R.id.nav_movies_1080;
                    menu.findItem(R.id.nav_movies_1080).setChecked(true);
                } else if (itemId == R.id.nav_1080plus) {
                    MainActivity.selectedNavId = R.id.nav_movies_1080plus;
                    menu.findItem(R.id.nav_movies_1080plus).setChecked(true);
                } else if (itemId == R.id.nav_4k) {
                    MainActivity.selectedNavId = R.id.nav_movies_4k;
                    menu.findItem(R.id.nav_movies_4k).setChecked(true);
                } else if (itemId == R.id.nav_hdr) {
                    MainActivity.selectedNavId = R.id.nav_movies_hdr;
                    menu.findItem(R.id.nav_movies_hdr).setChecked(true);
                } else if (itemId == R.id.nav_hevc) {
                    MainActivity.selectedNavId = R.id.nav_movies_hevc;
                    menu.findItem(R.id.nav_movies_hevc).setChecked(true);
                } else {
                    // Any other entry is itself the section to load.
                    MainActivity.selectedNavId = itemId;
                }
                activity.loadSelectedSection();
            }
            // Rebuilds the options menu so that onPrepareOptionsMenu can drop or add items for the
            // new currentSection.
            activity.invalidateOptionsMenu();
            // Each group of four is visible only while its flag is set. After a plain section all
            // twenty sub-entries are hidden; after an entry that opens another activity, the
            // groups stay as the last section left them.
            menu.findItem(R.id.nav_movies_1080).setVisible(CatalogLoader.filterQh);
            menu.findItem(R.id.nav_serialy_1080).setVisible(CatalogLoader.filterQh);
            menu.findItem(R.id.nav_multfilmy_1080).setVisible(CatalogLoader.filterQh);
            menu.findItem(R.id.nav_multserialy_1080).setVisible(CatalogLoader.filterQh);
            menu.findItem(R.id.nav_movies_1080plus).setVisible(CatalogLoader.filterQ2);
            menu.findItem(R.id.nav_serialy_1080plus).setVisible(CatalogLoader.filterQ2);
            menu.findItem(R.id.nav_multfilmy_1080plus).setVisible(CatalogLoader.filterQ2);
            menu.findItem(R.id.nav_multserialy_1080plus).setVisible(CatalogLoader.filterQ2);
            menu.findItem(R.id.nav_movies_4k).setVisible(CatalogLoader.filterQ4);
            menu.findItem(R.id.nav_serialy_4k).setVisible(CatalogLoader.filterQ4);
            menu.findItem(R.id.nav_multfilmy_4k).setVisible(CatalogLoader.filterQ4);
            menu.findItem(R.id.nav_multserialy_4k).setVisible(CatalogLoader.filterQ4);
            menu.findItem(R.id.nav_movies_hdr).setVisible(CatalogLoader.h1Filter);
            menu.findItem(R.id.nav_serialy_hdr).setVisible(CatalogLoader.h1Filter);
            menu.findItem(R.id.nav_multfilmy_hdr).setVisible(CatalogLoader.h1Filter);
            menu.findItem(R.id.nav_multserialy_hdr).setVisible(CatalogLoader.h1Filter);
            menu.findItem(R.id.nav_movies_hevc).setVisible(CatalogLoader.filterHv);
            menu.findItem(R.id.nav_serialy_hevc).setVisible(CatalogLoader.filterHv);
            menu.findItem(R.id.nav_multfilmy_hevc).setVisible(CatalogLoader.filterHv);
            menu.findItem(R.id.nav_multserialy_hevc).setVisible(CatalogLoader.filterHv);
            // The drawer closes after every handled choice, including those that start another
            // activity.
            TheApp.drawerLayout.closeDrawer((int) GravityCompat.START);
            handled = true;
        }
        return handled;
    }

    /**
     * Reconfigures the action bar from CatalogLoader.sectionTitle and tabsActive. An empty title
     * shows the home logo and hides both the title and the custom view. A title with tabsActive
     * false shows the menu_bar custom view with the genre spinner, so only sections opened through
     * openCategory get the spinner. updateActionBar calls length() on sectionTitle, so the title
     * must be non-null before the first call.
     */
    public final void updateActionBar() {
        // An empty title shows the logo instead of the title and the genre spinner
        boolean showActionBarMenu = CatalogLoader.sectionTitle.length() < 1;

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(showActionBarMenu);
            actionBar.setDisplayUseLogoEnabled(showActionBarMenu);
            actionBar.setDisplayShowTitleEnabled(!showActionBarMenu);
            actionBar.setTitle(CatalogLoader.sectionTitle);

            // setCustomView with a layout id inflates menu_bar again on every call, so the spinner
            // and its key listener are rebuilt from the current categories list each time.
            actionBar.setCustomView(R.layout.menu_bar);
            actionBar.setDisplayShowCustomEnabled(!showActionBarMenu && !tabsActive);

            if (!showActionBarMenu && !tabsActive) {
                View customView = actionBar.getCustomView();
                if (customView != null) {
                    MultiSelectSpinner spinner = (MultiSelectSpinner) customView.findViewById(R.id.spinner);
                    java.util.ArrayList<String> genreTitles = new java.util.ArrayList<>();
                    // Position 0 of the spinner is the genre heading, so category n of categories
                    // appears at position n + 1. With three categories loaded, the spinner holds
                    // four entries.
                    genreTitles.add(getString(R.string.genre_menu_title));
                    for (Object item : categories) {
                        ParamPair entry = (ParamPair) item;
                        genreTitles.add(entry.title);
                    }
                    spinner.setItems(genreTitles);

                    // Key events on the custom view go to SpinnerKeyListener, which is built
                    // around this spinner.
                    customView.setOnKeyListener(new SpinnerKeyListener(spinner));
                }
            }
        }
    }

    /**
     * Prepares a section other than the catalog. It empties the grid at page 1 and notifies it, so
     * old items vanish before the reply. It sets tabsActive so updateActionBar hides the genre
     * spinner, and it shows the given title. Callers send their own request afterwards.
     */
    public final void showTitledSection(int titleId) {
        HistoryAdapter adapter = gridAdapter;
        adapter.page = 1;
        adapter.clearItems();
        adapter.notifyDataSetChanged();
        tabsActive = true;
        CatalogLoader.sectionTitle = getResources().getString(titleId);
        updateActionBar();
    }

    /**
     * Opens a catalog section. The section id goes into filterMode and, unless it is 996, becomes
     * the only entry of FilterStore.sections; 996 leaves sections empty. The genre, country, year
     * and voice-over choices and the cached spinner are dropped before page 1 is requested. The
     * title and tabsActive false are set after loadCatalog, so updateActionBar shows the spinner
     * for the new section.
     */
    public final void openCategory(int mode, int titleId) {
        gridAdapter.page = 1;
        CatalogLoader.filterMode = mode;

        java.util.ArrayList sectionsList = FilterStore.sections;
        sectionsList.clear();
        if (mode != 996) {
            sectionsList.add(mode);
        }

        MultiSelectSpinner.cachedSpinner = null;
        FilterStore.genres.clear();
        FilterStore.countries.clear();
        FilterStore.years.clear();
        FilterStore.voiceOver.clear();

        CatalogLoader.loadCatalog(1);
        tabsActive = false;
        CatalogLoader.sectionTitle = getResources().getString(titleId);
        updateActionBar();
    }

    /**
     * Shows the favourites tabs in the drawer text colour and picks what to load. When
     * CatalogLoader.sectionId maps to a tab through tabSectionIds (0, 7 or 14), that tab is
     * selected and the PlaylistGridController added in onStart is told. Otherwise page 1 of
     * favourites is loaded directly. This covers a null id and also 93, whose indexOf is -1, for
     * which getTabAt returns no tab.
     */
    public final void showFavoritesTabs() {
        TabLayout tabs = (TabLayout) findViewById(R.id.sectionTabs);
        if (tabs != null) {
            tabs.setVisibility(View.VISIBLE);
            int textColorId = R.color.drawer_text_dark;
            tabs.setTabTextColors(AppCompatResources.getColorStateList(this, textColorId));
        }

        Integer sectionId = CatalogLoader.sectionId;
        // The page is reset even when a tab is selected, so whatever the tab loads starts from
        // page 1.
        gridAdapter.page = 1;

        if (sectionId != null && tabs != null) {
            int index = tabSectionIds.indexOf(sectionId);
            TabLayout.Tab tabItem = tabs.getTabAt(index);
            if (tabItem != null) {
                tabItem.select();
                return;
            }
        }
        CatalogLoader.loadFavorites(1);
    }



    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        // Guests get a sign-up dialog for any item, and the chosen action is not carried out.
        if (TheApp.authState.loggedIn) {

            // Takes the long-pressed item by its grid position, the same lookup
            // onCreateContextMenu used to word the items.
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            int position = info.position;
            HistoryAdapter adapter = gridAdapter;
            MediaInfo data = (MediaInfo) adapter.items.get(position);

            // The item ids are the same favoriteItemId, watchLaterItemId and historyRemoveItemId
            // values that onCreateContextMenu used when adding the items.
            if (CatalogLoader.favoriteItemId.intValue() == item.getItemId()) {
                // toggleFavorite gets the menu item and the item data as well as the id. The add
                // or remove wording of the next long press comes from data.favorite in
                // onCreateContextMenu.
                CatalogLoader.toggleFavorite(data.id, item, data);
            }

            if (CatalogLoader.watchLaterItemId.intValue() == item.getItemId()) {
                CatalogLoader.toggleWatchLater(data.id, item, data);
            }

            if (CatalogLoader.historyRemoveItemId.intValue() == item.getItemId()) {
                String title = getResources().getString(R.string.history_dlg_confirm_title);
                // The confirm text takes the item's title as its format argument.
                String message = getResources().getString(R.string.history_dlg_confirm_text, data.title);

                // DialogClickHandler keeps the item and the menu info for the Yes button. No has
                // no listener and only closes the dialog.
                DialogClickHandler handler = new DialogClickHandler(1, data, info);

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                // The dark style must be passed when the builder is constructed, so under the dark
                // theme the builder is replaced rather than restyled.
                String theme = AppPreferences.resolveAppTheme();
                if ("dark".equalsIgnoreCase(theme)) {
                    dialogBuilder = new AlertDialog.Builder(this, R.style.DarkAppTheme_AlertDialog);
                }

                dialogBuilder.setTitle(title);
                dialogBuilder.setMessage(message);
                dialogBuilder.setPositiveButton(R.string.answer_yes, handler);
                dialogBuilder.setNegativeButton(R.string.answer_no, null);
                dialogBuilder.create().show();
            }
        } else {
            int dialogMessageId = R.string.reg_dialog_text;
            String message = getResources().getString(dialogMessageId);
            // The registration text is HTML inside the string resource and is rendered through
            // Html.fromHtml before it becomes the message.
            Spanned spanned = Html.fromHtml(message);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String theme = AppPreferences.resolveAppTheme();
            if ("dark".equalsIgnoreCase(theme)) {
                int themeId = R.style.DarkAppTheme_AlertDialog;
                builder = new AlertDialog.Builder(this, themeId);
            }

            int titleId = R.string.reg_dialog_title;
            String title = getResources().getString(titleId);
            builder.setTitle(title);
            builder.setMessage(spanned);
            builder.setPositiveButton(R.string.reg_dialog_btn_yes, new ClickActionHandler(this, 1));
            builder.setNegativeButton(R.string.reg_dialog_btn_no, null);
            builder.create().show();
        }
        // Ends with the default handling, so the return value is whatever AppCompatActivity gives,
        // even when the item was handled above.
        return super.onContextItemSelected(item);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Sets up the window in a fixed order. Preferences and locale come first, then the theme,
        // the start section and the requests made once per process, then setContentView and the
        // toolbar, drawer and grid. The locale and the dark theme must be in place before
        // setContentView so the inflated layout uses them. selectedNavId is only settled here;
        // onStart loads it.
        super.onCreate(savedInstanceState);

        // Back presses go through a BackPressedCallback tied to this window's lifecycle by the
        // dispatcher.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this));

        AppPreferences.showWelcome = false;
        AppPreferences.loadPreferences();

        AppPreferences.loadPreferences();
        String locale = AppPreferences.appLocale;
        // A locale of "-" leaves the system language in place. Any other value is parsed by
        // StringUtils.parseLocale and applied to the base context.
        if (!"-".equalsIgnoreCase(locale)) {
            Context context = getBaseContext();
            AppPreferences.loadPreferences();
            String loc = AppPreferences.appLocale;
            TheApp.applyLocale(context, StringUtils.parseLocale(loc));
        }

        // TheApp is told which activity is current both here and in onStart, so returning from
        // another screen sets it again.
        TheApp.setCurrentActivity(this);

        String theme = AppPreferences.resolveAppTheme();
        if ("dark".equalsIgnoreCase(theme)) {
            setTheme(R.style.DarkAppTheme);
        }

        HistoryAdapter adapter = gridAdapter;
        // Emptying the shared adapter for a new window lets the empty-grid check in onStart load
        // the chosen section.
        adapter.clearItems();

        // The user profile is requested only while authState is not yet initialized.
        if (!TheApp.authState.initialized) {
            CatalogLoader.loadUserProfile();
        }

        // The start section is chosen in this order: a channel link, then the pendingSectionId
        // stored by onSaveInstanceState, then the start-screen preference. With none of them,
        // selectedNavId keeps its static value.
        boolean handled = selectLinkedSection(getIntent());

        Integer pendingSectionId = null;
        if (!handled) {
            pendingSectionId = CatalogLoader.pendingSectionId;
        }
        if (!handled && pendingSectionId != null) {
            selectedNavId = pendingSectionId;
        } else if (!handled) {
            AppPreferences.loadPreferences();
            String startScreen = AppPreferences.startScreen;
            if (startScreen != null) {
                AppPreferences.loadPreferences();
                String screen = AppPreferences.startScreen;

                // A startScreen not listed here leaves selectedNavId unchanged, so an unknown key
                // keeps nav_all on a first start.
                switch (screen) {
                    case "movies":
                        selectedNavId = R.id.nav_movies;
                        break;
                    case "serials":
                        selectedNavId = R.id.nav_serialy;
                        break;
                    case "multfilms":
                        selectedNavId = R.id.nav_multfilmy;
                        break;
                    case "multserials":
                        selectedNavId = R.id.nav_multserialy;
                        break;
                    case "popular":
                        selectedNavId = R.id.nav_popular;
                        break;
                    case "watch_history":
                        selectedNavId = R.id.nav_history;
                        break;
                    case "favorites":
                        selectedNavId = R.id.nav_favorite;
                        break;
                    case "now_watching":
                        selectedNavId = R.id.nav_now_watching;
                        break;
                    case "main":
                        selectedNavId = R.id.nav_all;
                        break;
                    case "movies_1080":
                        selectedNavId = R.id.nav_movies_1080;
                        break;
                    case "movies_4k":
                        selectedNavId = R.id.nav_movies_4k;
                        break;
                    case "movies_1080p":
                        selectedNavId = R.id.nav_movies_1080plus;
                        break;
                }
            }

        }

        // Saved filters are dropped on every create. The filters stored by onPause therefore come
        // back through onStart only while this same instance stops and starts again.
        SharedPreferences save = getPreferences(0);
        SharedPreferences.Editor editor = save.edit();

        // Clear saved filters
        editor.remove("last_filters");
        editor.apply();

        // updateActionBar calls length() on sectionTitle below, so it must not be null when it
        // runs.
        if (CatalogLoader.sectionTitle == null) {
            CatalogLoader.sectionTitle = "";
        }

        // The category list is fetched only while it is empty, which stops it being fetched again
        // after a reply has filled it; the genre filter list is cleared at the same time.
        if (categories.size() == 0) {
            FilterStore.genres.clear();

            ApiResponseHandler2 handler = new ApiResponseHandler2(categories, 5, 0);
            ApiClient.getAsync("/api/v2/category_list", null, handler);
        }

        // The theme is read from the preferences again and applied once more just before
        // setContentView inflates the layout.
        theme = AppPreferences.resolveAppTheme();
        if ("dark".equalsIgnoreCase(theme)) {
            setTheme(R.style.DarkAppTheme);
        }
        setContentView(R.layout.activity_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        theme = AppPreferences.resolveAppTheme();
        if ("dark".equalsIgnoreCase(theme)) {
            toolbar.setPopupTheme(R.style.DarkAppTheme_PopupOverlay);
        }
        // The toolbar becomes the support action bar before getSupportActionBar is used for the
        // logo and in updateActionBar.
        setSupportActionBar(toolbar);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // A screen_view event records CatalogLoader.currentSection as the screen name and this
        // class as the screen class.
        Bundle params = new Bundle();
        params.putString("screen_name", CatalogLoader.currentSection);
        params.putString("screen_class", "MainActivity");
        Analytics analytics = TheApp.analytics;
        analytics.logEvent(new AnalyticsEvent(analytics, null, "screen_view", params, false));

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        // The activity is its own navigation listener.
        navigationView.setNavigationItemSelectedListener(this);

        // The drawer is kept in TheApp.drawerLayout, and onNavigationItemSelected closes it
        // through that field.
        TheApp.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The toggle drives the navigation icon from the drawer state. syncState runs after both
        // listeners are added so the toggle matches the drawer's current open or closed state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this, TheApp.drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        );
        TheApp.drawerLayout.addDrawerListener(drawerToggle);

        // DrawerListener receives the navigation view and this window, and is added alongside the
        // toggle so both get every drawer event.
        DrawerListener navListener = new DrawerListener(navigationView, this);
        TheApp.drawerLayout.addDrawerListener(navListener);
        drawerToggle.syncState();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            int logoResId = R.drawable.logo;
            actionBar.setLogo(logoResId);
        }

        updateActionBar();

        // These icons are set after drawerToggle.syncState, so they replace the toggle's own
        // navigation drawable.
        toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.top_menu_hamburger));

        toolbar.setOverflowIcon(AppCompatResources.getDrawable(this, R.drawable.top_menu_ic_more));
        // The update check is sent once per process. TheApp.updateChecked is set when the request
        // is sent, not when the reply arrives.
        if (!TheApp.updateChecked) {
            LorrimexJsonResponseHandler updateHandler = new LorrimexJsonResponseHandler(this, 2);
            ApiClient.getAsync("/api/v2/check_update", null, updateHandler);
            TheApp.updateChecked = true;
        }

        TheApp.initServices(this);

        theme = AppPreferences.resolveAppTheme();
        if ("dark".equalsIgnoreCase(theme)) {
            navigationView.setBackgroundResource(R.color.colorPrimaryBg);
            int colorId = R.color.drawer_text_dark;
            navigationView.setItemTextColor(AppCompatResources.getColorStateList(this, colorId));
        }

        // The grid is wired once here: item clicks, single choice mode (1), the shared adapter, a
        // scroll listener given gridAdapter, and a context menu.
        GridView gridView = (GridView) findViewById(R.id.lin_lay);
        gridView.setOnItemClickListener(new GridItemClickListener(this, 1));

        gridView.setAdapter(adapter);
        gridView.setChoiceMode(1);
        // 160 is in dp (unit 1 is COMPLEX_UNIT_DIP) and is converted to pixels for this screen,
        // for example 320 px at density 2.0 or 480 px at 3.0.
        gridView.setColumnWidth((int) TypedValue.applyDimension(1, 160.0F, getResources().getDisplayMetrics()));

        String viewMode = AppPreferences.resolveAppView();
        boolean isGrid = "grid".equalsIgnoreCase(viewMode);
        // -1 lets GridView fit as many columns as the width allows. GridView turns a count below
        // one into a single column, so 0 gives a list.
        gridView.setNumColumns(!isGrid ? 0 : -1);
        gridView.setOnScrollListener(new GridScrollListener(this, adapter));

        registerForContextMenu(gridView);

        theme = AppPreferences.resolveAppTheme();
        if ("dark".equalsIgnoreCase(theme)) {
            gridView.setBackgroundResource(R.color.colorPrimaryBg);
        }
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Builds the menu for one grid item. A favourites item and a watch later item say add or
        // remove according to the item's current flags, and the history section adds a removal
        // item. Items already in a list get their title tinted with colorAccent. Other views get
        // only what the superclass adds.
        super.onCreateContextMenu(menu, v, menuInfo);

        if (v.getId() == R.id.lin_lay) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
            int position = info.position;
            HistoryAdapter adapter = gridAdapter;
            MediaInfo data = (MediaInfo) adapter.items.get(position);
            boolean isFavorite = data.favorite;

            int titleRes = R.string.add_fav_menu;
            if (isFavorite) {
                titleRes = R.string.del_fav_menu;
            }
            String title = getResources().getString(titleRes);

            // favoriteItemId, watchLaterItemId and historyRemoveItemId are the ids that
            // onContextItemSelected matches against.
            MenuItem menuItem = menu.add(0, CatalogLoader.favoriteItemId.intValue(), 0, title);
            if (isFavorite) {
                SpannableString spannable = new SpannableString(menuItem.getTitle());

                int colorId = R.color.colorAccent;
                int color = getResources().getColor(colorId);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                // 18 is SPAN_INCLUSIVE_INCLUSIVE, and the colour span covers the whole title from
                // 0 to its length.
                int flags = 18;
                spannable.setSpan(colorSpan, 0, spannable.length(), flags);
                menuItem.setTitle(spannable);
            }

            AdapterView.AdapterContextMenuInfo info2 = (AdapterView.AdapterContextMenuInfo) menuInfo;
            int position2 = info2.position;

            HistoryAdapter adapter2 = gridAdapter;
            MediaInfo data2 = (MediaInfo) adapter2.items.get(position2);
            // The watch later wording comes from the item's watchLater flag, looked up again by
            // the same grid position.
            boolean isLater = data2.watchLater;

            int titleRes2 = R.string.add_wl_menu;
            if (isLater) {
                titleRes2 = R.string.del_wl_menu;
            }
            String title2 = getResources().getString(titleRes2);

            // Order 1 places watch later after the favourites item, which uses order 0.
            MenuItem menuItem2 = menu.add(0, CatalogLoader.watchLaterItemId.intValue(), 1, title2);
            if (isLater) {
                SpannableString spannable = new SpannableString(menuItem2.getTitle());

                int colorIdx = R.color.colorAccent;
                int color = getResources().getColor(colorIdx);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                spannable.setSpan(colorSpan, 0, spannable.length(), 18);

                menuItem2.setTitle(spannable);
            }

            String current = CatalogLoader.currentSection;
            // Only the history section offers removal from history.
            if ("history".equalsIgnoreCase(current)) {
                int textId = R.string.del_from_hist_menu;
                String menuTitle = getResources().getString(textId);
                MenuItem menuItem3 = menu.add(0, CatalogLoader.historyRemoveItemId.intValue(), 1, menuTitle);
                if (isLater) {
                    SpannableString spannable = new SpannableString(menuItem3.getTitle());

                    int colorIdx = R.color.colorAccent;
                    int color = getResources().getColor(colorIdx);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                    int spanFlags = 18;
                    spannable.setSpan(colorSpan, 0, spannable.length(), spanFlags);

                    menuItem3.setTitle(spannable);
                }
            }
        }
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the main menu, asks once per instance for the microphone on Android 6.0 and
        // above, sets up search through VideoPlayerHelper, and marks the active sort. Only the
        // item matching CatalogLoader.orderBy gets an arrow: up for asc and down for any other
        // direction. For example, orderBy year with orderDir asc puts an up arrow on the year item
        // and leaves the other six items as inflated.
        int menuRes = R.menu.main;
        getMenuInflater().inflate(menuRes, menu);

        PackageManager packageManager = getPackageManager();
        String audioPermission = "android.permission.RECORD_AUDIO";
        String packageName = getPackageName();
        int permissionResult = packageManager.checkPermission(audioPermission, packageName);

        boolean isMarshmallow = false;
        // 0 is PackageManager.PERMISSION_GRANTED, so hasPermission is true only when the package
        // already holds RECORD_AUDIO.
        boolean hasPermission = permissionResult == 0;
        int sdkInt = Build.VERSION.SDK_INT;
        // API 23 is where runtime permission requests begin, so no request is made below it.
        if (sdkInt >= 23) {
            isMarshmallow = true;
        }
        if (!hasPermission && isMarshmallow && !audioPermissionAsked) {
            audioPermissionAsked = true;
            String[] permissions = new String[]{"android.permission.RECORD_AUDIO"};
            // The user's answer comes back through onRequestPermissionsResult.
            PermissionHelper.requestPermissions(this, permissions);
        }

        VideoPlayerHelper searchHelper = new VideoPlayerHelper(this, 20);
        searchHelper.setupSearchMenu(menu);

        String sortMode = CatalogLoader.orderBy;
        if ("date".equalsIgnoreCase(sortMode)) {
            MenuItem item = menu.findItem(R.id.action_filter_date);

            String orderDir = CatalogLoader.orderDir;
            int iconRes = R.drawable.arrow_down;
            boolean ascSort = "asc".equalsIgnoreCase(orderDir);
            if (ascSort) {
                iconRes = R.drawable.arrow_up;
            }
            item.setIcon(iconRes);
        }

        String sortMode2 = CatalogLoader.orderBy;
        if ("year".equalsIgnoreCase(sortMode2)) {
            MenuItem menuItem = menu.findItem(R.id.action_filter_year);

            String mOrderDir = CatalogLoader.orderDir;
            int iconRes = R.drawable.arrow_down;
            boolean isAsc = "asc".equalsIgnoreCase(mOrderDir);
            if (isAsc) {
                iconRes = R.drawable.arrow_up;
            }
            menuItem.setIcon(iconRes);
        }

        String sortMode3 = CatalogLoader.orderBy;
        if ("rating".equalsIgnoreCase(sortMode3)) {
            MenuItem ratingItem = menu.findItem(R.id.action_filter_rating);

            String ordDir = CatalogLoader.orderDir;
            int iconRes = R.drawable.arrow_down;
            boolean boolAsc = "asc".equalsIgnoreCase(ordDir);
            if (boolAsc) {
                iconRes = R.drawable.arrow_up;
            }
            ratingItem.setIcon(iconRes);
        }

        String sortMode4 = CatalogLoader.orderBy;
        if ("im_rating".equalsIgnoreCase(sortMode4)) {
            MenuItem filterItem = menu.findItem(R.id.action_filter_im);

            String ordDir2 = CatalogLoader.orderDir;
            int iconRes = R.drawable.arrow_down;
            boolean boolAsc2 = "asc".equalsIgnoreCase(ordDir2);
            if (boolAsc2) {
                iconRes = R.drawable.arrow_up;
            }
            filterItem.setIcon(iconRes);
        }

        String sortMode5 = CatalogLoader.orderBy;
        if ("kp_rating".equalsIgnoreCase(sortMode5)) {
            MenuItem kpItem = menu.findItem(R.id.action_filter_kp);

            String ordDir3 = CatalogLoader.orderDir;
            int iconRes = R.drawable.arrow_down;
            boolean kpBoolAsc = "asc".equalsIgnoreCase(ordDir3);
            if (kpBoolAsc) {
                iconRes = R.drawable.arrow_up;
            }
            kpItem.setIcon(iconRes);
        }

        String sortMode6 = CatalogLoader.orderBy;
        if ("comm_num".equalsIgnoreCase(sortMode6)) {
            MenuItem commItem = menu.findItem(R.id.action_filter_comment);

            String ordDir4 = CatalogLoader.orderDir;
            int iconRes = R.drawable.arrow_down;
            boolean ordBoolAsc = "asc".equalsIgnoreCase(ordDir4);
            if (ordBoolAsc) {
                iconRes = R.drawable.arrow_up;
            }
            commItem.setIcon(iconRes);
        }

        String sortMode7 = CatalogLoader.orderBy;
        if ("title".equalsIgnoreCase(sortMode7)) {
            MenuItem titleItem = menu.findItem(R.id.action_filter_alphabet);

            String ordDir5 = CatalogLoader.orderDir;
            int iconRes = R.drawable.arrow_down;
            boolean ascFlag = "asc".equalsIgnoreCase(ordDir5);
            if (ascFlag) {
                iconRes = R.drawable.arrow_up;
            }
            titleItem.setIcon(iconRes);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every item first puts back gridAdapter and the grid or list layout. The four popular
        // items switch the chart to section 0, 7, 14 or 93 from page 1. The seven sort items
        // toggle the order, and the extended filter item opens the filter dialog.
        GridView gridView = (GridView) findViewById(R.id.lin_lay);
        HistoryAdapter adapter = gridAdapter;
        gridView.setAdapter(adapter);

        String viewMode = AppPreferences.resolveAppView();
        boolean isGrid = "grid".equalsIgnoreCase(viewMode);
        gridView.setNumColumns(!isGrid ? 0 : -1);
        int itemId = item.getItemId();

        if (itemId == R.id.action_search_atv) {
            Intent intent = new Intent(this, ATVSearchActivity.class);
            startActivity(intent);
        } else if (itemId == R.id.menu_item_films) {
            adapter.page = 1;
            int movieId = 0;
            CatalogLoader.sectionId = movieId;
            CatalogLoader.loadPopular(1);
        } else if (itemId == R.id.menu_item_serial) {
            adapter.page = 1;
            int seriesId = 7;
            CatalogLoader.sectionId = seriesId;
            CatalogLoader.loadPopular(1);
        } else if (itemId == R.id.menu_item_mults) {
            adapter.page = 1;
            int multsId = 14;
            CatalogLoader.sectionId = multsId;
            CatalogLoader.loadPopular(1);
        } else if (itemId == R.id.menu_item_multserial) {
            adapter.page = 1;
            int multSeriesId = 93;
            CatalogLoader.sectionId = multSeriesId;
            CatalogLoader.loadPopular(1);
        } else if (itemId == R.id.action_filter_date) {
            String current = CatalogLoader.orderBy;
            String direction = "desc";
            // equalsIgnoreCase is called on the stored orderBy and orderDir, so both must be
            // non-null when any sort item is chosen.
            boolean orderByDate = current.equalsIgnoreCase("date");
            if (orderByDate) {
                String dir = CatalogLoader.orderDir;
                boolean descending = dir.equalsIgnoreCase("desc");
                if (descending) {
                    direction = "asc";
                }
            }
            CatalogLoader.orderDir = direction;
            CatalogLoader.orderBy = "date";

            adapter.page = 1;
            CatalogLoader.reloadCurrentSection();
            invalidateOptionsMenu();
        } else if (itemId == R.id.action_filter_year) {
            // Same toggle for year: with year asc a tap gives year desc; with title asc a tap
            // gives year desc.
            String order = CatalogLoader.orderBy;
            String direction = "desc";
            boolean isYear = order.equalsIgnoreCase("year");
            if (isYear) {
                String q = CatalogLoader.orderDir;
                boolean isDesc = q.equalsIgnoreCase("desc");
                if (isDesc) {
                    direction = "asc";
                }
            }
            CatalogLoader.orderDir = direction;
            CatalogLoader.orderBy = "year";

            adapter.page = 1;
            CatalogLoader.reloadCurrentSection();
            invalidateOptionsMenu();
        } else if (itemId == R.id.action_filter_rating) {
            // Same toggle for rating, with the same first-tap desc rule.
            String sort = CatalogLoader.orderBy;
            String dir = "desc";
            boolean isRating = sort.equalsIgnoreCase("rating");
            if (isRating) {
                String currentDir = CatalogLoader.orderDir;
                boolean isDesc = currentDir.equalsIgnoreCase("desc");
                if (isDesc) {
                    dir = "asc";
                }
            }
            CatalogLoader.orderDir = dir;
            CatalogLoader.orderBy = "rating";

            adapter.page = 1;
            CatalogLoader.reloadCurrentSection();
            invalidateOptionsMenu();
        } else if (itemId == R.id.action_filter_im) {
            // Same toggle for im_rating; it only turns to asc when im_rating is already the field
            // and desc is the order.
            String orderBy = CatalogLoader.orderBy;
            String defaultDir = "desc";
            boolean sortByImRating = orderBy.equalsIgnoreCase("im_rating");
            if (sortByImRating) {
                String dir = CatalogLoader.orderDir;
                boolean descending = dir.equalsIgnoreCase("desc");
                if (descending) {
                    defaultDir = "asc";
                }
            }
            CatalogLoader.orderDir = defaultDir;
            CatalogLoader.orderBy = "im_rating";

            adapter.page = 1;
            CatalogLoader.reloadCurrentSection();
            invalidateOptionsMenu();
        } else if (itemId == R.id.action_filter_kp) {
            // Same toggle for kp_rating.
            String sortField = CatalogLoader.orderBy;
            String orderDirection = "desc";
            boolean sortByKpRating = sortField.equalsIgnoreCase("kp_rating");
            if (sortByKpRating) {
                String dir = CatalogLoader.orderDir;
                boolean descending = dir.equalsIgnoreCase("desc");
                if (descending) {
                    orderDirection = "asc";
                }
            }
            CatalogLoader.orderDir = orderDirection;
            CatalogLoader.orderBy = "kp_rating";

            adapter.page = 1;
            CatalogLoader.reloadCurrentSection();
            invalidateOptionsMenu();
        } else if (itemId == R.id.action_filter_comment) {
            // Same toggle for comm_num, the comment-count order.
            String orderBy = CatalogLoader.orderBy;
            String sortOrder = "desc";
            boolean useCommentSort = orderBy.equalsIgnoreCase("comm_num");
            if (useCommentSort) {
                String order = CatalogLoader.orderDir;
                boolean orderDesc = order.equalsIgnoreCase("desc");
                if (orderDesc) {
                    sortOrder = "asc";
                }
            }
            CatalogLoader.orderDir = sortOrder;
            CatalogLoader.orderBy = "comm_num";

            adapter.page = 1;
            CatalogLoader.reloadCurrentSection();
            invalidateOptionsMenu();
        } else if (itemId == R.id.action_filter_alphabet) {
            // Same toggle for title: the first tap sorts title desc and the next one sorts title
            // asc.
            String same = CatalogLoader.orderBy;
            String direction = "desc";
            boolean isTitle = same.equalsIgnoreCase("title");
            if (isTitle) {
                String orderDir2 = CatalogLoader.orderDir;
                boolean isDesc = orderDir2.equalsIgnoreCase("desc");
                if (isDesc) {
                    direction = "asc";
                }
            }
            CatalogLoader.orderDir = direction;
            CatalogLoader.orderBy = "title";

            adapter.page = 1;
            CatalogLoader.reloadCurrentSection();
            invalidateOptionsMenu();
        } else if (itemId == R.id.action_filter_ext) {
            // The filter dialog is full screen, with the dark full-screen style used under the
            // dark theme.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_FullScreenDialog);
            String theme = AppPreferences.resolveAppTheme();
            if ("dark".equalsIgnoreCase(theme)) {
                int themeId = R.style.DarkAppTheme_FullScreenDialog;
                builder = new AlertDialog.Builder(this, themeId);
            }

            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.filter_dialog_layout, null);
            builder.setView(dialogView);

            int filterListId = R.id.filter_lv;
            ExpandableListView filterListView = (ExpandableListView) dialogView.findViewById(filterListId);
            filterListView.setOnChildClickListener(new ExpandableChildClickListener(this));

            // The five groups are added in a fixed order (category, country, genre, year,
            // voice-over) under their localized titles. updateFilterBar looks up the children by
            // these same titles, so the strings work as keys. The filter_list request then goes to
            // FilterResponseHandler together with this window and the adapter.
            if (filterAdapter == null) {
                filterAdapter = new FilterExpandableAdapter();
                filterListView.setAdapter(filterAdapter);
                FilterExpandableAdapter adapter3 = filterAdapter;
                String category = getResources().getString(R.string.filter_category);
                adapter3.groups.add(category);
                FilterExpandableAdapter adapter4 = filterAdapter;
                String country = getResources().getString(R.string.filter_country);
                adapter4.groups.add(country);
                FilterExpandableAdapter adapter5 = filterAdapter;
                String genre = getResources().getString(R.string.filter_genre);
                adapter5.groups.add(genre);
                FilterExpandableAdapter adapter6 = filterAdapter;
                String year = getResources().getString(R.string.filter_year);
                adapter6.groups.add(year);
                FilterExpandableAdapter adapter7 = filterAdapter;
                String vos = getResources().getString(R.string.filter_vo);
                adapter7.groups.add(vos);
                filterAdapter.notifyDataSetChanged();
                FilterExpandableAdapter adapter8 = filterAdapter;
                FilterResponseHandler responseHandler = new FilterResponseHandler(this, adapter8);
                ApiClient.getAsync("/api/v2/filter_list", null, responseHandler);
            } else {
                filterListView.setAdapter(filterAdapter);
                filterAdapter.notifyDataSetChanged();
            }

            final Dialog dialog = builder.create();
            dialog.show();
            // The dismiss listener is attached after show, and the close button receives the
            // dialog through ClickHandler2.
            dialog.setOnDismissListener(new FilterDismissListener(this));

            ImageButton closeBtn = (ImageButton) dialogView.findViewById(R.id.closeDlgBtn);
            closeBtn.setOnClickListener(new ClickHandler2(dialog, 9));
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onStart() {
        // Brings the screen back in line with the static state. It loads the section when the grid
        // is empty or history is chosen, then checks and scrolls to the chosen drawer entry and
        // reattaches the tab listener. It shows or hides the favourites tabs and refreshes the
        // grid layout and the header. Last, it restores the saved filters and rebuilds the filter
        // bar.
        super.onStart();

        HistoryAdapter gridAdapter2 = gridAdapter;
        ArrayList items = gridAdapter2.items;
        int itemCount = items.size();

        // History reloads on every start; other sections reload only when the grid is empty, as
        // after onCreate or after onNewIntent cleared it.
        if (itemCount == 0 || selectedNavId == R.id.nav_history) {
            loadSelectedSection();
        }

        TheApp.setCurrentActivity(this);

        String theme = AppPreferences.resolveAppTheme();
        if ("dark".equalsIgnoreCase(theme)) {
            int colorId = R.color.drawer_icon_dark;
            navigationView.setItemIconTintList(AppCompatResources.getColorStateList(this, colorId));
        }


        // Finds the chosen entry among the menu items, scrolls the drawer list to it and checks
        // it. An index greater than the list's item count is clamped to the last row. An entry
        // inside a group makes that group visible and moves the scroll target back by 5, so an
        // entry at index 12 in group 2 scrolls to position 7.
        for (int i = 0; i < navigationView.getMenu().size(); ++i) {
            if (navigationView.getMenu().getItem(i).getItemId() == selectedNavId) {
                // The first child of NavigationView is taken as the RecyclerView that lists its
                // menu.
                RecyclerView recyclerView = (RecyclerView) navigationView.getChildAt(0);
                int position = i;
                if (i > recyclerView.getAdapter().getItemCount()) {
                    position = recyclerView.getAdapter().getItemCount() - 1;
                }
                if (navigationView.getMenu().getItem(i).getGroupId() > 0) {
                    position -= 5;
                    navigationView.getMenu().setGroupVisible(navigationView.getMenu().getItem(i).getGroupId(), true);
                }
                recyclerView.scrollToPosition(position);
                navigationView.getMenu().getItem(i).setChecked(true);
            }
        }

        updateActionBar();

        TabLayout tabs = (TabLayout) this.findViewById(R.id.sectionTabs);
        int accentColor = this.getResources().getColor(R.color.colorAccent);
        int whiteColor = this.getResources().getColor(R.color.colorWhite);
        // Normal tab text is accent and selected tab text is white. In the favourites case,
        // showFavoritesTabs then replaces these colours with the drawer text colour list.
        tabs.setTabTextColors(accentColor, whiteColor);

        // Listeners are cleared before adding, so repeated starts do not stack
        // PlaylistGridController instances on the same tabs.
        tabs.clearOnTabSelectedListeners();
        tabs.addOnTabSelectedListener(new PlaylistGridController(this));

        String section = CatalogLoader.currentSection;
        // Favourites needs its title and tabs restored here, because loadSelectedSection only runs
        // on an empty grid.
        if ("favorites".equalsIgnoreCase(section)) {
            int titleRes = R.string.favorites_title;
            CatalogLoader.sectionTitle = this.getResources().getString(titleRes);
            updateActionBar();
            showFavoritesTabs();
        } else {
            int hiddenVisibility = 8;
            tabs.setVisibility(hiddenVisibility);
        }

        GridView gridView = (GridView) this.findViewById(R.id.lin_lay);
        if (gridView != null) {
            // The favourites' playlists tab may have put its own adapter into the grid.
            android.widget.BaseAdapter adapter = (android.widget.BaseAdapter) gridView.getAdapter();
            // notifyDataSetChanged redraws whichever adapter the grid holds now, whether
            // gridAdapter or the one a tab put in.
            adapter.notifyDataSetChanged();
            // The 160 dp column width and the grid or list mode are applied again, since the
            // preference may have changed while the window was stopped.
            gridView.setColumnWidth((int) TypedValue.applyDimension(1, 160.0F, this.getResources().getDisplayMetrics()));

            String viewMode = AppPreferences.resolveAppView();
            boolean isGridMode = "grid".equalsIgnoreCase(viewMode);
            int numColumns = 0;
            if (isGridMode) {
                numColumns = -1;
            }
            gridView.setNumColumns(numColumns);
        }

        updateDrawerHeader();

        // Restores the filters onPause saved for this instance. Each key present replaces its
        // FilterStore list, and an absent key leaves that list as it is, since onPause omits empty
        // lists. For example, {"sections":[7],"years":[2]} sets sections to [7] and years to [2]
        // and keeps genres, countries and voice-over untouched.
        SharedPreferences prefs = getPreferences(0);
        String key = "last_filters";
        boolean contains = prefs.contains(key);
        if (contains) {
            String json = prefs.getString(key, "");
            if (json.length() > 0) {
                try {
                    JSONObject filters = new JSONObject(json);

                    key = "sections";
                    boolean hasSections = filters.has(key);
                    if (hasSections) {
                        FilterStore.sections.clear();
                        JSONArray sectionArray = filters.getJSONArray(key);
                        for (int i = 0; i < sectionArray.length(); ++i) {
                            int sectionId = sectionArray.getInt(i);
                            FilterStore.sections.add(sectionId);
                        }
                    }

                    // The genre key is spelled "ganres" both here and in onPause, so saved genres
                    // read back only while both spellings match.
                    key = "ganres";
                    boolean hasGenres = filters.has(key);
                    if (hasGenres) {
                        FilterStore.genres.clear();
                        JSONArray genreArray = filters.getJSONArray(key);
                        for (int j = 0; j < genreArray.length(); ++j) {
                            int genreId = genreArray.getInt(j);
                            FilterStore.genres.add(genreId);
                        }
                        FilterStore.genres.trimToSize();
                    }

                    key = "countries";
                    boolean hasCountries = filters.has(key);
                    if (hasCountries) {
                        FilterStore.countries.clear();
                        JSONArray array = filters.getJSONArray(key);
                        for (int k = 0; k < array.length(); ++k) {
                            int countryId = array.getInt(k);
                            FilterStore.countries.add(countryId);
                        }
                    }

                    key = "years";
                    boolean hasYears = filters.has(key);
                    if (hasYears) {
                        FilterStore.years.clear();
                        JSONArray array = filters.getJSONArray(key);
                        for (int k = 0; k < array.length(); ++k) {
                            int year = array.getInt(k);
                            FilterStore.years.add(year);
                        }
                    }

                    key = "vos";
                    boolean hasVoiceOver = filters.has(key);
                    if (hasVoiceOver) {
                        FilterStore.voiceOver.clear();
                        JSONArray array = filters.getJSONArray(key);
                        for (int k = 0; k < array.length(); ++k) {
                            int vo = array.getInt(k);
                            FilterStore.voiceOver.add(vo);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The filter dialog's list is redrawn against the restored lists, then the bar above the
        // grid is rebuilt.
        BaseExpandableListAdapter adapter = filterAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        updateFilterBar();
    }

    /**
     * Fills the drawer header and the account-only entries from TheApp.authState. onStart calls
     * it, and so does the user_profile reply once the account is known.
     */
    public final void updateDrawerHeader() {
        View headerView = navigationView.getHeaderView(0);

        AuthState authState = TheApp.authState;
        boolean logged = authState.loggedIn;
        // Signed in: the title shows the user name, or the fallback name when the user name is
        // null.
        if (logged) {
            TextView titleText = (TextView) headerView.findViewById(R.id.user_or_app_title);

            String userName = authState.userName;
            String displayName = authState.fallbackName;
            int defaultLogoRes = R.mipmap.ic_launcher_round;
            if (userName == null) {
                titleText.setText(displayName);
            } else {
                titleText.setText(authState.userName);
            }

            String avatarUrl = authState.avatarUrl;
            if (avatarUrl != null) {
                // The avatar is loaded at 128 by 128 pixels, cropped around the centre (17 is
                // Gravity.CENTER) and made round by CircleTransform. The launcher icon shows while
                // it loads and when it fails. Without an avatar URL the logo view keeps whatever
                // image it had.
                RequestCreator imageRequest = Picasso.get().load(avatarUrl);
                imageRequest.resize(128, 128);
                imageRequest.centerCrop(17);

                CircleTransform circleTransform = new CircleTransform();
                imageRequest.transform(circleTransform);
                imageRequest.placeholder(defaultLogoRes);
                imageRequest.error(defaultLogoRes);
                ImageView logoView = (ImageView) headerView.findViewById(R.id.user_or_app_logo);
                imageRequest.into(logoView);
            }

            // Favourites, notifications, watch later and history are for accounts only. Each is
            // shown here and hidden in the guest branch, and each change is made only if the item
            // is in the menu.
            MenuItem favorites = navigationView.getMenu().findItem(R.id.nav_favorite);
            if (favorites != null) {
                favorites.setVisible(true);
            }
            MenuItem notifications = navigationView.getMenu().findItem(R.id.nav_notifications);
            if (notifications != null) {
                notifications.setVisible(true);
            }
            MenuItem watchLater = navigationView.getMenu().findItem(R.id.nav_watch_later);
            if (watchLater != null) {
                watchLater.setVisible(true);
            }
            MenuItem history = navigationView.getMenu().findItem(R.id.nav_history);
            if (history != null) {
                history.setVisible(true);
            }

            // When present, the pro badge becomes clickable, with MenuActionListener and
            // KeyListener both built with code 0.
            ImageView proButton = (ImageView) headerView.findViewById(R.id.buy_button_pro);
            if (proButton != null) {
                proButton.setClickable(true);
                proButton.setOnClickListener(new MenuActionListener(this, 0));
                proButton.setOnKeyListener(new KeyListener(this, 0));
            }

            // Premium accounts widen the badge to 60 dp (120 px at density 2.0), swap its image
            // and hide the buy button.
            boolean isPro = authState.premium;
            if (isPro) {
                if (proButton != null) {
                    ViewGroup.LayoutParams layoutParams = proButton.getLayoutParams();
                    int widthDp = 60;
                    layoutParams.width = (int) TypedValue.applyDimension(
                            1, widthDp,
                            getResources().getDisplayMetrics()
                    );
                    proButton.setLayoutParams(layoutParams);
                    proButton.setImageResource(R.drawable.ic_pro_plus);
                }
                Button buyButton = (Button) headerView.findViewById(R.id.buy_button);
                buyButton.setVisibility(8);
            } else {
                // For other accounts, showBuyButton decides which control stays. False keeps the
                // buy button and hides the badge, while true hides the buy button and leaves the
                // badge.
                boolean showBuyButton = authState.showBuyButton;
                if (!showBuyButton) {
                    Button buyButton = (Button) headerView.findViewById(R.id.buy_button);
                    buyButton.setOnClickListener(new ClickHandler(this, 2));

                    ImageView proButtonHidden = (ImageView) headerView.findViewById(R.id.buy_button_pro);
                    if (proButtonHidden != null) {
                        proButtonHidden.setVisibility(8);
                    }
                } else {
                    Button buyButton = (Button) headerView.findViewById(R.id.buy_button);
                    buyButton.setVisibility(8);
                }
            }

        } else {
            // Guest: the app title and launcher icon replace any account details shown earlier.
            TextView titleText = (TextView) headerView.findViewById(R.id.user_or_app_title);
            int appNameRes = R.string.app_name_title;
            titleText.setText(appNameRes);

            ImageView logoView = (ImageView) headerView.findViewById(R.id.user_or_app_logo);
            int defaultLogoRes = R.mipmap.ic_launcher_round;
            logoView.setImageResource(defaultLogoRes);

            MenuItem favorites = navigationView.getMenu().findItem(R.id.nav_favorite);
            if (favorites != null) {
                favorites.setVisible(false);
            }
            MenuItem notifications = navigationView.getMenu().findItem(R.id.nav_notifications);
            if (notifications != null) {
                notifications.setVisible(false);
            }
            MenuItem watchLater = navigationView.getMenu().findItem(R.id.nav_watch_later);
            if (watchLater != null) {
                watchLater.setVisible(false);
            }
            MenuItem history = navigationView.getMenu().findItem(R.id.nav_history);
            if (history != null) {
                history.setVisible(false);
            }

            // The guest toast is shown once per process.
            // It waits for the first user_profile reply, so a signed-in user never sees it.
            boolean toastShown = TheApp.unauthToastShown;
            if (!toastShown && authState.initialized) {
                int messageRes = R.string.unauth_toast;
                int duration = 1;
                Toast toast = Toast.makeText(this, messageRes, duration);
                toast.show();
                TheApp.unauthToastShown = true;
            }
        }


        try {
            // The version entry shows "v" followed by versionName, aligned to the opposite edge of
            // the row, which is the right in a left-to-right layout. A missing package is only
            // logged, and the title stays unchanged.
            PackageInfo pInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            MenuItem menuItem = navigationView.getMenu().findItem(R.id.current_version);

            String versionName = "v" + pInfo.versionName;
            SpannableString spannable = new SpannableString(versionName);

            Layout.Alignment alignment = Layout.Alignment.ALIGN_OPPOSITE;
            int flags = 0;
            spannable.setSpan(new AlignmentSpan.Standard(alignment), 0, spannable.length(), flags);
            menuItem.setTitle(spannable);

        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
        }

        View buyButton = headerView.findViewById(R.id.buy_button);
        buyButton.setOnClickListener(new MenuActionListener(this, 1));
        buyButton.setOnKeyListener(new KeyListener(this, 1));
    }

    /**
     * Shows the chosen filters as one comma-separated line with a reset button in topPanelAux, or
     * empties that panel. For each FilterStore list with entries, every child of the matching
     * dialog group whose id is in the list adds its name, in group order and then child order.
     * Nothing happens until the filter dialog has built a non-empty adapter.
     */
    public final void updateFilterBar() {
        BaseExpandableListAdapter adapter = filterAdapter;
        if (adapter != null && !adapter.isEmpty()) {
            java.util.ArrayList selectedNames = new java.util.ArrayList();
            // anySelected turns true only for genre, country, year or voice-over choices. Section
            // names join the line only when one of those is chosen as well.
            boolean anySelected = false;

            java.util.ArrayList sections = FilterStore.sections;
            int sectionSize = sections.size();
            if (sectionSize > 0) {
                FilterExpandableAdapter filterAdapter2 = filterAdapter;
                String category = getResources().getString(R.string.filter_category);
                // getOrDefault with an empty list covers a group whose children have not arrived
                // yet.
                for (Object headerTagObj : (java.util.List) filterAdapter2.childrenByGroup.getOrDefault(category, java.util.Collections.emptyList())) {
                    HeaderTag option = (HeaderTag) headerTagObj;
                    if (FilterStore.sections.contains(option.id)) {
                        selectedNames.add(option.name);
                    }
                }
            }

            java.util.ArrayList genres = FilterStore.genres;
            sectionSize = genres.size();
            if (sectionSize > 0) {
                FilterExpandableAdapter filterAdapter3 = filterAdapter;
                String genreLabel = getResources().getString(R.string.filter_genre);
                for (Object headerTagObj : (java.util.List) filterAdapter3.childrenByGroup.getOrDefault(genreLabel, java.util.Collections.emptyList())) {
                    HeaderTag option = (HeaderTag) headerTagObj;
                    if (FilterStore.genres.contains(option.id)) {
                        selectedNames.add(option.name);
                    }
                }
                anySelected = true;
            }

            java.util.ArrayList countries = FilterStore.countries;
            sectionSize = countries.size();
            if (sectionSize > 0) {
                FilterExpandableAdapter filterAdapter4 = filterAdapter;
                String countryLabel = getResources().getString(R.string.filter_country);
                for (Object headerTagObj : (java.util.List) filterAdapter4.childrenByGroup.getOrDefault(countryLabel, java.util.Collections.emptyList())) {
                    HeaderTag option = (HeaderTag) headerTagObj;
                    if (FilterStore.countries.contains(option.id)) {
                        selectedNames.add(option.name);
                    }
                }
                anySelected = true;
            }

            java.util.ArrayList years = FilterStore.years;
            sectionSize = years.size();
            if (sectionSize > 0) {
                FilterExpandableAdapter filterAdapter5 = filterAdapter;
                String yearLabel = getResources().getString(R.string.filter_year);
                for (Object yearObj : (java.util.List) filterAdapter5.childrenByGroup.getOrDefault(yearLabel, java.util.Collections.emptyList())) {
                    HeaderTag option = (HeaderTag) yearObj;
                    if (FilterStore.years.contains(option.id)) {
                        selectedNames.add(option.name);
                    }
                }
                anySelected = true;
            }

            java.util.ArrayList votes = FilterStore.voiceOver;
            sectionSize = votes.size();
            if (sectionSize > 0) {
                FilterExpandableAdapter filterAdapter6 = filterAdapter;
                String voLabel = getResources().getString(R.string.filter_vo);
                for (Object headerTagObj : (java.util.List) filterAdapter6.childrenByGroup.getOrDefault(voLabel, java.util.Collections.emptyList())) {
                    HeaderTag option = (HeaderTag) headerTagObj;
                    if (FilterStore.voiceOver.contains(option.id)) {
                        selectedNames.add(option.name);
                    }
                }
                anySelected = true;
            }

            ViewGroup topPanel = (ViewGroup) findViewById(R.id.topPanelAux);

            int selectedCount = selectedNames.size();
            if (selectedCount > 0 && anySelected) {
                LayoutInflater inflater = LayoutInflater.from(this);
                View filtersView = inflater.inflate(R.layout.filters_info, null);
                TextView filterText = (TextView) filtersView.findViewById(R.id.filter_text);

                String separator = ", ";
                // For example, a section name S, genres A and B and a year Y give "S, A, B, Y".
                String formatted = TextUtils.join(separator, selectedNames);
                filterText.setText(formatted);

                Button resetBtn = (Button) filtersView.findViewById(R.id.reset_btn);
                resetBtn.setOnClickListener(new MenuActionListener(this, 2));

                // The panel is emptied before adding, so it holds only the latest filters view.
                topPanel.removeAllViews();
                topPanel.addView(filtersView);
            } else {
                topPanel.removeAllViews();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Recomputes the 160 dp column width, since the display metrics can change with the
        // configuration, and reapplies grid or list mode. The adapter is notified first so its
        // rows are redrawn.
        super.onConfigurationChanged(newConfig);
        HistoryAdapter adapter = gridAdapter;
        adapter.notifyDataSetChanged();

        GridView gridView = (GridView) findViewById(R.id.lin_lay);
        gridView.setColumnWidth((int) TypedValue.applyDimension(1, 160.0F, getResources().getDisplayMetrics()));

        String viewMode = AppPreferences.resolveAppView();
        boolean isGrid = "grid".equalsIgnoreCase(viewMode);
        gridView.setNumColumns(isGrid ? -1 : 0);
    }


    @Override
    public final void onDestroy() {
        // Schedules TvChannelManager's channel sync as the window is destroyed.
        new TvChannelManager();
        TvChannelManager.scheduleChannelSync();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the focus before the key is handled, so onKeyUp can tell whether this press
        // moved focus.
        this.lastFocusedView = getCurrentFocus();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Adds two D-pad moves in the toolbar, used only when the key did not already move focus.
        // Left (21) on an image button focuses the filter action. Right (22) on the filter action
        // focuses the overflow button found by Base64Codec.findOverflowButton. Either move returns
        // false without the default handling; a missing target or any other key goes to the
        // superclass.
        if (getCurrentFocus() == null) {
            return super.onKeyUp(keyCode, event);
        }
        if (getCurrentFocus() instanceof AppCompatImageButton) {
            if (this.lastFocusedView != getCurrentFocus()) {
                return super.onKeyUp(keyCode, event);
            }
            if (keyCode == 21) {
                View filtersView = this.toolbar.findViewById(R.id.action_filter_ext);
                if (filtersView != null) {
                    filtersView.requestFocus();
                    return false;
                }
            }
        } else if (getCurrentFocus() instanceof ActionMenuItemView) {
            if (this.lastFocusedView != getCurrentFocus()) {
                return super.onKeyUp(keyCode, event);
            }
            if (keyCode == 22 && this.getCurrentFocus().getId() == R.id.action_filter_ext) {
                View overflowMenu = Base64Codec.findOverflowButton(this.toolbar);
                if (overflowMenu != null) {
                    overflowMenu.requestFocus();
                    return false;
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Serializes the five FilterStore lists into one JSON object under last_filters in this
        // activity's private preferences (mode 0 is MODE_PRIVATE). Empty lists are left out, so
        // sections [7] and genres [3] give {"sections":[7],"ganres":[3]}. With all lists empty it
        // stores {}, which onStart parses without changing anything.
        SharedPreferences prefs = getPreferences(0);
        SharedPreferences.Editor editor = prefs.edit();

        JSONObject filters = new JSONObject();

        String key = "sections";
        try {
            java.util.ArrayList sections = FilterStore.sections;
            if (sections.size() > 0) {
                JSONArray sectionArray = new JSONArray(sections);
                filters.put(key, sectionArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        key = "ganres";
        try {
            java.util.ArrayList genres = FilterStore.genres;
            if (genres.size() > 0) {
                JSONArray genreArray = new JSONArray(genres);
                filters.put(key, genreArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        key = "countries";
        try {
            java.util.ArrayList countries = FilterStore.countries;
            if (countries.size() > 0) {
                JSONArray countryArray = new JSONArray(countries);
                filters.put(key, countryArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        key = "years";
        try {
            java.util.ArrayList years = FilterStore.years;
            if (years.size() > 0) {
                JSONArray yearsArray = new JSONArray(years);
                filters.put(key, yearsArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        key = "vos";
        try {
            java.util.ArrayList voices = FilterStore.voiceOver;
            if (voices.size() > 0) {
                JSONArray voicesArray = new JSONArray(voices);
                filters.put(key, voicesArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        key = "last_filters";
        String filterJson = filters.toString();
        editor.putString(key, filterJson);
        // apply writes to disk in the background, but the value is already in the in-memory
        // preferences that onStart reads next.
        editor.apply();

        filters.toString();
    }


    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Trims the menu for the current section. The notifications item works as a marker: it is
        // removed on the first pass, so later calls on the same menu return at once. They then
        // neither look up items already removed nor add the popular items twice.
        // invalidateOptionsMenu builds a fresh menu that goes through this pass again.
        MenuItem notificationItem = menu.findItem(R.id.action_notifications);
        if (notificationItem == null) {
            return super.onPrepareOptionsMenu(menu);
        }

        int notifId = notificationItem.getItemId();
        menu.removeItem(notifId);

        MenuItem loginItem = menu.findItem(R.id.action_login);
        // Login is removed from the menu along with notifications on that first pass.
        int loginId = loginItem.getItemId();
        menu.removeItem(loginId);

        String currentSection = CatalogLoader.currentSection;
        // Only the catalog section keeps the extended filter.
        if (!"catalog".equalsIgnoreCase(currentSection)) {
            MenuItem filterItem = menu.findItem(R.id.action_filter_ext);
            int filterId = filterItem.getItemId();
            menu.removeItem(filterId);
        }

        String sec = CatalogLoader.currentSection;
        // The plain sort menu is removed for history, watch later, popular and top views.
        if ("history".equalsIgnoreCase(sec) || "watch_later".equalsIgnoreCase(sec)
                || "popular".equalsIgnoreCase(sec) || "top_views".equalsIgnoreCase(sec)) {
            MenuItem actionFilterItem = menu.findItem(R.id.action_filter);
            int actionFilterId = actionFilterItem.getItemId();
            menu.removeItem(actionFilterId);
        }

        String cur = CatalogLoader.currentSection;
        // The popular section gets four section items, which onOptionsItemSelected maps to
        // sections 0, 7, 14 and 93.
        if ("popular".equalsIgnoreCase(cur)) {
            int popularTitle = R.string.movies_title;
            menu.add(0, R.id.menu_item_films, 0, popularTitle);

            int serialsTitle = R.string.serials_title;
            menu.add(0, R.id.menu_item_serial, 0, serialsTitle);

            int multfilmsTitle = R.string.multfilms_title;
            menu.add(0, R.id.menu_item_mults, 0, multfilmsTitle);

            int multserialsTitle = R.string.multserials_title;
            menu.add(0, R.id.menu_item_multserial, 0, multserialsTitle);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Only PermissionHelper.REQUEST_CODE is handled here.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PermissionHelper.REQUEST_CODE) {
            int count = grantResults.length;
            // An empty result array, as when the request is interrupted, counts as denied. 0 is
            // PERMISSION_GRANTED, and only the first entry is read, matching the single permission
            // asked for.
            boolean granted = count > 0 && grantResults[0] == 0;

            int textId = R.string.voice_recognizer_permission_denied;
            if (granted) {
                textId = R.string.voice_recognizer_permission_granted;
            }

            // 0 is Toast.LENGTH_SHORT.
            int duration = 0;
            Toast toast = Toast.makeText(this, textId, duration);
            toast.show();
        }
    }

    /**
     * Chooses the section that a channel link (fx://channels.example/channel/<key>) names; false
     * when the intent is no such link.
     */
    private boolean selectLinkedSection(Intent intent) {
        boolean handled = false;
        boolean intentSection = false;
        // Deep links select the start section
        if ("android.intent.action.VIEW".equals(intent.getAction())) {

            // A VIEW intent without data keeps the path empty, matches nothing and returns false.
            String path = "";
            if (intent.getData() != null) {
                path = intent.getData().getPath();
            }
            // Each recognised path sets selectedNavId, and the paths are distinct, so at most one
            // matches. For example, /channel/uhd selects the movies 4K entry, which
            // loadSelectedSection opens with filterQ4.
            if ("/channel/seria".equals(path)) {
                intentSection = true;
                selectedNavId = R.id.nav_serialy;
            }
            if ("/channel/uhd".equals(path)) {
                intentSection = true;
                selectedNavId = R.id.nav_movies_4k;
            }
            if ("/channel/popular".equals(path)) {
                intentSection = true;
                selectedNavId = R.id.nav_popular;
            }
            if ("/channel/history".equals(path)) {
                intentSection = true;
                selectedNavId = R.id.nav_history;
            }
            if ("/channel/fav".equals(path)) {
                intentSection = true;
                selectedNavId = R.id.nav_favorite;
            }
            if ("/channel/novunku".equals(path)) {
                intentSection = true;
                selectedNavId = R.id.nav_now_watching;
            }
            handled = intentSection;
        }
        return handled;
    }

    /**
     * A channel link that arrives while this window exists (singleTop; on TV it is stopped behind
     * the home screen) chooses its section: the emptied grid makes onStart load it.
     */
    @Override
    protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (selectLinkedSection(intent)) {
            // setIntent makes getIntent return this link from now on.
            setIntent(intent);
            gridAdapter.clearItems();
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Sets CatalogLoader.resetOnFirstPage before onStart runs, since onRestart always comes
        // just before onStart when a stopped window returns.
        CatalogLoader.resetOnFirstPage = true;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the drawer choice in the static pendingSectionId rather than in the bundle.
        // onCreate reads it when no channel link arrives, so it carries over to a recreated window
        // within the same process.
        CatalogLoader.pendingSectionId = selectedNavId;
    }
}
