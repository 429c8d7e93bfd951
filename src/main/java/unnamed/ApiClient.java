/*
 * Sends app requests to the backend. Each request resolves its path against a base URL and adds
 * device-identifying parameters. Its content-filter headers come from the user's preferences.
 * getAsync, postAsync and postEntity go through one static client whose header set is cleared and
 * rebuilt from freshly loaded preferences before each call. fetchString instead makes a blocking
 * call with a fresh OkHttp client and returns the body text or an empty string.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.client.methods.HttpEntityEnclosingRequestBase;
import cz.msebera.android.httpclient.client.methods.HttpPost;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import java.net.URI;

import net.lorrimex.TheApp;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.AsyncHttpResponseHandler;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class ApiClient {
    /**
     * Shared by getAsync, postAsync and postEntity, so its headers are global state that each of
     * those calls resets before sending.
     */
    public static final HttpClientHolder client;

    static {
        client = new HttpClientHolder();
    }

    /**
     * Passes the resolved URL, the device-augmented parameters and the caller's handler to the
     * shared client's get once the filter headers are rebuilt.
     */
    public static void getAsync(String u, RequestParams p, AsyncHttpResponseHandler h) {
        // The shared client keeps its headers: only the filters that are on now are sent.
        AppPreferences.loadPreferences();
        client.removeAllHeaders();
        if (AppPreferences.hideAnime) {
            client.addFlagHeader("X-APP-NO-ANIME");
        }
        if (AppPreferences.hideRussian) {
            client.addFlagHeader("X-APP-NO-RUSSIAN");
        }
        if (AppPreferences.hideUkrainian) {
            client.addFlagHeader("X-APP-NO-UKRAINIAN");
        }
        if (AppPreferences.hideTurkish) {
            client.addFlagHeader("X-APP-NO-TURKISH");
        }
        if (AppPreferences.hideKorean) {
            client.addFlagHeader("X-APP-NO-KOREAN");
        }
        if (AppPreferences.hideIndian) {
            client.addFlagHeader("X-APP-NO-INDIAN");
        }
        // p may be null, in which case addDeviceInfo creates a fresh parameter set.
        client.get(resolveUrl(u), addDeviceInfo(p), h);
    }

    /**
     * Same header rebuild as getAsync, but the request goes to the shared client's post.
     */
    public static void postAsync(String u, RequestParams p, AsyncHttpResponseHandler h) {
        resolveUrl(u);
        addDeviceInfo(p).toString();
        CatalogLoader.getAuthToken();
        // The shared client keeps its headers: only the filters that are on now are sent.
        AppPreferences.loadPreferences();
        client.removeAllHeaders();
        if (AppPreferences.hideAnime) {
            client.addFlagHeader("X-APP-NO-ANIME");
        }
        if (AppPreferences.hideRussian) {
            client.addFlagHeader("X-APP-NO-RUSSIAN");
        }
        if (AppPreferences.hideUkrainian) {
            client.addFlagHeader("X-APP-NO-UKRAINIAN");
        }
        if (AppPreferences.hideTurkish) {
            client.addFlagHeader("X-APP-NO-TURKISH");
        }
        if (AppPreferences.hideKorean) {
            client.addFlagHeader("X-APP-NO-KOREAN");
        }
        if (AppPreferences.hideIndian) {
            client.addFlagHeader("X-APP-NO-INDIAN");
        }
        // addDeviceInfo writes into p, so running it again here only rewrites the same keys.
        client.post(resolveUrl(u), addDeviceInfo(p), h);
    }

    /**
     * Fills p, or a new set when p is null, with device ID, device name, auth token, vendor, OS
     * release, app version and language. It returns the same object it filled.
     */
    public static RequestParams addDeviceInfo(RequestParams p) {
        RequestParams params = p;
        if (params == null) {
            params = new RequestParams();
        }
        // Stays empty when the package manager cannot find this app's own package; the error is
        // only printed.
        String apkVersion = "";
        try {
            apkVersion = TheApp.getAppContext().getPackageManager().getPackageInfo(TheApp.getAppContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The Android ID is looked up once and cached in AppContext.deviceId for later calls.
        if (AppContext.deviceId == null) {
            AppContext.deviceId = Settings.Secure.getString(TheApp.getAppContext().getContentResolver(), "android_id");
        }
        params.put("user_dev_id", AppContext.deviceId);
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        // Case-sensitive prefix check: maker "samsung" with model "SM-G991B" gives "samsung
        // SM-G991B", while a model already starting with the maker is kept as is.
        if (!model.startsWith(manufacturer)) {
            model = StringUtils.concat(manufacturer, " ", model);
        }
        params.put("user_dev_name", model);
        String token = CatalogLoader.getAuthToken();
        params.put("user_dev_token", token);
        params.put("user_dev_vendor", manufacturer);
        params.put("user_dev_os", Build.VERSION.RELEASE);
        params.put("user_dev_apk", apkVersion);
        params.put("app_lang", TheApp.getLocale(TheApp.getAppContext()).toString());
        params.toString();
        return params;
    }

    /** The server's {"message": …} of a failed reply, else its body, else the status code. */
    public static String errorMessage(int statusCode, byte[] responseBody) {
        // With a null body the status code itself is parsed. For example, "404" is not a JSON
        // object, so the catch returns "404". A JSON body without "message" is returned whole.
        String body = responseBody == null ? String.valueOf(statusCode) : new String(responseBody);
        try {
            return new JSONObject(body).optString("message", body);
        } catch (JSONException e) {
            return body;
        }
    }

    /**
     * An empty VSO URL preference (compared ignoring case) falls back to the remote settings' base
     * URL. A url already starting with that base is returned unchanged; otherwise the base is
     * prepended with no separator added, e.g. base "B/" and "list" give "B/list".
     */
    public static String resolveUrl(String url) {
        final String baseUrl = "".equalsIgnoreCase(AppPreferences.getVsoUrl()) ? AppContext.remoteSettings.getBaseUrl() : AppPreferences.getVsoUrl();
        return !url.startsWith(baseUrl) ? StringUtils.concat(baseUrl, url) : url;
    }

    /**
     * Blocking GET with a new OkHttp client per call. It returns the body text, or "" on a non-2xx
     * status, a missing body or any IOException, which is only printed.
     */
    public static String fetchString(String url, RequestParams params) {
        resolveUrl(url);
        CatalogLoader.getAuthToken();
        Request.Builder builder = new Request.Builder();
        // The parameters' toString text is appended after "?" as the query.
        builder.url(resolveUrl(url) + "?" + addDeviceInfo(params));
        builder.method("GET", null);
        // Unlike the async paths, the flags are read as they stand with no loadPreferences first,
        // and each header carries the value "1".
        if (AppPreferences.hideAnime) {
            builder.addHeader("X-APP-NO-ANIME", "1");
        }
        if (AppPreferences.hideRussian) {
            builder.addHeader("X-APP-NO-RUSSIAN", "1");
        }
        if (AppPreferences.hideUkrainian) {
            builder.addHeader("X-APP-NO-UKRAINIAN", "1");
        }
        if (AppPreferences.hideTurkish) {
            builder.addHeader("X-APP-NO-TURKISH", "1");
        }
        if (AppPreferences.hideKorean) {
            builder.addHeader("X-APP-NO-KOREAN", "1");
        }
        if (AppPreferences.hideIndian) {
            builder.addHeader("X-APP-NO-INDIAN", "1");
        }
        Request request = builder.build();

        OkHttpClient client = new OkHttpClient();

        // try-with-resources closes the response on every exit path, including the thrown status
        // error.
        try (Response response = client.newCall(request).execute()) {
            int code = response.code();
            // Non-2xx codes become an IOException so the single catch below handles them along
            // with transport failures.
            if (code < 200 || code >= 300) {
                throw new IOException("Unexpected code " + response);
            }
            ResponseBody body = response.body();
            if (body == null) {
                return "";
            }
            // Decoded with the charset of the content type, UTF-8 when it names none.
            return body.string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds the POST by hand. The parameters become an entity via getEntity with the handler, and
     * the request is sent through the shared client's sendRequest with its own HTTP client and
     * context.
     */
    public static void postEntity(String url, RequestParams p, AsyncHttpResponseHandler h) {
        CatalogLoader.getAuthToken();
        // The shared client keeps its headers: only the filters that are on now are sent.
        AppPreferences.loadPreferences();
        client.removeAllHeaders();
        if (AppPreferences.hideAnime) {
            client.addFlagHeader("X-APP-NO-ANIME");
        }
        if (AppPreferences.hideRussian) {
            client.addFlagHeader("X-APP-NO-RUSSIAN");
        }
        if (AppPreferences.hideUkrainian) {
            client.addFlagHeader("X-APP-NO-UKRAINIAN");
        }
        if (AppPreferences.hideTurkish) {
            client.addFlagHeader("X-APP-NO-TURKISH");
        }
        if (AppPreferences.hideKorean) {
            client.addFlagHeader("X-APP-NO-KOREAN");
        }
        if (AppPreferences.hideIndian) {
            client.addFlagHeader("X-APP-NO-INDIAN");
        }
        final String finalUrl = resolveUrl(url);
        RequestParams reqParams = addDeviceInfo(p);
        HttpEntity entity = null;
        try {
            entity = reqParams.getEntity(h);
        } catch (IOException e) {
            // The handler is told of the failure with status 0, yet the POST below is still sent,
            // without a body.
            h.onFailure(0, null, null, e);
        }
        // URI.create throws IllegalArgumentException on a malformed URL; normalize drops "." and
        // ".." path segments, e.g. "a/./b/../c" becomes "a/c".
        final HttpEntityEnclosingRequestBase request = new HttpPost(URI.create(finalUrl).normalize());
        if (entity != null) {
            request.setEntity(entity);
        }
        client.sendRequest(client.httpClient, client.httpContext, request, h);
    }
}
