package net.lorrimex.providers;

import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import net.lorrimex.lorrimex.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.StringUtils;
import com.loopj.android.http.RequestParams;

public class SuggestionsProvider extends SearchRecentSuggestionsProvider {
    public static final String[] SUGGESTION_PROJECTION;

    //region GET SUGGESTIONS (CALLBACK FROM ANY CLIENT)
    /**
     * Возвращает подсказки поиска, полученные от API по введённому тексту
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String unused, String[] selectionArgs, String unusedSort) {
        // Без аргументов выборки запрос невозможен
        if (selectionArgs == null) {
            // A null argument array is rejected before selectionArgs[0] is read.
            throw new IllegalArgumentException(StringUtils.concat("selectionArgs must be provided for the Uri: ", String.valueOf(uri)));
        }
        // Если искать нечего, то показываем "последние поиски"
        if ("".equalsIgnoreCase(selectionArgs[0])) {
            // An empty query falls back to the stored recent searches instead of calling the API.
            return super.query(uri, projection, unused, selectionArgs, unusedSort);
        }

        String thisApp = "";
        try
        {
            // A failure here is only logged, and the query goes on.
            thisApp = getContext().getPackageName();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Compared with thisApp below to choose between a local play icon and the remote poster.
        String fromApp = getCallingPackage();

        //region Get Suggestion Collection from API

        MatrixCursor cursor = new MatrixCursor(SUGGESTION_PROJECTION);

        try {
            // A failed request gives "", which does not parse, so no rows are added.
            JSONArray newFilms = new JSONArray(fetchSuggestionsJson(selectionArgs[0]));

            for (int i = 0; i < newFilms.length(); ++i) {
                // Извлекаем текущее новое видео:
                JSONObject videoDetails = newFilms.getJSONObject(i);
                // Получаем section ID:
                int sectionID = videoDetails.optInt("section");

                // Формируем JSONObject с данными для открытия видео
                JSONObject suggJson = new JSONObject();
                // optInt and optString fall back to 0 and "" when a field is missing.
                suggJson.put("id", videoDetails.optInt("id"));
                suggJson.put("alt_name", videoDetails.optString("alt_name"));
                // Only these three section IDs mark the result as having series.
                suggJson.put("hasSeries", (sectionID == 7 ||
                        sectionID == 93 ||
                        sectionID == 714));
                // Формируем строку типа "Название (год)"
                String year = videoDetails.optString("year");
                // The year is appended in parentheses only when it is non-empty; otherwise the
                // title stands alone.
                String title = "" + videoDetails.optString("title") + (year.isEmpty() ? "" : (" (" + year + ")"));

                // Values must follow SUGGESTION_PROJECTION order, and _id starts at 1. getString
                // throws if original_title or poster is missing, which ends the loop, but rows
                // already added are still returned.
                cursor.addRow(new Object[]{
                    /* _id */                   i+1,
                    /* suggest_text_1 */        title,
                    /* suggest_text_2 */        videoDetails.getString("original_title"),
                    /* suggest_intent_extra_data */ suggJson.toString(),
                    /* suggest_icon_1 */        fromApp.equalsIgnoreCase(thisApp) ? R.drawable.ic_play : videoDetails.getString("poster"),
                    /* suggest_production_year */ year
                });

            }

        } catch (JSONException e) {
            // Network and JSON errors are only logged. The cursor is returned with whatever rows
            // were added, possibly none.
            e.printStackTrace();
        }

        //endregion

        return cursor;
    }
    //endregion

    //region Static Part

    //region FETCH SUGGESTIONS JSON
    /**
     * Получает JSON-коллекцию
     * @param search_txt Текст, для которого нужны подсказки
     * @return String JSON-коллекция; "" в случае проблем с сетью
     */
    public static String fetchSuggestionsJson(String search_txt) {
        RequestParams params = new RequestParams();
        params.put("word", search_txt);
        // Synchronous, as the search framework calls query() off the main thread. fetchString adds
        // the device parameters and the filter headers, and honours the vso_address setting.
        return ApiClient.fetchString("/api/v2/suggest", params);
    }
    //endregion

    static {
        // These are the SearchManager suggestion columns plus suggest_production_year. Values in
        // addRow must use this order.
        SUGGESTION_PROJECTION = new String[]{
                "_id",
                "suggest_text_1",
                "suggest_text_2",
                "suggest_intent_extra_data",
                "suggest_icon_1",
                "suggest_production_year"
        };
    }

    //endregion

    //region ON CREATE
    @Override
    public final boolean onCreate() {
        // Must precede super.onCreate, which needs the authority and mode already configured. The
        // authority must match the one the provider is registered under. DATABASE_MODE_QUERIES
        // stores only the query text.
        setupSuggestions("net.lorrimex.providers.SuggestionsProvider", DATABASE_MODE_QUERIES);
        super.onCreate();
        return true;
    }
    //endregion
}
