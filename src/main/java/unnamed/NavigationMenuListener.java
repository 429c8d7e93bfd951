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

// Material NavigationView's menu callback, which the build had merged with MainActivity's drawer
// handler. The handler's body now stands in MainActivity.onNavigationItemSelected; the library's
// own NavigationView calls it there. Nothing in the app calls this class, and it reads a private
// field of NavigationView, so it stays out of the build (see pom.xml).
public final class NavigationMenuListener implements MenuBuilder.Callback {

    public final NavigationView navigationView;

    public NavigationMenuListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder builder, MenuItem item) {
        // MainActivity's drawer handler, which the build had inlined here, stands in
        // MainActivity.onNavigationItemSelected.
        MainActivity activity = (MainActivity) this.navigationView.BOzh6NHUAZxrSJ6w;
        return activity != null && activity.onNavigationItemSelected(item);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
    }
}
