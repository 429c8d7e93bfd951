package unnamed;

import android.widget.AbsListView;

import net.lorrimex.lorrimex.MainActivity;

/** Loads the next page of the current section when the grid is scrolled to its end. */
public final class GridScrollListener implements AbsListView.OnScrollListener {
    public final MainActivity activity;
    public final HistoryAdapter adapter;

    public GridScrollListener(MainActivity activity, HistoryAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Paging follows the visible range only, see onScroll.
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The playlists tab swaps another adapter into the grid; only the title list pages.
        if (view.getAdapter() != adapter) {
            return;
        }
        // resetOnFirstPage stays true until a page comes back empty, i.e. while more pages exist.
        // loading is checked here because not every branch of loadCurrentSection checks it.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && !adapter.loading && CatalogLoader.resetOnFirstPage) {
            adapter.page++;
            CatalogLoader.loadCurrentSection(adapter.page);
        }
    }
}
