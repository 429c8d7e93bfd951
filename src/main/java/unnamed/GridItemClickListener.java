package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.lorrimex.lorrimex.FullMovie;
import net.lorrimex.lorrimex.MainActivity;

/**
 * Opens the details screen for a title of the main grid. Mode 1 is MainActivity's grid, whose
 * items are MainActivity.gridAdapter's.
 */
public final class GridItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;
    public final int mode;

    public GridItemClickListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The favourites' playlists tab puts its own list into the grid; its rows are not titles.
        if (parent.getAdapter() != MainActivity.gridAdapter) {
            return;
        }
        MediaInfo item = MainActivity.gridAdapter.items.get(position);
        Intent intent = new Intent(activity, FullMovie.class);
        intent.putExtra("id", item.id.intValue());
        intent.putExtra("alt_name", item.altName);
        intent.putExtra("has_series", item.serial);
        // A history entry remembers the season and translation watched last; the details screen
        // then opens on its links at that place.
        if (item.seasonHash != null) {
            intent.putExtra("season_hash", item.seasonHash);
        }
        if (item.translationHash != null) {
            intent.putExtra("trans_hash", item.translationHash);
        }
        activity.startActivity(intent);
    }
}
