/*
 * Handles a menu item click by toggling either the favorite or the watch-later state of the movie
 * in FullMovie.postId, picked by the action code.
 */
package unnamed;

import android.view.MenuItem;

import net.lorrimex.lorrimex.FullMovie;

public final class MenuActionListener2 implements MenuItem.OnMenuItemClickListener
{
    public final int action;
    public MenuActionListener2(int action) {
        this.action = action;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem)
    {
        // Action 0 toggles the favorite; any other value, negatives included, toggles watch-later.
        // Both branches pass the clicked item and return true, so the click counts as handled.
        switch (action)
        {
            case 0:
                int pageType = FullMovie.PageFragment.PAGE_TYPE;
                CatalogLoader.toggleFavorite(FullMovie.postId, menuItem, null);
                return true;

            default:
                pageType = FullMovie.PageFragment.PAGE_TYPE;
                CatalogLoader.toggleWatchLater(FullMovie.postId, menuItem, null);
                return true;
        }
    }
}
