/*
 * Static helpers that decide what the main grid shows and keep the loading views in step with the
 * requests they send. loadCurrentSection dispatches on currentSection to loadCatalog,
 * loadFavorites, loadPopular or a direct request for history, top views or watch later. Each
 * loader follows the same pattern: on page 1 it sets resetOnFirstPage and clears the adapter, then
 * calls showLoading(false), sets adapter.loading, and hands a FilmListResponseHandler to
 * ApiClient.getAsync. The filter, order and section fields are shared static state read when each
 * URL or parameter set is built. Version comparison, recursive file deletion, profile refresh and
 * stored-token lookup are standalone utilities.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.MainActivity;
import net.lorrimex.lorrimex.R;
import com.loopj.android.http.RequestParams;

public abstract class CatalogLoader {

    public static final Integer favoriteItemId      = 1;
    public static final Integer watchLaterItemId    = 2;
    public static final Integer historyRemoveItemId = 3;

    /**
     * Quality flags added to the catalog filter string as qh, q2 and q4 tokens, in that order,
     * after all the list-based tokens.
     */
    public static boolean filterQh;
    public static boolean filterQ2;
    public static boolean filterQ4;

    /**
     * These add h1 and then hv tokens, after the quality flags.
     */
    public static boolean h1Filter;
    public static boolean filterHv;

    public static boolean dataReady;

    public static boolean profilePending;
    public static boolean resetOnFirstPage = true;

    public static String sectionTitle = "";

    /**
     * Sent as orderby/orderdir by the catalog URL and the favorites parameters. Sections built
     * through createRequestParams do not send them.
     */
    public static String orderBy = "date";
    public static String orderDir = "desc";
    /** The activation site ("domain" of check_update); check_update falls back to the same address. */
    public static String siteUrl = "https://site.example";
    public static String lastFilter;
    /** The PRO page ("pro_url" of check_update); check_update falls back to the same address. */
    public static String proUrl = "https://pro.example/pro.html";

    /**
     * Selects the catalog URL form. 996 with no filter gives the plain catalog, -1 with a filter
     * sends only the filter, and any other value is sent as an s<filterMode> filter prefix.
     * loadCatalog sets it to -1 whenever FilterStore.sections is non-empty.
     */
    public static int filterMode;

    static {
        new SparseArray<>();
    }

    /** Раздел, передаваемый в параметре section */
    public static Integer sectionId;
    public static Integer pendingSectionId = null;

    public static ListCallback linkTreeAdapter;

    public static String currentSection = "catalog";
    public static String adsUrl;

    /** Создание параметров запроса для служебных разделов (история, популярное, топ просмотров, отложенное) */
    public static RequestParams createRequestParams(int page, String section, HistoryAdapter adapter) {
        // Sets currentSection as a side effect, which is what loadCurrentSection dispatches on for
        // later pages. Only the main grid's sections count: a search fills its own adapter.
        if (adapter == MainActivity.gridAdapter) currentSection = section;
        RequestParams reqParams = new RequestParams();
        // The first page carries no page parameter, so a page-1 request holds at most the section
        // parameter.
        if (page > 1) reqParams.put("page", String.valueOf(page));
        if (sectionId != null) reqParams.put("section", String.valueOf(sectionId));
        // Clearing on page 1 keeps the items of a new section from mixing with those already in
        // the adapter.
        if (page == 1) {
            resetOnFirstPage = true;
            adapter.clearItems();
        }
        showLoading(false);
        adapter.loading = true;
        return reqParams;
    }

    /** Сравнение номеров версий. Результат > 0, если первая версия новее. */
    public static int compareVersions(String v1, String v2) {
        // Splits on a literal dot. For "1.2.10" against "1.2.9" the first two parts match, i stops
        // at 2, and 10 is compared with 9 as numbers, giving 1.
        String[] vals1 = v1.split("\\.");
        String[] vals2 = v2.split("\\.");

        int i = 0;

        while (i < vals1.length && i < vals2.length && vals1[i].equals(vals2[i])) {
            i++;
        }

        // If the parts at i differ and are not numeric, Integer.valueOf throws
        // NumberFormatException.
        if (i < vals1.length && i < vals2.length) {
            return Integer.signum(Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i])));
        } else {
            // One list is a prefix of the other, so the longer one counts as newer. "1.2" against
            // "1.2.0" gives -1, and equal strings give 0.
            return Integer.signum(vals1.length - vals2.length);
        }
    }

    /** Рекурсивное удаление файлов и папок */
    public static boolean deleteRecursively(File resource) {

        // Children are deleted first because File.delete fails on a non-empty directory. The first
        // failure stops the walk and leaves the remaining entries in place. A null or nonexistent
        // path returns false.
        if (resource != null && resource.isDirectory()) {
            String[] children = resource.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteRecursively(new File(resource, child))) {
                        return false;
                    }
                }
            }
            return resource.delete();

        } else if (resource != null && resource.isFile()) {
            return resource.delete();
        } else {
            return false;
        }
    }

    /** Обновление данных профиля */
    public static void loadUserProfile() {
        // Prevents overlapping profile requests. The flag is set before the request is sent.
        if (TheApp.authState.profileLoading) return;

        profilePending = false;
        TheApp.authState.profileLoading = true;
        synchronized (TheApp.authState) {
            ApiClient.getAsync("/api/v2/user_profile", null, new CommentCallback(2));
        }
    }

    /** Добавить в избранное / удалить из избранного с помощью API. */
    public static void toggleFavorite(int id, MenuItem item, MediaInfo mediaInfo) {
        // Logged-out users get only a toast and no request is made. The handler's first argument
        // is 1 here and 0 in toggleWatchLater.
        if (TheApp.authState.loggedIn) {
            ApiClient.getAsync(StringUtils.concat("/api/v2/toggle_fav/", String.valueOf(id)), null, new FavoriteToggleResponseHandler(1,item, mediaInfo));
        } else {
            Toast.makeText(TheApp.getAppContext(), R.string.auth_needed, Toast.LENGTH_LONG).show();
        }
    }

    public static void reloadCurrentSection() {
        // Any section other than favorites reloads page 1 of the section currently shown.
        if (currentSection.equalsIgnoreCase("favorites")) {
            loadFavorites(1);
        } else {
            loadCurrentSection(1);
        }
    }

    /** Запросить данные каталога */
    public static void loadCatalog(int page) {
        // Setting this first makes later pages requested through loadCurrentSection come back
        // here.
        currentSection = "catalog";

        List<String> parts;
        String params = "";

        //строка жанров
        if (FilterStore.genres.size() > 0) {
            parts = new ArrayList<>();

            for (Integer i : FilterStore.genres) {
                parts.add("g" + i);
            }

            params = TextUtils.join("-", parts);
        }

        //строка разделов
        if (FilterStore.sections.size() > 0) {
            // A dash is added only when an earlier group already wrote something.
            if (params.length() > 0) params += "-";

            parts = new ArrayList<>();
            for (Integer i : FilterStore.sections) {
                parts.add("s" + i);
            }
            params += TextUtils.join("-", parts);
            // Any selected section forces the filter-only URL form below.
            filterMode = -1;
        }

        //строка категорий
        if (FilterStore.countries.size() > 0) {
            if (params.length() > 0) params += "-";

            parts = new ArrayList<>();
            for (Integer i : FilterStore.countries) {
                parts.add("c" + i);
            }
            params += TextUtils.join("-", parts);
        }

        //строка годов
        if (FilterStore.years.size() > 0) {
            if (params.length() > 0) params += "-";

            parts = new ArrayList<>();
            for (Integer i : FilterStore.years) {
                parts.add("y" + i);
            }
            params += TextUtils.join("-", parts);
        }

        //строка тегов
        if (FilterStore.voiceOver.size() > 0) {
            if (params.length() > 0) params += "-";

            parts = new ArrayList<>();
            for (Integer i : FilterStore.voiceOver) {
                parts.add("t" + i);
            }
            params += TextUtils.join("-", parts);
        }

        //флаг qh
        if (filterQh) {
            if (params.length() > 0) params += "-qh";
            else params = "qh";
        }

        //флаг q2
        if (filterQ2) {
            if (params.length() > 0) params += "-q2";
            else params = "q2";
        }

        //флаг q4
        if (filterQ4) {
            if (params.length() > 0) params += "-q4";
            else params = "q4";
        }

        //флаг h1
        if (h1Filter) {
            if (params.length() > 0)
                params = params + "-h1";
            else
                params = "h1";
        }

        //флаг hv
        if (filterHv) {
            if (params.length() > 0)
                params = params + "-hv";
            else
                params = "hv";
        }

        String url;
        // String.format ignores surplus arguments, so page is passed even when no %d was appended.
        // With mode 996, no filter, date/desc and page 1 the result is
        // "/api/v2/catalog?orderby=date&orderdir=desc". Mode 996 with a non-empty filter falls
        // through to the last branch.
        if ((CatalogLoader.filterMode == 996) && (params.length() == 0)) {
            url = "/api/v2/catalog?orderby=%s&orderdir=%s";
            if (page > 1) url += "&page=%d";
            url = String.format(Locale.ENGLISH, url, CatalogLoader.orderBy, CatalogLoader.orderDir, page);
        } else if ((CatalogLoader.filterMode == -1) && (params.length() > 0)) {
            url = "/api/v2/catalog?orderby=%s&orderdir=%s&filter=" + params;
            if (page > 1) url += "&page=%d";
            url = String.format(Locale.ENGLISH, url, CatalogLoader.orderBy, CatalogLoader.orderDir, page);
        } else {
            // Example: filterMode 7, params "g3", page 2 gives "...&filter=s7-g3&page=2".
            url = "/api/v2/catalog?orderby=%s&orderdir=%s&filter=s%d";
            if (params.length() > 0) url +=  "-" + params;
            if (page > 1) url += "&page=%d";
            url = String.format(Locale.ENGLISH, url, CatalogLoader.orderBy, CatalogLoader.orderDir, CatalogLoader.filterMode, page);
        }
        // Unlike createRequestParams, this notifies the adapter right away, so the grid empties
        // before the response arrives.
        if (page == 1 ) {
            resetOnFirstPage = true;
            MainActivity.gridAdapter.clearItems();
            MainActivity.gridAdapter.notifyDataSetChanged();

        }
        showLoading(false);
        MainActivity.gridAdapter.loading = true;
        ApiClient.getAsync(url, null, new FilmListResponseHandler(MainActivity.gridAdapter));
    }

    /** Загрузить страницу текущего раздела */
    public static void loadCurrentSection(int page) {
        // Matching ignores case. An unknown section value sends nothing.
        if (currentSection.equalsIgnoreCase("catalog")) {
            loadCatalog(page);
        } else if (currentSection.equalsIgnoreCase("history")) {
            HistoryAdapter gridAdapter = MainActivity.gridAdapter;
            // History is skipped while the adapter is already loading. Top views and watch later
            // below have no such guard.
            if (!gridAdapter.loading) {
                ApiClient.getAsync("/api/v2/history", createRequestParams(page, "history", gridAdapter), new FilmListResponseHandler(gridAdapter));
            }
        } else if (currentSection.equalsIgnoreCase("favorites")) {
            loadFavorites(page);
        } else if (currentSection.equalsIgnoreCase("popular")) {
            loadPopular(page);
        } else if (currentSection.equalsIgnoreCase("top_views")) {
            HistoryAdapter gridAdapter = MainActivity.gridAdapter;
            ApiClient.getAsync("/api/v2/top_views", createRequestParams(page, "top_views", gridAdapter), new FilmListResponseHandler(gridAdapter));
        } else if (currentSection.equalsIgnoreCase("watch_later")) {
            HistoryAdapter gridAdapter = MainActivity.gridAdapter;
            ApiClient.getAsync("/api/v2/deferred", createRequestParams(page, "watch_later", gridAdapter), new FilmListResponseHandler(gridAdapter));
        }
    }

    /** Скрыть окно загрузки и показать список */
    public static void showListView() {final Activity activity = TheApp.getCurrentActivity();if (activity == null) return;

        View v = activity.findViewById(R.id.main_loading);
        if (v != null) v.setVisibility(View.GONE);

        v = activity.findViewById(R.id.lin_lay);
        if (v != null) v.setVisibility(View.VISIBLE);

        v = activity.findViewById(R.id.emptyElement);
        if (v != null) {
            try {
                ((AbsListView) activity.findViewById(R.id.lin_lay)).setEmptyView(v);
            } catch (ClassCastException cce){
                cce.getMessage();
            }
        }
    }

    /** Добавить в список позднего просмотра / удалить из списка с помощью API. */
    public static void toggleWatchLater(int id, MenuItem item, MediaInfo mediaInfo) {
        if (TheApp.authState.loggedIn) {
            // Same login rule as toggleFavorite, with handler mode 0.
            ApiClient.getAsync(StringUtils.concat("/api/v2/toggle_wl/", String.valueOf(id)), null, new FavoriteToggleResponseHandler(0, item, mediaInfo));
        } else {
            Toast.makeText(TheApp.getAppContext(), R.string.auth_needed, Toast.LENGTH_LONG).show();
        }
    }

    /** Запросить популярные фильмы */
    public static void loadPopular(int page) {
        // There is no loading guard here, so a second call can start another request while one is
        // in flight.
        HistoryAdapter adapter = MainActivity.gridAdapter;
        ApiClient.getAsync("/api/v2/popular",  createRequestParams(page, "popular", adapter), new FilmListResponseHandler(adapter));
    }

    /** Запросить избранное с помощью API */
    public static void loadFavorites(int page) {
        HistoryAdapter adapter = MainActivity.gridAdapter;
        // Returns silently while a request is in flight, even when page 1 is asked for, so a
        // reload at that moment is dropped.
        if (adapter.loading) return;

        currentSection = "favorites";
        RequestParams params = new RequestParams();

        // Favorites is the only service section in this file that sends the sort order.
        params.put("orderby", orderBy);
        params.put("orderdir", orderDir);

        if (page > 1)
            params.put("page", String.valueOf(page));

        if (sectionId != null)
            params.put("section", String.valueOf(sectionId));

        // Same page-1 reset as the catalog, including the immediate notify.
        if (page == 1) {
            resetOnFirstPage = true;
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }

        showLoading(false);
        adapter.loading = true;

        ApiClient.getAsync("/api/v2/favourites", params, new FilmListResponseHandler(adapter));
    }

    /** Сохраненный токен авторизации. Пустая строка, если нет токена. */
    public static String getAuthToken() {
        // Reads auth_token from the private "lorrimex" preferences, with an empty string as the
        // default when no token is stored.
        return TheApp.getAppContext().getSharedPreferences(
                "lorrimex",
                Context.MODE_PRIVATE).getString("auth_token", "");
    }

    /** Показать окно загрузки
     *  @param hideList true — дополнительно скрыть основной список; false — показать индикатор поверх списка
     * */
    public static void showLoading(boolean hideList) {final Activity activity = TheApp.getCurrentActivity();if (activity == null) return;

        View v = activity.findViewById(R.id.main_loading);
        if (v != null) {
            v.setVisibility(View.VISIBLE);
            // Bringing the indicator to front lets it overlay the list, which stays visible.
            if (!hideList) v.bringToFront();
        }
        // The list is hidden only when hideList is true; every call in this file passes false.
        if (!hideList) return;

        v = activity.findViewById(R.id.lin_lay);
        if (v!= null) v.setVisibility(View.GONE);
    }
}
