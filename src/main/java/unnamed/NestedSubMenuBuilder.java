/*
 * Submenu that passes each items-changed notice on to its parent menu as well.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

public final class NestedSubMenuBuilder extends SubMenuBuilder {
    public NestedSubMenuBuilder(Context context, MenuBuilder parentMenu, MenuItemImpl menuItemImpl) {
        super(context, parentMenu, menuItemImpl);
    }

    @Override
    public final void onItemsChanged(boolean z) {
        super.onItemsChanged(z);
        ((MenuBuilder) getParentMenu()).onItemsChanged(z);
    }
}
