package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.GridView;

import java.util.Arrays;
import java.util.List;

import com.google.android.material.tabs.TabLayout;

import net.lorrimex.lorrimex.MainActivity;
import net.lorrimex.lorrimex.R;

/** The favourites' section tabs: All, Films, Serials, Cartoons and, last, the user's playlists. */
public final class PlaylistGridController implements TabLayout.OnTabSelectedListener {
    public final List spanCounts;
    public final Context context;

    public PlaylistGridController(final Context context) {
        // Indexed by the tab's position, so positions 0 to 3 pick a filter and position 4, the list
        // size, opens the playlists. Position 0 gives a null filter.
        this.spanCounts =
            Arrays.asList(
                null,
                0,
                7,
                14
            );

        this.context = context;
    }

    @Override
    public final void onTabSelected(final TabLayout.Tab state) {
        this.refreshGrid(state);
    }

    // Reselecting loads too: MainActivity.showFavoritesTabs selects the stored tab to load it.
    @Override
    public final void onTabReselected(final TabLayout.Tab state) {
        this.refreshGrid(state);
    }

    public final void refreshGrid(final TabLayout.Tab state) {
        // The position just past the filter list shows the user's playlists.
        if (state.getPosition() == this.spanCounts.size()) {
            final ContentListAdapter m3u8ListAdapter = new ContentListAdapter(3);
            MainActivity.gridAdapter.clearItems();

            ApiClient.getAsync("/my-playlists", null, new ApiResponseHandler2(m3u8ListAdapter, 7, 0));

            final Activity activity = (Activity) this.context;
            final GridView gridView = (GridView) activity.findViewById(R.id.lin_lay);

            gridView.setAdapter(m3u8ListAdapter);
            activity.unregisterForContextMenu(gridView);
            gridView.setNumColumns(0);

            return;
        }

        final GridView gridView = (GridView) ((Activity) this.context).findViewById(R.id.lin_lay);
        final HistoryAdapter posterAdapter = MainActivity.gridAdapter;

        gridView.setAdapter(posterAdapter);
        // The playlists tab took the context menu away; the titles have it again.
        ((Activity) this.context).registerForContextMenu(gridView);

        // A null view mode counts as not grid, since the literal is the receiver.
        final boolean highQuality = "grid".equalsIgnoreCase(AppPreferences.resolveAppView());

        // -1 is GridView.AUTO_FIT, so grid mode fits as many columns as the width allows.
        gridView.setNumColumns((int)(highQuality ? -1 : 0));

        // Positions above 4 or below 0 throw IndexOutOfBoundsException here.
        final Integer spanCount = (Integer)this.spanCounts.get(state.getPosition());

        CatalogLoader.sectionId = spanCount;

        // Reset before loading so paging restarts at the first page.
        posterAdapter.page = 1;

        CatalogLoader.loadFavorites(1);
    }

    @Override
    public final void onTabUnselected(final TabLayout.Tab state) {
        // The newly selected tab does the loading.
    }
}
