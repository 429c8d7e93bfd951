package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuItemImpl;

import com.google.android.material.internal.NavigationMenuItemView;

public final class ClickHandler implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public ClickHandler(Object target, int kind) {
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
         default:
            final Context context = (Context) target;
            try {
               final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CatalogLoader.searchQuery));
               context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
               Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            break;
      }
   }
}
