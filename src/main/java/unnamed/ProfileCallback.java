package unnamed;

import android.util.Log;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to POST /api/v2/add_watched (kind 1), sent when an episode starts playing. The episode is
 * already marked watched locally, so the reply only matters when it failed; that is logged, as
 * the user started playback and needs no message about the server's watch list.
 */
public final class ProfileCallback extends AsyncHttpResponseHandler {
    public final int kind;

    public ProfileCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String body = responseBody == null ? "" : new String(responseBody);
        // The server answers {"status": "ok", "id": ...}; anything else is logged.
        try {
            if ("ok".equals(new JSONObject(body).optString("status"))) {
                return;
            }
        } catch (JSONException ignored) {
            // Logged below with the body.
        }
        Log.w("ProfileCallback", "add_watched: " + body);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.w("ProfileCallback", "add_watched failed: " + statusCode
                + (responseBody == null ? "" : " " + new String(responseBody)), error);
    }
}
