package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import net.lorrimex.components.MultiSelectSpinner;
import net.lorrimex.lorrimex.MainActivity;
import net.lorrimex.lorrimex.ProfileActivity;
import net.lorrimex.lorrimex.R;

/**
 * Handles a menu click by action code: 0 opens the profile screen, 1 opens the website in a
 * browser, and any other value clears all catalog filters.
 */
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
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(AppState.websiteUrl));
                activity.startActivity(intent);
                return;
            }
            default:
                // Reset every catalog filter and reload the catalog from the first page
                FilterLists.selectedGenres.clear();
                FilterLists.selectedCountries.clear();
                FilterLists.selectedYears.clear();
                FilterLists.selectedQualities.clear();
                FilterLists.selectedTranslations.clear();
                // Duration 1 equals Toast.LENGTH_LONG.
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.filter_reset_message), 1).show();
                MainActivity.listState.page = 1;
                AppState.filterId = 996;
                MultiSelectSpinner.lastSelection = null;
                AppState.setPage(1);
                activity.reloadRequired = true;
                // The search mode and query are cleared too, so the catalog section is shown
                // instead of search results.
                AppState.currentSection = "catalog";
                activity.isSearchMode = false;
                AppState.searchQuery = "";
                activity.refreshToolbar();
                activity.invalidateOptionsMenu();
                // Loading comes last, after all filter, page and search state has been reset.
                activity.loadCatalog();
                return;
        }
    }
}
