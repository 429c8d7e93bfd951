package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.GridView;

import java.util.Arrays;
import java.util.List;

import net.lorrimex.lorrimex.MainActivity;
import net.lorrimex.lorrimex.R;

public final class PlaylistGridController implements ViewStateListener {
    public final List spanCounts;
    public final Context context;

    public PlaylistGridController(final Context context) {
        // Indexed by state.position, so positions 0 to 3 pick a filter and position 4, the list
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
    public final void onItemsChanged(final PageState state) {
        this.refreshGrid(state);
    }

    @Override
    public final void onItemsReset(final PageState state) {
        this.refreshGrid(state);
    }

    public final void refreshGrid(final PageState state) {
        // The position just past the filter list shows the user's playlists.
        if (state.position == this.spanCounts.size()) {
            final PlayerListAdapter m3u8ListAdapter = new PlayerListAdapter(3);
            MainActivity.posterAdapter.reset();

            ApiClient.getAsync("/my-playlists", null, new ResponseCallback(m3u8ListAdapter, 7, 0));

            final Activity activity = (Activity) this.context;
            final GridView gridView = (GridView) activity.findViewById(R.id.lin_lay);

            gridView.setAdapter(m3u8ListAdapter);
            activity.unregisterForContextMenu(gridView);
            gridView.setNumColumns(0);

            return;
        }

        final GridView gridView = (GridView) ((Activity) this.context).findViewById(R.id.lin_lay);
        final PosterAdapter posterAdapter = MainActivity.posterAdapter;

        gridView.setAdapter(posterAdapter);

        // A null view mode counts as not grid, since the literal is the receiver.
        final boolean highQuality = "grid".equalsIgnoreCase(AppPreferences.resolveAppView());

        // -1 is GridView.AUTO_FIT, so grid mode fits as many columns as the width allows.
        gridView.setNumColumns((int)(highQuality ? -1 : 0));

        // Positions above 4 or below 0 throw IndexOutOfBoundsException here.
        final Integer spanCount = (Integer)this.spanCounts.get(state.position);

        AppContext.filter = spanCount;

        // Reset before loading so paging restarts at the first page.
        posterAdapter.page = 1;

        AppContext.loadPage(1);
    }

    @Override
    public final void onRelease() {
    }
}
