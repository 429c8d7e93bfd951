package unnamed;

import android.widget.AbsListView;

import net.lorrimex.lorrimex.NotificationsActivity;

import com.loopj.android.http.RequestParams;

/**
 * Loads the next page of notifications (the ids below activity.lastId) when the list is scrolled
 * to its last row.
 */
public final class ScrollListener implements AbsListView.OnScrollListener {
    public final NotificationsActivity activity;
    /** The last_id of the last page asked for here; a page that came back empty is not asked again. */
    public int requestedId = -1;

    public ScrollListener(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Waits while a page is on its way (refreshPending is cleared until its reply arrives).
        if (totalItemCount == 0 || firstVisibleItem + visibleItemCount < totalItemCount
                || !NotificationsActivity.refreshPending || this.activity.lastId == this.requestedId) {
            return;
        }
        this.requestedId = this.activity.lastId;
        NotificationsActivity.refreshPending = false;
        RequestParams params = new RequestParams();
        params.put("last_id", String.valueOf(this.requestedId));
        ApiClient.getAsync("/api/v2/notifications/all", params, new NotificationCleanCallback(this.activity, 2));
    }
}
