/*
 * Opens a screen for a clicked list row, with mode choosing the owner held in target and how the
 * row is resolved. Mode 0 reads a FilmAdapter row, and mode 1 starts a notification's stored
 * Intent. Any other mode opens a search result in FullMovie and first records it as last searched.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import org.json.JSONException;

import net.lorrimex.lorrimex.ATVSearchActivity;
import net.lorrimex.lorrimex.FullMovie;
import net.lorrimex.lorrimex.NotificationsActivity;
import net.lorrimex.lorrimex.SearchActivity;

public final class ItemClickListener implements AdapterView.OnItemClickListener {

    public final int mode;
    public final Object target;

    /**
     * target must have the type the mode expects (FilmAdapter for 0, NotificationsActivity for 1,
     * SearchActivity otherwise), or the first click fails with ClassCastException.
     */
    public ItemClickListener(Object target, int i) {
        this.mode = i;
        this.target = target;
    }

    @Override  // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.mode) {
            case 0:
                FilmAdapter filmAdapter = (FilmAdapter) this.target;
                int flags = ATVSearchActivity.MODE_DEFAULT;
                // The click position indexes films directly, so that list must be in the order the
                // adapter shows it.
                ItemDetails itemDetails = (ItemDetails) filmAdapter.films.get(i);
                Intent intent = new Intent(adapterView.getContext(), FullMovie.class);
                intent.putExtra("id", itemDetails.id);
                intent.putExtra("alt_name", itemDetails.altName);
                adapterView.getContext().startActivity(intent);
                return;
            case 1:
                NotificationsActivity notificationsActivity = (NotificationsActivity) this.target;
                ContentListAdapter notificationsListAdapter = NotificationsActivity.notificationsAdapter;
                NotificationItem notificationItem = (NotificationItem) NotificationsActivity.notificationsAdapter.getItem(i);
                // Rows that resolve to no item are ignored.
                if (notificationItem != null) {
                    notificationsActivity.startActivity(notificationItem.intent);
                    return;
                } else {
                    return;
                }
            default:
                SearchActivity searchActivity = (SearchActivity) this.target;
                HistoryAdapter historyAdapter = SearchActivity.listAdapter;
                // item id of the menu entry
                if (j == 2131296440)
                    Toast.makeText(adapterView.getContext(), "Menu", 1).show();
                else {
                    // The row is read from the static SearchActivity.listAdapter, not from target,
                    // so the clicked list must be backed by that adapter.
                    MediaInfo movieModel = (MediaInfo) SearchActivity.listAdapter.items.get(i);
                    Intent intent3 = new Intent(searchActivity.getApplicationContext(), FullMovie.class);
                    try {
                        // A failure to record the search is only logged; the film still opens.
                        new MultiTypeHolder(24).addLastSearched(movieModel.id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    intent3.putExtra("id", movieModel.id.intValue());
                    intent3.putExtra("alt_name", movieModel.altName);
                    // has_series forwards the row's serial flag alongside the id and alt_name.
                    intent3.putExtra("has_series", movieModel.serial);
                    searchActivity.startActivity(intent3);
                }
                return;
        }
    }
}
