package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

/**
 * While the toolbar's search view is open, the other menu items are hidden so the search field
 * gets the room; closing it shows again the items that were visible.
 */
public final class SearchExpandListener implements MenuItem.OnActionExpandListener {
    public final VideoPlayerHelper helper;
    public final Menu menu;
    public final MenuItem searchItem;
    public final ArrayList<MenuItem> hiddenItems = new ArrayList<>();

    public SearchExpandListener(VideoPlayerHelper helper, Menu menu, MenuItem searchItem) {
        this.helper = helper;
        this.menu = menu;
        this.searchItem = searchItem;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        hiddenItems.clear();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem other = menu.getItem(i);
            if (other != searchItem && other.isVisible()) {
                other.setVisible(false);
                hiddenItems.add(other);
            }
        }
        return true;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        for (MenuItem other : hiddenItems) {
            other.setVisible(true);
        }
        hiddenItems.clear();
        return true;
    }
}
