/*
 * Handles clicks on MainActivity menu items, choosing the behaviour by the integer given at
 * construction: 0 opens ProfileActivity, 1 opens CatalogLoader.proUrl through a VIEW intent, and
 * any other value clears all catalog filters and reloads. The reset path writes shared static
 * state in FilterStore, CatalogLoader, MultiSelectSpinner and MainActivity.gridAdapter before
 * refreshing the activity's bars and menu.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import net.lorrimex.components.MultiSelectSpinner;
import net.lorrimex.lorrimex.MainActivity;
import net.lorrimex.lorrimex.ProfileActivity;
import net.lorrimex.lorrimex.R;

public final class MenuActionListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MenuActionListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                return;
            case 1: {
                // If no installed app can handle this VIEW intent, startActivity throws
                // ActivityNotFoundException, which is not caught here.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(CatalogLoader.proUrl));
                activity.startActivity(intent);
                return;
            }
            default:
                // Reset every catalog filter and reload the catalog from the first page
                FilterStore.genres.clear();
                FilterStore.countries.clear();
                FilterStore.years.clear();
                FilterStore.sections.clear();
                FilterStore.voiceOver.clear();
                // The duration argument 1 equals Toast.LENGTH_LONG.
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.filter_reset_message), 1).show();
                // The adapter's page goes back to 1, matching the loadCatalog(1) call below.
                MainActivity.gridAdapter.page = 1;
                CatalogLoader.filterMode = 996;
                MultiSelectSpinner.lastSelection = null;
                activity.loadPending = true;
                // The catalog section is shown again, whatever section was open.
                CatalogLoader.currentSection = "catalog";
                // The UI is refreshed only after the filters and section are reset, so it reflects
                // the cleared state.
                activity.updateFilterBar();
                activity.updateActionBar();
                activity.invalidateOptionsMenu();
                // Loading comes last, after all filter and page state has been reset.
                CatalogLoader.loadCatalog(1);
                return;
        }
    }
}
