package net.lorrimex.providers;

import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;

import java.io.IOException;
import java.util.Scanner;

import net.lorrimex.lorrimex.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.Numbers;
import unnamed.AppContext;
import unnamed.HttpRequest;
import unnamed.HttpClientFactory;
import unnamed.RequestBuilder;
import unnamed.HttpGetRequest;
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
            throw new IllegalArgumentException(Numbers.buildString("selectionArgs must be provided for the Uri: ", uri));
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
            RequestParams params = new RequestParams();
            params.put("word", selectionArgs[0]);
            params = ApiClient.addDeviceInfo(params);
            // Device parameters are added to the search word before the query string is built.
            JSONArray newFilms = new JSONArray(fetchSuggestionsJson("" + AppContext.remoteSettings.getBaseUrl() + "/api/v2/suggest?" + params));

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

        } catch (IOException | JSONException e) {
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
     * @param search_txt Адрес запроса подсказок
     * @return String JSON-коллекция
     * @throws IOException Выкидывет исключение в случае проблем с сетью
     */
    public static String fetchSuggestionsJson(String search_txt) throws IOException {
        HttpClient client = new HttpClientFactory().client;
        RequestBuilder requestBuilder = new RequestBuilder(8);
        requestBuilder.url(search_txt);
        HttpRequest httpRequest = requestBuilder.build();
        HttpResponse response = client.execute(new HttpGetRequest(httpRequest.url.toUriString()));

        Scanner s = new Scanner(response.getEntity().getContent());
        StringBuilder contents = new StringBuilder();
        while (s.hasNext()) {
            // nextLine drops line breaks, so the body's lines are joined with no separator.
            contents.append(s.nextLine());
        }

        return contents.toString();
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
