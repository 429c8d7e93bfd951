package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.client.methods.HttpEntityEnclosingRequestBase;
import cz.msebera.android.httpclient.client.methods.HttpPost;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.Charset;

import net.lorrimex.TheApp;

public abstract class ApiClient {
    public static final HttpClientHolder client;

    static {
        client = new HttpClientHolder();
    }

    public static void postAsync(String u, RequestParams p, ResponseHandler h) {
        resolveUrl(u);
        addDeviceInfo(p).toString();
        AppContext.getDeviceToken();
        if (AppConfig.hideAnime) {
            client.addFlagHeader("X-APP-NO-ANIME");
        }
        if (AppConfig.hideRussian) {
            client.addFlagHeader("X-APP-NO-RUSSIAN");
        }
        if (AppConfig.hideUkrainian) {
            client.addFlagHeader("X-APP-NO-UKRAINIAN");
        }
        if (AppConfig.hideTurkish) {
            client.addFlagHeader("X-APP-NO-TURKISH");
        }
        if (AppConfig.hideKorean) {
            client.addFlagHeader("X-APP-NO-KOREAN");
        }
        if (AppConfig.hideIndian) {
            client.addFlagHeader("X-APP-NO-INDIAN");
        }
        client.post(resolveUrl(u), addDeviceInfo(p), h);
    }

    public static RequestParams addDeviceInfo(RequestParams p) {
        RequestParams params = p;
        if (params == null) {
            params = new RequestParams();
        }
        String apkVersion = "";
        try {
            apkVersion = TheApp.getContext().getPackageManager().getPackageInfo(TheApp.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (AppContext.deviceId == null) {
            AppContext.deviceId = Settings.Secure.getString(TheApp.getContext().getContentResolver(), "android_id");
        }
        params.put("user_dev_id", AppContext.deviceId);
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        if (!model.startsWith(manufacturer)) {
            model = StringUtils.concat(manufacturer, " ", model);
        }
        params.put("user_dev_name", model);
        String token = AppContext.getDeviceToken();
        params.put("user_dev_token", token);
        params.put("user_dev_vendor", manufacturer);
        params.put("user_dev_os", Build.VERSION.RELEASE);
        params.put("user_dev_apk", apkVersion);
        params.put("app_lang", TheApp.getLocale(TheApp.getContext()).toString());
        params.toString();
        return params;
    }

    public static String resolveUrl(String url) {
        final String baseUrl = "".equalsIgnoreCase(AppConfig.getCustomBaseUrl()) ? AppContext.repository.getBaseUrl() : AppConfig.getCustomBaseUrl();
        return !url.startsWith(baseUrl) ? StringUtils.concat(baseUrl, url) : url;
    }

    public static String fetchString(String url, RequestParams params) {
        resolveUrl(url);
        AppContext.getDeviceToken();
        RequestBuilder builder = new RequestBuilder(8);
        builder.url(resolveUrl(url) + "?" + addDeviceInfo(params));
        builder.method("GET", null);
        if (AppConfig.hideAnime) {
            builder.addFlagHeader("X-APP-NO-ANIME");
        }
        if (AppConfig.hideRussian) {
            builder.addFlagHeader("X-APP-NO-RUSSIAN");
        }
        if (AppConfig.hideUkrainian) {
            builder.addFlagHeader("X-APP-NO-UKRAINIAN");
        }
        if (AppConfig.hideTurkish) {
            builder.addFlagHeader("X-APP-NO-TURKISH");
        }
        if (AppConfig.hideKorean) {
            builder.addFlagHeader("X-APP-NO-KOREAN");
        }
        if (AppConfig.hideIndian) {
            builder.addFlagHeader("X-APP-NO-INDIAN");
        }
        HttpRequest2 request = builder.build();

        ConnectionClient client = new ConnectionClient(new ClientConfig());

        try (Response2 response = HttpExecutor.newCall(client, request, false).execute()) {
            int code = response.code;
            if (code < 200 || code >= 300) {
                throw new IOException("Unexpected code " + response);
            }
            ResponseBody body = response.body;
            if (body == null) {
                return "";
            }
            BufferedInput source = body.source();
            try {
                // Use the charset of the content type when it names a valid one.
                ContentTypeInfo contentType = body.contentType();
                Charset charset = IoUtils.DEFAULT_CHARSET;
                if (contentType != null) {
                    try {
                        String charsetName = contentType.charset;
                        if (charsetName != null) {
                            charset = Charset.forName(charsetName);
                        }
                    } catch (IllegalArgumentException e) {
                    }
                }
                return source.readString(IoUtils.detectCharset(source, charset));
            } finally {
                IoUtils.closeQuietly(source);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void postEntity(String url, RequestParams p, ResponseHandler h) {
        AppContext.getDeviceToken();
        if (AppConfig.hideAnime) {
            client.addFlagHeader("X-APP-NO-ANIME");
        }
        if (AppConfig.hideRussian) {
            client.addFlagHeader("X-APP-NO-RUSSIAN");
        }
        if (AppConfig.hideUkrainian) {
            client.addFlagHeader("X-APP-NO-UKRAINIAN");
        }
        if (AppConfig.hideTurkish) {
            client.addFlagHeader("X-APP-NO-TURKISH");
        }
        if (AppConfig.hideKorean) {
            client.addFlagHeader("X-APP-NO-KOREAN");
        }
        if (AppConfig.hideIndian) {
            client.addFlagHeader("X-APP-NO-INDIAN");
        }
        final String finalUrl = resolveUrl(url);
        RequestParams reqParams = addDeviceInfo(p);
        HttpEntity entity = null;
        try {
            entity = reqParams.getEntity(h);
        } catch (IOException e) {
            h.onFailure(0, null, null, e);
        }
        final HttpEntityEnclosingRequestBase request = new HttpPost(URI.create(finalUrl).normalize());
        if (entity != null) {
            request.setEntity(entity);
        }
        client.sendRequest(client.httpClient, client.httpContext, request, h);
    }
}
