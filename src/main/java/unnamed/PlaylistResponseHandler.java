/*
 * HTTP response handler whose kind selects one of two flows. Kind 0 handles a playlist creation
 * reply: it reads the new playlist id and chains a second request that adds postId to that
 * playlist. Any other kind handles removal of a history entry and drops it from the grid adapter
 * on success. Failures in both flows show a toast with the server's message field when the body is
 * JSON, and the raw body otherwise.
 */
package unnamed;

import android.widget.Toast;

import cz.msebera.android.httpclient.Header;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.MainActivity;
import net.lorrimex.lorrimex.R;

import org.json.JSONException;
import org.json.JSONObject;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.AsyncHttpResponseHandler;

public final class PlaylistResponseHandler extends AsyncHttpResponseHandler {
    public final int kind;
    public final int postId;

    /**
     * The first argument is the post id and the second the kind, the reverse of the field order.
     */
    public PlaylistResponseHandler(int i, int i2) {
        this.kind = i2;
        this.postId = i;
    }

    @Override
    public final void onSuccess(int i, Header[] headerArr, byte[] bArr) {
        int i2 = this.postId;
        switch (this.kind) {
            case 0:
                String str = new String(bArr);
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // A reply without an id yields 0, so for {} the follow-up request still posts
                    // pl_id 0.
                    int optInt = jSONObject.optInt("id", 0);
                    RequestParams requestParams2 = new RequestParams();
                    requestParams2.put("pl_id", String.valueOf(optInt));
                    requestParams2.put("post_id", String.valueOf(i2));
                    ApiClient.postAsync("/add-to-playlist", requestParams2, new PlaylistResponseHandler2(true));
                    // Toast length 1 is Toast.LENGTH_LONG; success is shown without waiting for
                    // the add-to-playlist reply.
                    Toast.makeText(TheApp.getAppContext(), R.string.playlist_add_success, 1).show();
                    return;
                } catch (JSONException e) {
                    // A success body that is not JSON is reported as an error with the raw text,
                    // and no add request is sent.
                    Toast.makeText(TheApp.getAppContext(), TheApp.getAppContext().getResources().getString(R.string.playlist_add_error, str), 1).show();
                    e.printStackTrace();
                    return;
                }
            default:
                Toast.makeText(TheApp.getAppContext(), R.string.history_item_removed, 1).show();
                HistoryAdapter historyAdapter = MainActivity.gridAdapter;
                historyAdapter.items.remove(i2);
                historyAdapter.notifyDataSetChanged();
                return;
        }
    }

    @Override
    public final void onFailure(int i, Header[] headerArr, byte[] bArr, Throwable th) {
        switch (this.kind) {
            case 0:
                // A failed connection has no body.
                String str = bArr != null ? new String(bArr) : "";
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // For a body such as {"message":"x"} the toast shows x; a JSON body without
                    // message shows the whole body.
                    Toast.makeText(TheApp.getAppContext(), TheApp.getAppContext().getResources().getString(R.string.playlist_add_error, jSONObject.optString("message", str)), 1).show();
                    return;
                } catch (JSONException e) {
                    Toast.makeText(TheApp.getAppContext(), TheApp.getAppContext().getResources().getString(R.string.playlist_add_error, str), 1).show();
                    e.printStackTrace();
                    return;
                }
            default:
                // Same fallback as the playlist branch, using the history removal error string.
                String str2 = bArr != null ? new String(bArr) : "";
                try {
                    JSONObject jSONObject2 = new JSONObject(str2);
                    Toast.makeText(TheApp.getAppContext(), TheApp.getAppContext().getResources().getString(R.string.history_item_remove_error, jSONObject2.optString("message", str2)), 1).show();
                    return;
                } catch (JSONException e2) {
                    Toast.makeText(TheApp.getAppContext(), TheApp.getAppContext().getResources().getString(R.string.history_item_remove_error, str2), 1).show();
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
