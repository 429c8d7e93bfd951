package unnamed;

import android.content.DialogInterface;

import net.lorrimex.lorrimex.MainActivity;

/** Applies the extended filter dialog's choices when it closes, if any option was toggled. */
public final class FilterDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public FilterDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!activity.loadPending) {
            return;
        }
        activity.loadPending = false;
        MainActivity.gridAdapter.page = 1;
        // With no category ticked the catalogue spans every section again; loadCatalog left -1
        // here from an earlier category choice.
        if (FilterStore.sections.isEmpty()) {
            CatalogLoader.filterMode = 996;
        }
        CatalogLoader.loadCatalog(1);
        activity.updateFilterBar();
    }
}
