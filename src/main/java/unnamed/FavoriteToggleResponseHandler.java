/*
 * Handles the server reply after the app toggles an item in the deferred list or in favorites. The
 * reply body is read as JSON: a non-null "id" means the item is now in the list. That result
 * updates the menu item's check state and icon and the shared MediaInfo flag, then shows a toast.
 * Bodies that are not JSON, and failed requests, show the error toast with the raw body.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import cz.msebera.android.httpclient.Header;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.R;

import org.json.JSONException;
import org.json.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;

public final class FavoriteToggleResponseHandler extends AsyncHttpResponseHandler {
    public final int mode;
    public final MenuItem menuItem;
    public final MediaInfo itemState;
    public final Context context;

    /**
     * The context is fetched once here and then used for every toast and string lookup.
     */
    public FavoriteToggleResponseHandler(int mode, MenuItem menuItem, MediaInfo mediaInfo) {
        this.mode = mode;
        this.menuItem = menuItem;
        this.itemState = mediaInfo;
        this.context = TheApp.getAppContext();
    }

    @Override
    public final void onFailure(int i, Header[] headers, byte[] responseBody, Throwable error) {
        // A failed connection has no body.
        String str = responseBody != null ? new String(responseBody) : "";
        Context context = this.context;
        // The body fills the placeholder of the error string; toast duration 1 is
        // Toast.LENGTH_LONG.
        Toast.makeText(context, context.getResources().getString(R.string.api_error_extended, str), 1).show();
    }

    // Mode 0 toggles the deferred list, any other mode toggles favorites.
    @Override
    public final void onSuccess(int i, Header[] headers, byte[] responseBody) {
        switch (this.mode) {
            case 0: {
                String str = new String(responseBody);
                try {
                    // isNull is true for a missing or JSON null key, so {"id":5} gives added true,
                    // while {"id":null} or {} gives false.
                    boolean added = !new JSONObject(str).isNull("id");
                    this.menuItem.setChecked(added);
                    // Only a menu item that already shows an icon gets it swapped.
                    if (this.menuItem.getIcon() != null) {
                        this.menuItem.setIcon(added ? R.drawable.top_later : R.drawable.top_menu_deferred);
                    }
                    // With no MediaInfo, only the menu and the toast reflect the change.
                    MediaInfo mediaInfo = this.itemState;
                    if (mediaInfo != null) {
                        mediaInfo.watchLater = added;
                    }
                    Toast.makeText(this.context, added ? R.string.action_deferred_add_success : R.string.action_deferred_rm_success, 1).show();
                } catch (JSONException e) {
                    // A body that is not JSON leaves the menu item and flags as they were.
                    Toast.makeText(this.context, this.context.getResources().getString(R.string.api_error_extended, str), 1).show();
                    e.printStackTrace();
                }
                return;
            }
            default: {
                // Same flow as mode 0, but it sets the favorite flag and uses the favorite icons
                // and messages.
                String str = new String(responseBody);
                try {
                    boolean added = !new JSONObject(str).isNull("id");
                    this.menuItem.setChecked(added);
                    if (this.menuItem.getIcon() != null) {
                        this.menuItem.setIcon(added ? R.drawable.top_fav : R.drawable.top_menu_add_fav);
                    }
                    MediaInfo mediaInfo = this.itemState;
                    if (mediaInfo != null) {
                        mediaInfo.favorite = added;
                    }
                    Toast.makeText(this.context, added ? R.string.action_fav_add_success : R.string.action_fav_rm_success, 1).show();
                } catch (JSONException e) {
                    Toast.makeText(this.context, this.context.getResources().getString(R.string.api_error_extended, str), 1).show();
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
