package unnamed;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.HttpContext;

/** The app's one HTTP client, with the flag headers of its content filters. */
public final class HttpClientHolder extends AsyncHttpClient {
    public final DefaultHttpClient httpClient = (DefaultHttpClient) getHttpClient();
    public final HttpContext httpContext = getHttpContext();

    /** A header whose presence alone tells the server to leave some titles out. */
    public void addFlagHeader(String name) {
        addHeader(name, "1");
    }

    public void sendRequest(DefaultHttpClient client, HttpContext context, HttpUriRequest request, ResponseHandlerInterface handler) {
        sendRequest(client, context, request, null, handler, null);
    }
}
