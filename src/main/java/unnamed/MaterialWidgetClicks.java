package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.MenuItemImpl;

import com.google.android.material.internal.NavigationMenuItemView;

// Moved out of ClickHandler, where the build had merged them: the click cases of two Material
// Components widgets (case 0: the date picker's month/year toggle; case 1: a navigation menu
// entry), which nothing in the app calls. They need library classes that are not in the tree
// (CalendarPager, NavigationPresenter), so this file stays out of the build (see pom.xml).
public final class MaterialWidgetClicks implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public MaterialWidgetClicks(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (kind) {
         case 0:
            CalendarPager pager = (CalendarPager) target;
            // Toggle between the two modes.
            if (pager.mode == 2) {
               pager.setMode(1);
            } else if (pager.mode == 1) {
               pager.setMode(2);
            }
            break;
         case 1:
            final NavigationMenuItemView itemView = (NavigationMenuItemView) view;
            final NavigationPresenter presenter = (NavigationPresenter) target;

            if (presenter.state != null) {
               presenter.state.updatingMenu = true;
            }

            final MenuItemImpl item = itemView.getItemData();
            boolean result = presenter.menu.performItemAction(item, presenter, 0);
            if (item != null && item.isCheckable() && result) {
               presenter.state.setCheckedItem(item);
            } else {
               result = false;
            }

            if (presenter.state != null) {
               presenter.state.updatingMenu = false;
            }

            if (result) {
               presenter.updateMenuView(false);
            }
            break;
      }
   }
}
