/*
 * Reports the outcome of a playlist add or remove request as a long toast. The flag passed in
 * chooses the success text, and the HTTP status chooses the failure text.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import cz.msebera.android.httpclient.Header;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

public final class PlaylistResponseHandler2 extends AsyncHttpResponseHandler {
    public final boolean added;

    public PlaylistResponseHandler2(boolean added) {
        this.added = added;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // For example, added true shows the item-added string and false shows the item-removed
        // string.
        int msgResId = this.added ? R.string.playlist_item_added : R.string.playlist_item_removed;
        Toast.makeText(TheApp.getAppContext(), msgResId, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Toast toast;
        Context context;
        // A 401 gets the auth-only message and a 404 gets the not-found message; every other
        // status shows the response body inside the generic error text.
        switch (statusCode) {
            case 401:
                context = TheApp.getAppContext();
                toast = Toast.makeText(context, R.string.playlist_adb_auth_only, Toast.LENGTH_LONG);
                break;
            case 404:
                context = TheApp.getAppContext();
                toast = Toast.makeText(context, R.string.playlist_not_found, Toast.LENGTH_LONG);
                break;
            default:
                // A failed connection delivers no body
                String errorMsg = responseBody == null ? "" : new String(responseBody);
                // The body bytes are decoded with the platform default charset, and the decoded
                // text fills the format argument of error_message.
                toast = Toast.makeText(TheApp.getAppContext(), TheApp.getAppContext().getString(R.string.error_message, errorMsg), Toast.LENGTH_LONG);
                break;
        }
        toast.show();
    }
}
