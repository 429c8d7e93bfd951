package unnamed;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.AboutActivity;
import net.lorrimex.lorrimex.MainActivity;
import net.lorrimex.lorrimex.NotificationsActivity;
import net.lorrimex.lorrimex.ProfileActivity;
import net.lorrimex.lorrimex.R;
import net.lorrimex.lorrimex.SettingsActivity;
import net.lorrimex.lorrimex.SpeedTestActivity;

public final class NavigationMenuListener implements MenuBuilder.Callback {

    public final NavigationView navigationView;

    public NavigationMenuListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder builder, MenuItem item) {
        boolean handled = false;
        if (this.navigationView.BOzh6NHUAZxrSJ6w != null) {
            boolean gridMode = false;
            MainActivity activity = (MainActivity) this.navigationView.BOzh6NHUAZxrSJ6w;
            int itemId = item.getItemId();
            CatalogLoader.show1080 = false;
            CatalogLoader.show1080Plus = false;
            CatalogLoader.show4k = false;
            CatalogLoader.showHdr = false;
            CatalogLoader.showHevc = false;
            GridView linearLayout = (GridView) activity.findViewById(R.id.lin_lay);
            linearLayout.setAdapter(MainActivity.gridAdapter);
            if ("grid".equalsIgnoreCase(AppPreferences.resolveAppView())) {
                gridMode = true;
            }
            // -1 fits as many columns as the width allows
            linearLayout.setNumColumns(gridMode ? -1 : 0);
            Menu menu = activity.navigationView.getMenu();
            if (itemId != R.id.nav_favorite) {
                ((TabLayout) activity.findViewById(R.id.sectionTabs)).setVisibility(8);
            }
            if (itemId == R.id.current_version) {
                activity.startActivity(new Intent(activity, AboutActivity.class));
            } else if (itemId == R.id.nav_settings) {
                activity.startActivity(new Intent(activity, SettingsActivity.class));
            } else if (itemId == R.id.nav_speedtest) {
                activity.startActivity(new Intent(activity, SpeedTestActivity.class));
            } else if (itemId == R.id.nav_notifications) {
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
            } else if (itemId == R.id.nav_account) {
                activity.startActivity(new Intent(activity.getApplicationContext(), ProfileActivity.class));
            } else {
                if (itemId == R.id.nav_1080) {
                    MainActivity.selectedNavId = R.id.nav_movies_1080;
                    menu.findItem(R.id.nav_movies_1080).setChecked(true);
                } else if (itemId == R.id.nav_1080plus) {
                    MainActivity.selectedNavId = R.id.nav_movies_1080plus;
                    menu.findItem(R.id.nav_movies_1080plus).setChecked(true);
                } else if (itemId == R.id.nav_4k) {
                    MainActivity.selectedNavId = R.id.nav_movies_4k;
                    menu.findItem(R.id.nav_movies_4k).setChecked(true);
                } else if (itemId == R.id.nav_hdr) {
                    MainActivity.selectedNavId = R.id.nav_movies_hdr;
                    menu.findItem(R.id.nav_movies_hdr).setChecked(true);
                } else if (itemId == R.id.nav_hevc) {
                    MainActivity.selectedNavId = R.id.nav_movies_hevc;
                    menu.findItem(R.id.nav_movies_hevc).setChecked(true);
                } else {
                    MainActivity.selectedNavId = itemId;
                }
                activity.loadSelectedSection();
            }
            activity.invalidateOptionsMenu();
            menu.findItem(R.id.nav_movies_1080).setVisible(CatalogLoader.show1080);
            menu.findItem(R.id.nav_serialy_1080).setVisible(CatalogLoader.show1080);
            menu.findItem(R.id.nav_multfilmy_1080).setVisible(CatalogLoader.show1080);
            menu.findItem(R.id.nav_multserialy_1080).setVisible(CatalogLoader.show1080);
            menu.findItem(R.id.nav_movies_1080plus).setVisible(CatalogLoader.show1080Plus);
            menu.findItem(R.id.nav_serialy_1080plus).setVisible(CatalogLoader.show1080Plus);
            menu.findItem(R.id.nav_multfilmy_1080plus).setVisible(CatalogLoader.show1080Plus);
            menu.findItem(R.id.nav_multserialy_1080plus).setVisible(CatalogLoader.show1080Plus);
            menu.findItem(R.id.nav_movies_4k).setVisible(CatalogLoader.show4k);
            menu.findItem(R.id.nav_serialy_4k).setVisible(CatalogLoader.show4k);
            menu.findItem(R.id.nav_multfilmy_4k).setVisible(CatalogLoader.show4k);
            menu.findItem(R.id.nav_multserialy_4k).setVisible(CatalogLoader.show4k);
            menu.findItem(R.id.nav_movies_hdr).setVisible(CatalogLoader.showHdr);
            menu.findItem(R.id.nav_serialy_hdr).setVisible(CatalogLoader.showHdr);
            menu.findItem(R.id.nav_multfilmy_hdr).setVisible(CatalogLoader.showHdr);
            menu.findItem(R.id.nav_multserialy_hdr).setVisible(CatalogLoader.showHdr);
            menu.findItem(R.id.nav_movies_hevc).setVisible(CatalogLoader.showHevc);
            menu.findItem(R.id.nav_serialy_hevc).setVisible(CatalogLoader.showHevc);
            menu.findItem(R.id.nav_multfilmy_hevc).setVisible(CatalogLoader.showHevc);
            menu.findItem(R.id.nav_multserialy_hevc).setVisible(CatalogLoader.showHevc);
            TheApp.drawerLayout.closeDrawer((int) GravityCompat.START);
            handled = true;
        }
        return handled;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
    }
}
