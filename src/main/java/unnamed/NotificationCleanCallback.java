package unnamed;

import android.content.Context;
import android.widget.Toast;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.FXNotify;
import net.lorrimex.lorrimex.NotificationsActivity;
import net.lorrimex.lorrimex.R;

import org.json.JSONArray;
import org.json.JSONObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

/**
 * Replies of the notifications API. mode 0: notifications/readall, every listed entry becomes read;
 * 1: notifications/clean, the list is emptied; 2: one page of notifications/all for the
 * NotificationsActivity in target; 3: the first page of notifications/all for the FXNotify service
 * in target, which posts the unread entries.
 */
public final class NotificationCleanCallback extends JsonHttpResponseHandler {
    public final int mode;
    public final Object target;

    public NotificationCleanCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        ContentListAdapter adapter = NotificationsActivity.notificationsAdapter;
        Context context = TheApp.getAppContext();
        switch (this.mode) {
            case 0:
                for (Object item : adapter.items) {
                    ((NotificationItem) item).read = true;
                }
                adapter.notifyDataSetChanged();
                Toast.makeText(context, context.getString(R.string.notifications_read_all_done, response.optInt("count")), Toast.LENGTH_LONG).show();
                return;
            case 1:
                adapter.clearItems();
                adapter.notifyDataSetChanged();
                // The next page request starts again from the newest entry.
                ((NotificationsActivity) this.target).lastId = 0;
                Toast.makeText(context, context.getString(R.string.notifications_removed, response.optInt("count")), Toast.LENGTH_LONG).show();
                return;
            default:
                // A list was expected.
                showError(response.toString());
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        List<NotificationItem> items = new ArrayList<>();
        for (int i = 0; i < response.length(); i++) {
            JSONObject json = response.optJSONObject(i);
            if (json != null) {
                items.add(NotificationItem.fromJson(json));
            }
        }
        switch (this.mode) {
            case 2:
                NotificationsActivity activity = (NotificationsActivity) this.target;
                ContentListAdapter adapter = NotificationsActivity.notificationsAdapter;
                for (NotificationItem item : items) {
                    adapter.items.add(item);
                    // Pages come newest first; the next one asks for the ids below the smallest so far.
                    if (activity.lastId == 0 || item.id < activity.lastId) {
                        activity.lastId = item.id;
                    }
                }
                adapter.notifyDataSetChanged();
                // The loading overlay hides at the next turn of its animation.
                NotificationsActivity.refreshPending = true;
                return;
            case 3:
                ((FXNotify) this.target).postUnread(items);
                return;
            default:
                showError(response.toString());
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseString) {
        showError(responseString);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // The server's errors come as {"message": "..."}.
        showError(errorResponse == null ? String.valueOf(throwable) : errorResponse.optString("message", errorResponse.toString()));
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        showError(errorResponse == null ? String.valueOf(throwable) : errorResponse.toString());
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        showError(responseString == null ? String.valueOf(throwable) : responseString);
    }

    /**
     * The list screen shows the error and drops its loading overlay; the service only logs it.
     */
    private void showError(String message) {
        if (this.mode == 3) {
            AsyncHttpClient.log.w("FXNotify", "notifications/all: " + message);
            return;
        }
        if (this.mode == 2) {
            NotificationsActivity.refreshPending = true;
        }
        Context context = TheApp.getAppContext();
        Toast.makeText(context, context.getString(R.string.api_error_extended, message), Toast.LENGTH_LONG).show();
    }
}
